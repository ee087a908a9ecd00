/*
 * Runnable that calls startCacheAlias on the UTrack for PushAgent.a(agent) with
 * MessageSharedPrefs.a.FAIL, first with 0 and then with 1.
 */
package unnamed;

import com.umeng.message.MessageSharedPrefs;
import com.umeng.message.PushAgent;
import com.umeng.message.UTrack;

public class FailedAliasRetryTask  implements Runnable {
             final PushAgent agent;

     public FailedAliasRetryTask(PushAgent agent)
    {
         this.agent = agent;
    }

    @Override
    public void run()
    {
        // An exception from the first call is printed and skips the second call.
        try
      {
           UTrack.getInstance(PushAgent.a(agent)).startCacheAlias(MessageSharedPrefs.a.FAIL, 0);
          UTrack.getInstance(PushAgent.a(agent)).startCacheAlias(MessageSharedPrefs.a.FAIL, 1);
        } catch (Exception exception) {
             exception.printStackTrace();
       }
    }
}
