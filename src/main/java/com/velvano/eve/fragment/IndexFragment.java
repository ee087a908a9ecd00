/*
 * Shows a list of widgets whose views are built and bound by `WidgetCreator` objects that the view
 * model supplies through `showWidget`. Each item's view type packs the creator id above the low 8
 * bits and that creator's own view type in the low 8 bits. The adapter decodes this to find the
 * creator. An `IndexFragmentEvent` received over EventBus while started swaps the widget data of
 * the first matching item and redraws just that row.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.mvvm.model.IndexViewModel;
import com.velvano.eve.pojo.event.Event;
import com.velvano.eve.pojo.widget.Widget;
import com.velvano.eve.pojo.widget.WidgetCreator;
import com.velvano.utils.EveLog;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;

import de.greenrobot.event.EventBus;

import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.IndexWidgetRunnable;

@EFragment(R.layout.fragment_index)
public class IndexFragment extends EveFragment implements ViewPagerFragment, IndexViewModel.IView {

    /**
     * Event code handled in `onEvent` for replacing a single widget's data.
     */
    public static final int WidgetUpdate = 1;

    private static final String TAG = IndexFragment.class.getName();

    public IndexViewModel viewModel;

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Kept across view re-creation, since `initViews` creates it only together with the view
     * model.
     */
    RecyclerViewItemArray items;
    /**
     * Null until `showWidget` runs; the adapter loops over it, so it must be set before any item
     * is laid out.
     */
    List<WidgetCreator> widgetCreators;

    @AfterViews
    void initViews() {
        // The view model and item list are created once. A later view injection reuses them and
        // only attaches a fresh adapter to the new `RecyclerView`.
        if (viewModel == null) {
            viewModel = new IndexViewModel(getActivity(), this);
            items = new RecyclerViewItemArray();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new WidgetAdapter());
    }

    /**
     * Decodes packed view types: creator id 3 with local type 2 is stored as 3<<8|2 = 770, and
     * 770>>8 gives 3 while 770&0xff gives 2, so local types must stay within 0 to 255.
     */
    class WidgetAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // The first creator whose id matches builds the holder; with no match the method
            // returns null.
            for (WidgetCreator creator : widgetCreators) {
                if (creator.getWidgetCreatorId() == (viewType >> 8)) {
                    holder = creator.onCreateWidgetViewHolder(viewGroup, viewType & 0xff);
                    break;
                }
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            int dateType = getItemViewType(position);
            // Unlike creation, binding does not stop at the first match, so every creator sharing
            // the id binds the same holder.
            for (WidgetCreator creator : widgetCreators) {
                if (creator.getWidgetCreatorId() == (dateType >> 8)) {
                    creator.onBindWidgetViewHolder(getActivity(), viewHolder, (Widget) items.get(position).getData(), dateType & 0xff);
                }
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }
    }

    @Override
    public void showWidget(List<WidgetCreator> creators, List<ItemData> datas) {
        // Replaces the creators and refills the same item list in place, so the adapter, which
        // reads these fields on every call, sees the new content after the notify.
        widgetCreators = creators;
        items.clear();
        items.addAll(datas);
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onPagerSelected() {
        EveLog.d(TAG, "onPagerSelected = " + TAG);
        // The widget work runs on the list's handler 200ms after this page is selected, not at
        // once.
        recyclerView.postDelayed(new IndexWidgetRunnable(this), 200);
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Without a thread suffix, EventBus calls `onEvent` on the posting thread.
     */
    public void onEvent(IndexFragmentEvent event) {
        switch (event.getEvent()) {
            case WidgetUpdate: {
                // Looks up the first item whose packed type equals (creatorId<<8)|viewType, since
                // `<<` binds tighter than `|`; a negative or out-of-range result means no item
                // matches and the event is ignored.
                int position = items.findFirstTypePosition(event.creatorId << 8 | event.viewType);
                if (position >= 0 && position < items.size()) {
                    ItemData data = items.get(position);
                    data.setData(event.widget);
                    // Only the changed row is rebound, through the creator matching the item's
                    // packed type.
                    recyclerView.getAdapter().notifyItemChanged(position);
                }
                break;
            }
        }
    }

    /**
     * Carries the creator id and local view type that locate the row, and the `Widget` that
     * becomes its new data.
     */
    public static class IndexFragmentEvent extends Event {
        int creatorId;
        int viewType;
        Widget widget;

        public IndexFragmentEvent(int event, int creatorId, int viewType, Widget widget) {
            super(event);
            this.creatorId = creatorId;
            this.viewType = viewType;
            this.widget = widget;
        }
    }
}
