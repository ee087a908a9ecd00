/*
 * Collects the current filter selections into a map of key to value and passes it to the
 * fragment's query filter listener. call() only runs this and returns null.
 */
package unnamed;

import com.velvano.eve.fragment.QueryFilterFragment;
import com.velvano.eve.pojo.FilterItem;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;

public class QueryFilterCallable implements Callable {
    final QueryFilterFragment fragment;

    public QueryFilterCallable(QueryFilterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public Object call() throws Exception {
        return collectFilters();
    }

    public Void collectFilters() throws Exception {
        // Multiple and Single items add their selected values and CheckBox items add a boolean.
        // Any other type is skipped, and a repeated key keeps the later item's value.
        Map<String, Object> selections = new HashMap<String, Object>();
        for (FilterItem item : fragment.filterItems) {
            FilterItem.Type type = item.getType();
            if (FilterItem.Type.Multiple.equals(type)
                    || FilterItem.Type.Single.equals(type)) {
                selections.put(item.getKey(), item.getSelectedValues());
            } else if(FilterItem.Type.CheckBox.equals(type)) {
                selections.put(item.getKey(), item.isCheckValue());
            }
        }
        fragment.queryFilterListener.onConfirm(selections);
        return null;
    }
}
