// Stand-in for ZBar's net.sourceforge.zbar.Config (not served by Maven Central): the setting names
// the app passes to ImageScanner.setConfig.
package net.sourceforge.zbar;

public class Config {
    public static final int X_DENSITY = 1;
    public static final int Y_DENSITY = 2;
}
