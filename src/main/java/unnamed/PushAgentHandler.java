/*
 * Handler bound to the given Looper that keeps a PushAgent reference; handleMessage only calls the
 * base Handler, so messages sent here get no handling of their own.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.umeng.message.PushAgent;

public class PushAgentHandler extends Handler {
            final PushAgent agent;

    public PushAgentHandler(PushAgent agent, Looper looper)
    { 
		super(looper);
        this.agent = agent;
    }
 
      @Override
      public void handleMessage(Message msg)
    { super.handleMessage(msg);
    }
}
