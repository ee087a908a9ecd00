/*
 * Completes one page request for themes on the view model. The loading flag is cleared first on
 * every path. A reported failure or a transport error goes to listener.onError with the page
 * number, and a successful page goes to listener.onSuccess.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.ThemeViewModel;
import com.velvano.eve.pojo.Theme;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

/**
 * Handles one page of the theme list; a page of fewer than 20 themes is the last one.
 */
public class ReadThemesResponseListener extends HttpRequestManager.OnResponseListener<Response<List<Theme>>> {
    final ThemeViewModel viewModel;
    final ThemeViewModel.ReadThemesListener listener;
    final int page;

    public ReadThemesResponseListener(ThemeViewModel viewModel, Context context, ThemeViewModel.ReadThemesListener listener, int page) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.page = page;
    }

    @Override
    public void onSuccess(int requestId, Response<List<Theme>> response, Map<String, Object> extra) {
        viewModel.setIsLoading(false);
        if (!response.isSuccess()) {
            listener.onError(response.getInfo(), page);
            return;
        }
        List<Theme> themes = response.getData() == null ? Collections.<Theme>emptyList() : response.getData();
        // A null body counts as an empty page. With 20 themes to a full page, 20 themes leave more
        // to read, while 19 or 0 mark the end. The end flag is set before the listener sees the
        // page.
        if (themes.size() < 20) {
            viewModel.setIsEnd(true);
        }
        listener.onSuccess(themes, page);
    }

    @Override
    public void onError(String message, Map<String, Object> extra) {
        viewModel.setIsLoading(false);
        listener.onError(message, page);
    }
}
