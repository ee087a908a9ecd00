// Stand-in for ZBar's net.sourceforge.zbar.Image (not served by Maven Central): one camera frame
// whose first width*height bytes are the 8-bit luma plane ("Y800", as the Y plane of NV21).
package net.sourceforge.zbar;

public class Image {
    final int width;
    final int height;
    byte[] data;

    /**
     * Only "Y800" data is read; the format is not checked.
     */
    public Image(int width, int height, String format) {
        this.width = width;
        this.height = height;
    }

    public void setData(byte[] data) {
        this.data = data;
    }
}
