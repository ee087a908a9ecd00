/*
 * Handles messages that carry a Snackbar in obj. What 0 calls its no-argument method, what 1
 * passes arg1 to it, and any other code returns false so it is not handled.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;

public final class SnackbarMessageCallback implements Handler.Callback {
  @Override public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        ((Snackbar) msg.obj).a();
        return true;
      case 1:
        ((Snackbar) msg.obj).a(msg.arg1);
        return true;
    }
    return false;
  }
}
