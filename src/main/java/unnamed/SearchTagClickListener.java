/*
 * Turns a tap on a quick search tag into a search filter. The view's tag picks one of six preset
 * FilterItems, each with a filter key, a display name and a preselected value. The item is posted
 * as a SearchEvent with a null first argument on the default EventBus.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.activity.SchoolSearchActivity;
import com.velvano.eve.fragment.SchoolSearchPrepareFragment;
import com.velvano.eve.pojo.FilterItem;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.SchoolTag;
import com.velvano.eve.pojo.SchoolType;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

public class SearchTagClickListener implements View.OnClickListener {
    final SchoolSearchPrepareFragment.SearchAdapter.TagViewHolder holder;
    final SchoolSearchPrepareFragment.SearchAdapter parent;

    public SearchTagClickListener(SchoolSearchPrepareFragment.SearchAdapter.TagViewHolder holder, SchoolSearchPrepareFragment.SearchAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // The tag must be a non-null Integer; any value other than 0 to 5 falls through the switch
        // and posts nothing.
        int tag = (int) v.getTag();
        switch (tag) {
            case 0: {
                // Tags 0 and 1 both use the "tagIds" key and each preselect one tag. Only tag 0
                // also fills the full list of tag name values.
                FilterItem item = new FilterItem();
                item.setKey("tagIds");
                item.setName("大学特色");
                item.setValues(SchoolTag.getNameValues());
                List<NameValue> selectedArrays = new ArrayList<>();
                selectedArrays.add(SchoolTag._985.getNameValue());
                item.setSelectedArrays(selectedArrays);
                EventBus.getDefault().post(new SchoolSearchActivity.SearchEvent(null, item));
                break;
            }

            case 1: {
                FilterItem item = new FilterItem();
                item.setKey("tagIds");
                item.setName("大学特色");
                List<NameValue> selectedArrays = new ArrayList<>();
                selectedArrays.add(SchoolTag._211.getNameValue());
                item.setSelectedArrays(selectedArrays);
                EventBus.getDefault().post(new SchoolSearchActivity.SearchEvent(null, item));
                break;
            }

            // Tag 2 filters on "schoolTypeIds" with one preselected school type.
            case 2: {
                FilterItem item = new FilterItem();
                item.setKey("schoolTypeIds");
                item.setName("大学分类");
                List<NameValue> selectedArrays = new ArrayList<>();
                selectedArrays.add(SchoolType.ZongHe.getNameValue());
                item.setSelectedArrays(selectedArrays);
                EventBus.getDefault().post(new SchoolSearchActivity.SearchEvent(null, item));
                break;
            }

            // Tag 3 is a checkbox filter rather than a value list: its values are null and its
            // check value is true.
            case 3: {
                FilterItem item = new FilterItem();
                item.setKey("isAdvisory");
                item.setName("有小言咨询的大学");
                item.setValues(null);
                item.setType(FilterItem.Type.CheckBox);
                item.setCheckValue(true);
                EventBus.getDefault().post(new SchoolSearchActivity.SearchEvent(null, item));
                break;
            }

            // Tags 4 and 5 share the "provinceIds" key and differ only in the preselected
            // province.
            case 4: {
                FilterItem item = new FilterItem();
                item.setKey("provinceIds");
                item.setName("大学所在省份");
                List<NameValue> selectedArrays = new ArrayList<>();

                selectedArrays.add(Province.BeiJing.getNameValue());
                item.setSelectedArrays(selectedArrays);
                EventBus.getDefault().post(new SchoolSearchActivity.SearchEvent(null, item));
                break;
            }

            case 5: {
                FilterItem item = new FilterItem();
                item.setKey("provinceIds");
                item.setName("大学所在省份");
                List<NameValue> selectedArrays = new ArrayList<>();
                selectedArrays.add(Province.ShangHai.getNameValue());
                item.setSelectedArrays(selectedArrays);
                EventBus.getDefault().post(new SchoolSearchActivity.SearchEvent(null, item));
                break;
            }
        }
    }
}
