// Stand-in for ZBar's net.sourceforge.zbar.Symbol (not served by Maven Central): one decoded code.
package net.sourceforge.zbar;

public class Symbol {
    private final String data;

    Symbol(String data) {
        this.data = data;
    }

    public String getData() {
        return data;
    }
}
