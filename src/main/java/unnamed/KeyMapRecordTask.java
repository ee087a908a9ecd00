/*
 * Subclass of com.umeng.analytics.g that captures a key, a HashMap and a label, and in a() passes
 * all three to the a method of the object that com.umeng.analytics.d.a(analytics) returns.
 */
package unnamed;

import java.util.HashMap;

public class KeyMapRecordTask extends com.umeng.analytics.g {
            final com.umeng.analytics.d analytics;
      final String key;
     final HashMap map;
    final String label;

    public KeyMapRecordTask(com.umeng.analytics.d analytics, String key, HashMap map, String label)
    {
        this.analytics = analytics;
        this.key = key;
        // The map is stored by reference, so any change made to it before a() runs is what gets
        // passed.
        this.map = map;
        this.label = label;
    }

     @Override
     public void a()
    {
        com.umeng.analytics.d.a(analytics).a(key, map, label);
    }
}
