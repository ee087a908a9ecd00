/*
 * Accepts regular files whose names do not start with a dot.
 */
package unnamed;

import java.io.File;
import java.io.FileFilter;

/**
 * Visible files filter
 */
public final class VisibleFileFilter implements FileFilter {

    @Override
    public boolean accept(File pathname) {
        String name = pathname.getName();
        // Directories are rejected even when the name is visible.
        return pathname.isFile() && !name.startsWith(".");
    }
}
