/*
 * Launches the system camera from the chat input panel, asking it to write the photo to the view
 * model's temporary URI. The result returns to the chat activity under request code 53, which its
 * result handling must match.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import com.velvano.eve.activity.ChatActivity;

public class CameraIntentClickListener implements View.OnClickListener {

    final ChatActivity.InputPanel inputBar;
    final ChatActivity activity;

    public CameraIntentClickListener(ChatActivity.InputPanel inputBar, ChatActivity activity) {
        this.inputBar = inputBar;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        Uri imageUri = inputBar.activity.viewModel.getTemporaryUri();
        // Without a URI the intent gets no output location, and the standard capture intent then
        // returns only a small thumbnail in its result data.
        if (imageUri != null) {
            cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
        }
        inputBar.activity.startActivityForResult(cameraIntent, 53);
    }
}
