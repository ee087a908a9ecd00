/*
 * Fills the job activity's major list from a "read_major_types" response. Each returned MajorType
 * becomes an item of type 2. If the list is still empty afterwards, one type 4 item with no data
 * is added, and then the adapter redraws. onResponse removes the first item of type 3.
 */
package unnamed;

import android.content.Context;

import com.velvano.eve.activity.JobActivity;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.MajorType;
import com.velvano.eve.pojo.response.Response;
import com.velvano.widget.model.ItemData;

import java.util.List;
import java.util.Map;

public class JobResponseListener extends HttpRequestManager.OnResponseListener{

    final JobActivity activity;

    public JobResponseListener(
            JobActivity activity,
            Context context
    ) {
        super(context);
        this.activity = activity;
    }

    @Override
    public void onSuccess(int reqId, Object response, Map params){
        handleMajorTypes(reqId, (Response) response, params);
    }

    /**
     * The base onSuccess runs first. Responses for any other task, and a null data list, leave the
     * items untouched.
     */
    public void handleMajorTypes(int reqId, Response response, Map<String,Object> params){
        super.onSuccess(reqId, response, params);
        if ( "read_major_types".equals((String) params.get("task")) ) {
            List<MajorType> majorTypes = (List<MajorType>) response.getData();
            if ( majorTypes != null ) {
                for (MajorType majorType : majorTypes) {
                    activity.items.add(new ItemData(
                            2,
                            majorType
                    ));
                }
                // The check runs after the loop, so it fires only when the response list was empty
                // and the list held nothing before. For example, an empty result on an empty list
                // yields exactly one type 4 item.
                if ( activity.items.isEmpty() ) {
                    activity.items.add(new ItemData(
                            4,
                            null
                    ));
                }
                activity.majorList.getAdapter().notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onResponse(int reqId, Map params){
        activity.items.removeFirstType(3);
    }

}
