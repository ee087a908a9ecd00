/*
 * Runnable that posts the JSON from UTrack.b(track) to REGISTER_ENDPOINT and, on a SUCCESS
 * response, calls UmengRegistrar.a with true. A "TD" field from UTrack.c(track) is added when
 * proguard.g.d returns false for it. Exceptions are printed, and UTrack.d(false) runs in finally
 * on every exit.
 */
package unnamed;

import com.umeng.common.message.Log;
import com.umeng.message.MsgConstant;
import com.umeng.message.UTrack;
import com.umeng.message.UmengRegistrar;
import com.umeng.message.protobuffer.PushResponse;

import org.json.JSONObject;

public class RegisterTask  implements Runnable {
            final UTrack track;

     public RegisterTask(UTrack track)
    {
         this.track = track;
    }

     @Override
     public void run()
    {
        try
      {
             JSONObject request = UTrack.b(track);
            // The request is logged before "TD" is added, so the logged JSON never contains that
            // field.
            Log.a(UTrack.a(), "trackRegister-->request:" + request.toString());
              String testDeviceSign = UTrack.c(track);
            // "TD" is added only when g.d returns false for the sign; otherwise the request is
            // sent without it.
            if (!com.umeng.message.proguard.g.d(testDeviceSign))
            {
                Log.c(UTrack.a(), "TestDevice sign =" + testDeviceSign);
                request.put("TD", testDeviceSign);
            }

              com.umeng.message.proguard.l sender = new com.umeng.message.proguard.l(UTrack.a(track));
              // The one-argument sender.a result of the request is sent with the endpoint through
              // the two-argument sender.a.
              PushResponse response = sender.a(sender.a(request), MsgConstant.REGISTER_ENDPOINT);

            // A null response or any other code leaves UmengRegistrar untouched.
            if ((response != null) && (response.code.equals(PushResponse.responseCode.SUCCESS)))
            {
                UmengRegistrar.a(UTrack.a(track), true);
            }

         }
          catch (com.umeng.message.proguard.k.e e)
       {
             e.printStackTrace();
           }
          catch (Exception e)
       {
             e.printStackTrace();
           }
          finally{
             UTrack.d(false);
         }
     }
}
