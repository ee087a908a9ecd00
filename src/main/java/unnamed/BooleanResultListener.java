/*
 * IUiListener wrapper that turns a JSON response into a Boolean for another listener: onComplete
 * reads the integer "ret" field and reports TRUE or FALSE, while errors and cancellations pass
 * straight through.
 */
package unnamed;

import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;
import com.tencent.weiyun.RecordManager;

import org.json.JSONException;
import org.json.JSONObject;

public class BooleanResultListener implements IUiListener{
	           final RecordManager manager;
     final IUiListener listener;
     
    public BooleanResultListener(RecordManager manager, IUiListener listener)
    { 
		super();
        this.manager = manager;
        this.listener = listener;
    }
 
     @Override
     public void onComplete(Object result)
   {
        // The result is cast to JSONObject, so a result of any other type throws
        // ClassCastException, which is not caught here.
        JSONObject response = (JSONObject)result;
         try
       {
             // A "ret" value of 0 means the request succeeded
             if (response.getInt("ret") == 0)
           listener.onComplete(Boolean.TRUE);
         else
           listener.onComplete(Boolean.FALSE);
       }
         catch (JSONException e)
       {
             // A missing or non-integer "ret" field becomes an onError with code -4 and the parse
             // message, so the wrapped listener still gets exactly one callback.
             listener.onError(new UiError(-4, e.getMessage(), null));
       }
    }
 
    @Override
    public void onError(UiError error)
    {
         listener.onError(error);
    }
  
     @Override
     public void onCancel()
    {
         listener.onCancel();
    }
}
