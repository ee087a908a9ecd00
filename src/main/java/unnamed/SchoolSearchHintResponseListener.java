/*
 * Hands the hint entries for the typed school name to the listener, or an error. listener.error
 * receives the server's info on a reported failure and the transport message on error. On success
 * a null body becomes an empty list, so showSchoolHint always gets a list it can iterate.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.SchoolSearchViewModel;
import com.velvano.eve.pojo.PromptInfo;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Hands the school name hints for the typed text to the listener.
 */
public class SchoolSearchHintResponseListener extends HttpRequestManager.OnResponseListener {
    final SchoolSearchViewModel viewModel;
    final SchoolSearchViewModel.SearchHintListener listener;

    public SchoolSearchHintResponseListener(SchoolSearchViewModel viewModel, Context context, SchoolSearchViewModel.SearchHintListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        // The raw override takes an Object, so an answer that is not a Response throws
        // ClassCastException.
        Response resp = (Response) object;
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo());
        } else {
            listener.showSchoolHint(resp.getData() == null ? Collections.<PromptInfo>emptyList() : (List<PromptInfo>) resp.getData());
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.error(info);
    }
}
