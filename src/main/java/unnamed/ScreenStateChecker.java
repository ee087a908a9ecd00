/*
 * Holds a UmengMessageHandler and a PowerManager; isScreenOn returns the PowerManager's isScreenOn
 * result, reading the screen state fresh on each call.
 */
package unnamed;

import android.os.PowerManager;

import com.umeng.message.UmengMessageHandler;

public class ScreenStateChecker
{
             final UmengMessageHandler handler;
         final PowerManager powerManager;

     public ScreenStateChecker(UmengMessageHandler handler, PowerManager powerManager)
    {
         this.handler = handler;
         this.powerManager = powerManager;
    }

     public boolean isScreenOn()
    {
        return powerManager.isScreenOn();
    }
}
