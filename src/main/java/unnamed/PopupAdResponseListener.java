/*
 * Shows a popup advertisement from the main activity when a response carries one whose id differs
 * from the id last stored in preferences, then stores that id so the same ad is skipped on later
 * responses. A response without data does nothing.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.MainActivity;
import com.velvano.eve.cache.SettingCache;
import com.velvano.eve.fragment.PopupAdDialog;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.response.Response;

import java.util.Map;

public class PopupAdResponseListener extends HttpRequestManager.OnResponseListener {
 final MainActivity activity;
   final SettingCache cache;

   public PopupAdResponseListener(MainActivity activity, Context context, SettingCache cache) {
      super(context);
      this.activity = activity;
      this.cache = cache;
   }

   public void onSuccess(int requestCode, Object response, Map extras) {
      this.showPopupAd(requestCode, (Response)response, extras);
   }

   public void showPopupAd(int requestCode, Response response, Map<String, Object> extras) {
      if(response.getData() != null) {
         Advertisement ad = (Advertisement)response.getData();
         // only show an ad that has not been shown before
         boolean isNewAd;
         // -1 is the default before any id is stored; e.g. stored 7 with incoming 7 skips the
         // dialog, incoming 8 shows it and stores 8.
         if(ad.getId().intValue() != this.cache.getSharedPreferences().getInt("showPopupAdId", -1)) {
            isNewAd = true;
         } else {
            isNewAd = false;
         }

         if(isNewAd) {
            PopupAdDialog.newInstance(ad).show(this.activity.getSupportFragmentManager(), (String)null);
            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so a repeated response right after is already filtered.
            this.cache.getSharedPreferences().edit().putInt("showPopupAdId", ad.getId().intValue()).apply();
         }
      }

   }
}
