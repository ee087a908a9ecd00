/*
 * On click, opens a system chooser for content of any image type and starts it for a result from
 * the input panel's activity, so the reply arrives in that activity's onActivityResult.
 */
package unnamed;

import android.content.Intent;
import android.os.Build;
import android.view.View;

import com.velvano.eve.activity.ChatActivity;

/**
 * Opens the gallery; the picked images come back to the activity under request code 52.
 */
public class PickImageClickListener implements View.OnClickListener {

    final ChatActivity.InputPanel inputBar;
    final ChatActivity activity;

    public PickImageClickListener(ChatActivity.InputPanel inputBar, ChatActivity activity) {
        this.inputBar = inputBar;
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent();
        intent.setType("image/*");
        // EXTRA_ALLOW_MULTIPLE exists from API 18 on; older devices get the same request limited
        // to one image.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
        }
        intent.setAction(Intent.ACTION_GET_CONTENT);
        inputBar.activity.startActivityForResult(Intent.createChooser(intent, "选择图片"), 52);
    }
}
