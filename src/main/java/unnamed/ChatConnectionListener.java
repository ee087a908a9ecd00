/*
 * Handles chat connection drops: error code -1014 is logged as a connection conflict, logs the
 * user out and opens the application's conflict screen, while every other code is only logged.
 */
package unnamed;

import com.velvano.eve.EveApplication;
import com.velvano.tools.UserHelper;
import com.velvano.utils.EveLog;
import com.easemob.EMConnectionListener;

public class ChatConnectionListener implements EMConnectionListener {
    final EveApplication application;

    public ChatConnectionListener(EveApplication application) {
        this.application = application;
    }

    @Override
    public void onConnected() {
    }

    @Override
    public void onDisconnected(int error) {
        if (error == -1014) {
            EveLog.d(EveApplication.getTag(), "connection conflict");
            // Logout uses the application context, so it does not depend on any open activity.
            UserHelper.logout(application.getApplicationContext());
            application.openConflictScreen();
        } else {
            EveLog.d(EveApplication.getTag(), "connection error");
        }
    }
}
