package com.velvano.tools;

import java.util.Map;

/**
 * Work run off the calling thread; each run is numbered from sWhat.
 */
public class SimpleAsyncTask {

    /**
     * One field for the whole process; every caller reads and writes the same counter.
     */
    public static int sWhat;

    public interface AsyncTaskListener {
        Object run(int argument, Map params);
    }
}
