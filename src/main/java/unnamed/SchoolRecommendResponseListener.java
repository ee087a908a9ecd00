/*
 * Receives one page of recommended schools for RecommendViewModel. Both handlers first clear the
 * view model's loading flag, then report the result with the position given at construction. On
 * success the list, with null read as empty, goes to SchoolRecommendListener.onRecommendRespond.
 * The view model's end flag is set when that page has fewer than 20 schools.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.RecommendViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public class SchoolRecommendResponseListener extends HttpRequestManager.OnResponseListener {
    final RecommendViewModel viewModel;
    final RecommendViewModel.SchoolRecommendListener listener;
    /**
     * position is returned unchanged with every callback, success or error.
     */
    final int position;

    public SchoolRecommendResponseListener(RecommendViewModel viewModel, Context context, RecommendViewModel.SchoolRecommendListener listener, int position) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
        this.position = position;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response resp = (Response) object;
        handleRecommendResponse(t, resp, headers);
    }

    public void handleRecommendResponse(int t, Response resp, Map<String, Object> headers) {
        // Clearing loading before branching resets the flag on server failures as well as on
        // success.
        viewModel.loading = false;
        if (!resp.isSuccess()) {
            listener.error(resp.getInfo(), position);
        } else {
            List schools = (List) resp.getData();
            if (schools == null) {
                schools = Collections.emptyList();
            }
            // The listener runs before end is updated, so during this callback end still holds its
            // earlier value.
            listener.onRecommendRespond(schools, position);
            // a short page means there is nothing more to load
            if (schools.size() < 20) {
                // With 12 schools or a null list, end is set; exactly 20 leaves it unchanged, and
                // this code never sets end back to false.
                viewModel.end = true;
            }
        }
    }

    @Override
    public void onError(String info, Map headers) {
        viewModel.loading = false;
        listener.error(info, position);
    }
}
