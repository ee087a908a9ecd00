/*
 * Logs the outcome of an EMCallBack logout under UserHelper's tag, including the error code and
 * message on failure; progress updates are ignored.
 */
package unnamed;

import com.velvano.tools.UserHelper;
import com.velvano.utils.EveLog;
import com.easemob.EMCallBack;

public final class LogoutCallback implements EMCallBack {

    @Override
    public void onSuccess() {
        EveLog.d(UserHelper.getTag(), "easemob logout success !");
    }

    @Override
    public void onError(int i, String s) {
        EveLog.d(UserHelper.getTag(), "easemob logout with error " + i + " " + s);
    }

    @Override
    public void onProgress(int i, String s) {

    }
}
