/*
 * Handler callback that routes message code 0 to SnackbarQueue.access$1300, passing msg.obj as a
 * SnackbarQueue.Request2.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

class MessageCallback implements Handler.Callback{

	final SnackbarQueue queue;
	
	MessageCallback(SnackbarQueue queue){
		this.queue = queue;
	}

	@Override
	public boolean handleMessage(Message msg) {
		boolean handled;
		// For any other code it returns false, so Android's Handler then runs its own
		// handleMessage.
		switch(msg.what){
		case 0:
			SnackbarQueue.access$1300(queue, (SnackbarQueue.Request2) msg.obj);
			handled =true;
			break;
		default:
			handled =false;
			break;
		}
		return handled;
	}

}
