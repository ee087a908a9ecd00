// Stand-in for ZBar's net.sourceforge.zbar.ImageScanner (not served by Maven Central): decodes the
// luma plane of a frame with ZXing core and keeps every code found as the scan's results.
package net.sourceforge.zbar;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.multi.GenericMultipleBarcodeReader;

import java.util.ArrayList;
import java.util.List;

public class ImageScanner {
    private final GenericMultipleBarcodeReader reader = new GenericMultipleBarcodeReader(new MultiFormatReader());
    private List<Symbol> results = new ArrayList<>();

    /**
     * ZXing always reads the whole frame; ZBar's scan-line density has no counterpart there, so the
     * setting is accepted and has no effect.
     */
    public void setConfig(int symbology, int config, int value) {
    }

    /**
     * Returns the number of codes found in the frame (0 for none).
     */
    public int scanImage(Image image) {
        results = new ArrayList<>();
        PlanarYUVLuminanceSource luma = new PlanarYUVLuminanceSource(image.data, image.width, image.height,
                0, 0, image.width, image.height, false);
        try {
            for (Result result : reader.decodeMultiple(new BinaryBitmap(new HybridBinarizer(luma)))) {
                results.add(new Symbol(result.getText()));
            }
        } catch (NotFoundException e) {
            // no code in this frame
        }
        return results.size();
    }

    /**
     * ZBar returns a SymbolSet here; this stub returns a List, which iterates over Symbols the
     * same way.
     */
    public List<Symbol> getResults() {
        return results;
    }
}
