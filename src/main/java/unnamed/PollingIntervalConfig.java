/*
 * Supplies millisecond timing values chosen by a fastMode flag that is fixed at construction. Each
 * getter returns one of two constants. The reconnect, backoff and fixed delays also go through
 * clampDelay, which combines the value with deviceKey through R.a.
 */
package unnamed;

import com.umeng.message.proguard.R;

public class PollingIntervalConfig
{
         private boolean fastMode = false;
             private String deviceKey;

    public PollingIntervalConfig(boolean isEnabled, String key)
    {
         this.fastMode = isEnabled;
         this.deviceKey = key;
     }

    public long getHeartbeatInterval()
    {
         // Example: fastMode true gives 20000 ms (20 s), false gives 300000 ms (5 min).
         return fastMode ? (20000L) : (300000L);
     }

    public long getConnectInterval()
    {
         return fastMode ? (20000L) : (120000L);
     }

     public long getRetryInterval()
    {
         return fastMode ? (1000L) : (2000L);
     }
    
     long getReconnectDelay()
    {
         // Example: if R.a returns 1500 for the 10000 ms input, the result becomes 2000; a result
         // of 2500 is returned unchanged.
         return fastMode ? clampDelay(10000L) : clampDelay(2000L);
    }

      long getBackoffDelay()
    {
        return fastMode ? clampDelay(5000L) : clampDelay(15000L);
    }

     public long getFixedDelay()
    {
        return fastMode ? clampDelay(2000L) : clampDelay(2000L);
    }

    // Adjusts the delay for the key and never returns less than 2000 ms
    long clampDelay(long delayMs)
    {
        long adjusted = R.a(delayMs, deviceKey);
        // A result of exactly 2000 also returns 2000.
        return adjusted > 2000L ? adjusted : 2000L;
     }

    public long getAckTimeout()
    {
         return fastMode ? (5000L) : (40000L);
     }

    public long getSyncInterval()
    {
         return fastMode ? (10000L) : (2000L);
     }

     public long getIdleInterval()
    {
         // 600000 ms is 10 minutes and 1800000 ms is 30 minutes.
         return fastMode ? (600000L) : (1800000L);
     }

    public long getPingInterval()
    {
         return fastMode ? (30000L) : (60000L);
    }
}
