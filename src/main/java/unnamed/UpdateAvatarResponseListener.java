/*
 * Handles the reply to an avatar update for ProfilePhotoEditViewModel. onSuccess casts the result
 * to Response, and handleAvatarResponse passes either its String payload to
 * UpdateAvatarListener.onSuccess or its info text to onError. Transport errors reach the same
 * onError method.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.mvvm.model.ProfilePhotoEditViewModel;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class UpdateAvatarResponseListener extends HttpRequestManager.OnResponseListener {
    final ProfilePhotoEditViewModel viewModel;
    final ProfilePhotoEditViewModel.UpdateAvatarListener listener;

    public UpdateAvatarResponseListener(ProfilePhotoEditViewModel viewModel, Context context, ProfilePhotoEditViewModel.UpdateAvatarListener listener) {
        super(context);
        this.viewModel = viewModel;
        this.listener = listener;
    }

    @Override
    public void onSuccess(int t, Object object, Map headers) {
        Response<String> resp = (Response) object;
        handleAvatarResponse(t, resp, headers);
    }

    public void handleAvatarResponse(int t, Response resp, Map headers) {
        if (resp.isSuccess()) {
            // A payload that is not a String throws ClassCastException here, while null data
            // reaches onSuccess as null.
            listener.onSuccess((String) resp.getData());
        } else {
            listener.onError(resp.getInfo());
        }
    }

    @Override
    public void onError(String info, Map headers) {
        listener.onError(info);
    }
}
