/*
 * Declares view operations that an implementer provides: corner radius, padding and background.
 */
package unnamed;

import android.graphics.drawable.Drawable;

public interface ViewDelegate {
    float getCornerRadius();

    void setPadding(int left, int top, int right, int bottom);

    void setBackground(Drawable drawable);
}
