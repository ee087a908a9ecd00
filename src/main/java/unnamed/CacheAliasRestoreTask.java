/*
 * Runnable that calls startCacheAlias on the service's UTrack four times, in fixed order: SUCCESS
 * with 2 and then 3, followed by FAIL with 0 and then 1.
 */
package unnamed;

import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.UTrack;
import com.umeng.message.UmengMessageCallbackHandlerService;

public class CacheAliasRestoreTask implements Runnable {
             final UmengMessageCallbackHandlerService service;

     public CacheAliasRestoreTask(UmengMessageCallbackHandlerService service)
    {
         this.service = service;
    }

     @Override
     public void run()
    {
        // All four calls share one try block, so a throw from any of them skips the calls after
        // it.
        try
        {
             UTrack.getInstance(service).startCacheAlias(MessageSharedPrefs.a.SUCCESS, 2);
          UTrack.getInstance(service).startCacheAlias(MessageSharedPrefs.a.SUCCESS, 3);
          UTrack.getInstance(service).startCacheAlias(MessageSharedPrefs.a.FAIL, 0);
          UTrack.getInstance(service).startCacheAlias(MessageSharedPrefs.a.FAIL, 1);
        }
         catch (Exception exception)
        {
             exception.printStackTrace();
          }
    }
}
