/*
 * Holds a UmengNotificationBuilder and a PowerManager; isScreenOn returns the PowerManager's
 * isScreenOn result, reading the screen state fresh on each call.
 */
package unnamed;

import android.os.PowerManager;

import com.umeng.message.local.UmengNotificationBuilder;

public class NotificationScreenChecker
{
               final UmengNotificationBuilder builder;
          final PowerManager powerManager;

      public NotificationScreenChecker(UmengNotificationBuilder builder, PowerManager powerManager)
       {
                this.builder = builder;
                this.powerManager = powerManager;
        }

        public boolean isScreenOn()
        {
            return powerManager.isScreenOn();
        }
    }
