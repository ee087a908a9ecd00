/*
 * Subclass of com.umeng.analytics.g that captures a key and a value, and in a() passes both to the
 * b method of the object that com.umeng.analytics.d.a(analytics) returns.
 */
package unnamed;

public class KeyValueRemoveTask extends com.umeng.analytics.g {
            final com.umeng.analytics.d analytics;
      final String key;
     final String value;

    public KeyValueRemoveTask(com.umeng.analytics.d analytics, String key, String value)
    {
        this.analytics = analytics;
        this.key = key;
        this.value = value;
    }

     @Override
     public void a()
    {
        com.umeng.analytics.d.a(analytics).b(key, value);
    }
}
