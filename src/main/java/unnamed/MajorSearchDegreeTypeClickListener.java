/*
 * Turns a tap on one of two degree-type tags into a search request posted on the default EventBus.
 * The view's tag must hold an Integer. Tag 0 selects the Benke entry, tag 1 selects the ZhuanKe
 * entry, and any other value does nothing. Both cases build the same single-selection filter on
 * key degreeTypeId and differ only in the selected entry.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.MajorSearchActivity;
import com.velvano.eve.fragment.MajorSearchPrepareFragment;
import com.velvano.eve.pojo.FilterItem;
import com.velvano.eve.pojo.MajorDegreeType;
import com.velvano.eve.pojo.NameValue;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class MajorSearchDegreeTypeClickListener implements View.OnClickListener {

    final MajorSearchPrepareFragment.HistoryAdapter.TagViewHolder holder;
    final MajorSearchPrepareFragment.HistoryAdapter  adapter;

    public MajorSearchDegreeTypeClickListener(MajorSearchPrepareFragment.HistoryAdapter.TagViewHolder holder, MajorSearchPrepareFragment.HistoryAdapter adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // Casting the Object tag to int unboxes it, so a null tag throws NullPointerException and
        // a non-Integer tag throws ClassCastException here.
        switch ((int) v.getTag()) {
            case 0:
                FilterItem filterItem = new FilterItem();
                filterItem.setKey("degreeTypeId");
                filterItem.setName("专业类型");
                filterItem.setType(FilterItem.Type.Single);
                List<NameValue> list = new ArrayList<>();
                list.add(MajorDegreeType.Benke.getNameValue());
                filterItem.setSelectedArrays(list);
                // The first SearchEvent argument is null here, while a tapped history entry passes
                // 1.
                EventBus.getDefault().post(new MajorSearchActivity.SearchEvent(null, filterItem));
                break;
            // Variables declared in case 0 share the switch block's scope, so this case reassigns
            // filterItem and list rather than declaring new ones.
            case 1:
                filterItem = new FilterItem();
                filterItem.setKey("degreeTypeId");
                filterItem.setName("专业类型");
                filterItem.setType(FilterItem.Type.Single);
                list = new ArrayList<>();
                list.add(MajorDegreeType.ZhuanKe.getNameValue());
                filterItem.setSelectedArrays(list);
                EventBus.getDefault().post(new MajorSearchActivity.SearchEvent(null, filterItem));
                break;
        }
    }
}
