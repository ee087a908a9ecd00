/*
 * When the image loader returns a bitmap, it is cropped to a circle, stored as the fragment's
 * userAvatar, and the panel list is redrawn so its rows use it.
 */
package unnamed;

import com.android.volley.error.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.fragment.QAPanelFragment;
import com.velvano.tools.ImageCropper;

public class QAPanelCircleImageListener implements ImageLoader.ImageListener {
    final QAPanelFragment fragment;

    public QAPanelCircleImageListener(QAPanelFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(ImageLoader.ImageContainer response, boolean isImmediate) {
        fragment.userAvatar = ImageCropper.getCircleBitmap(response.getBitmap());
        fragment.qaPanelList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Failed loads do nothing, so userAvatar keeps its earlier value.
     */
    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
