/*
 * Shows a slide-in filter panel for a query: a RecyclerView of FilterItem rows read from the
 * arguments, over a background mask, with reset and confirm buttons. The row kind comes from the
 * item's type. Check rows toggle a boolean, while single, multiple and simple rows hold a grid of
 * NameValue options, and a tap adds or removes a value in the item's selected list. displayPanel
 * and animateHide share the animating and displayed flags, and a displayPanel call made before the
 * view exists is replayed in onViewCreated. Confirm and mask taps both run the hide animation;
 * confirm also passes a QueryFilterCallable to its end listener.
 */
package com.velvano.eve.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.pojo.FilterItem;
import com.velvano.eve.pojo.NameValue;
import com.velvano.widget.expandableheightgridview.ExpandableHeightGridView;
import com.velvano.widget.expandingrecyclerview.ExpandingRecyclerView;
import com.nineoldandroids.animation.AnimatorSet;
import com.nineoldandroids.animation.ObjectAnimator;

import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import unnamed.FilterHideEndListener;
import unnamed.FilterPanelRevealListener;
import unnamed.QueryFilterAnimationListener;
import unnamed.QueryFilterCallable;

/**
 * 查询过滤器。
 */
public class QueryFilterFragment extends EveFragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private static final String TAG = QueryFilterFragment.class.getName();

    /**
     * View types returned by getItemViewType, one per handled FilterItem.Type; single and multiple
     * share one layout and holder.
     */
    private static final int TYPE_MULTIPLE = 1;
    private static final int TYPE_SINGLE = 2;
    private static final int TYPE_CHECK = 3;
    private static final int TYPE_SIMPLE = 4;

    ExpandingRecyclerView filterList;
    View filterContent;
    View backgroundMask;
    Button resetButton;
    Button confirmButton;

    /**
     * Null until onCreateView; displayPanel and animateHide start an animation only once it is
     * set.
     */
    public View rootView;
    public QueryFilterListener queryFilterListener;
    public List<FilterItem> filterItems;
    /**
     * Set true when a show or hide animation starts; while it is true, displayPanel and
     * animateHide return without doing anything.
     */
    public boolean animating = false;
    /**
     * The state the panel should be in, set before any animation starts, so a request made before
     * the view exists is remembered.
     */
    boolean displayed = false;

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.component_filter_panel, container, false);
        // Must precede initViews, because the adapter set there reads filterItems for its item
        // count.
        loadFilterItems();
        initViews(view);
        return view;
    }

    @SuppressWarnings("unchecked")
    private void loadFilterItems() {
        // The list is stored serialized under initFilterData; when that entry is absent,
        // filterItems stays null and the adapter reports no rows.
        this.filterItems = (List<FilterItem>) getArguments().getSerializable("initFilterData");
    }

    private void initViews(View rootView) {
        this.rootView = rootView;

        filterList = (ExpandingRecyclerView) rootView.findViewById(R.id.filter_list);

        //初始化RecyclerView
        filterList.setLayoutManager(new LinearLayoutManager(getActivity()));
        filterList.setAdapter(new QueryFilterAdapter());
        filterList.setUIListener(new QueryFilterAnimationListener(this));

        this.filterContent = rootView.findViewById(R.id.filter_content);
        this.backgroundMask = rootView.findViewById(R.id.background_mask);
        backgroundMask.setOnClickListener(this);

        this.resetButton = (Button) rootView.findViewById(R.id.reset);
        resetButton.setOnClickListener(this);

        this.confirmButton = (Button) rootView.findViewById(R.id.confirm);
        confirmButton.setOnClickListener(this);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Example: a displayPanel call before inflation sets displayed to true but skips the
        // animation because rootView is null. This call runs it again once rootView exists.
        if (displayed) {
            this.displayPanel();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The row and its switch both carry the CheckViewHolder as tag, so either click
            // recovers the adapter position. The model value is flipped and the row rebound, so
            // the switch state is taken from the model in onBindViewHolder.
            case R.id.check_button_item:
            case R.id.check_item: {
                QueryFilterAdapter.CheckViewHolder baseViewHolder = (QueryFilterAdapter.CheckViewHolder) v.getTag();
                FilterItem filterItem = filterItems.get(baseViewHolder.getPosition());
                filterItem.setCheckValue(!filterItem.isCheckValue());
                filterList.getAdapter().notifyItemChanged(baseViewHolder.getPosition());
                break;
            }
            case R.id.reset: { //重置过滤
                // reset is called on every item, then a full refresh rebinds all rows and their
                // summaries.
                for (FilterItem filterItem : filterItems) {
                    filterItem.reset();
                }
                filterList.getAdapter().notifyDataSetChanged();
                break;
            }
            case R.id.confirm: { //确定过滤
                // Without a listener the confirm button does nothing. With one, the panel hides
                // first, and the callable built on this fragment is handed to the hide animation's
                // end listener.
                if (queryFilterListener != null) {
                    animateHide(new QueryFilterCallable(this));
                }
                break;
            }
            case R.id.background_mask: { //背景遮罩
                // Hides without a callable.
                this.hidePanel();
                break;
            }
            default:
                break;
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Shared by the grids of single, multiple and simple rows. Each grid's adapter is bound to
        // one FilterItem during binding, so the tapped value is resolved against that item. A tap
        // on an already selected value removes it, matched by NameValue equality.
        FilterAdapter adapter = (FilterAdapter) parent.getAdapter();
        FilterItem filterItem = adapter.getFilterItem();
        NameValue value = (NameValue) adapter.getItem(position);
        if (filterItem.getSelectedArrays().contains(value)) {
            filterItem.getSelectedArrays().remove(value);
        } else {
            filterItem.addSelectedValue(value);
        }
        // Rebinds every row so the selected-values summary in each title reflects the change.
        filterList.getAdapter().notifyDataSetChanged();
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public boolean isAnimating() {
        return animating;
    }

    public boolean isDisplayed() {
        return displayed;
    }

    /**
     * displayed is set even when rootView is null, so onViewCreated can start the reveal later.
     * The reveal is left to a pre-draw listener, which runs after the now visible view has been
     * laid out and before it is drawn.
     */
    public void displayPanel() {
        if (!animating) {
            this.displayed = true; //标记为正在显示面板
            if (rootView != null) {
                this.animating = true;
                rootView.setVisibility(View.VISIBLE);
                final ViewTreeObserver observer = rootView.getViewTreeObserver();
                observer.addOnPreDrawListener(new FilterPanelRevealListener(this, observer));
            }
        }
    }

    public void hidePanel() {
        animateHide(null);
    }

    /**
     * callable may be null, as it is from hidePanel; it goes to the end listener together with
     * this fragment. displayed becomes false before the rootView check, so hiding before
     * onCreateView only records the state.
     */
    private void animateHide(Callable<Void> callable) {
        if (!animating) {
            displayed = false; //标记为隐藏面板
            if (rootView != null) {
                animating = true;
                View rFilterContent = rootView.findViewById(R.id.filter_content);
                View rBackgroundMask = rootView.findViewById(R.id.background_mask);

                AnimatorSet animatorSet = new AnimatorSet();
                // The content's bottom edge moves from its current value to 0 while the mask
                // fades. For example, a bottom of 800 px shrinks to 0 over 300 ms, so the panel
                // collapses toward its top.
                animatorSet.playTogether(
                        ObjectAnimator.ofInt(rFilterContent, "bottom", rFilterContent.getBottom(), 0),
                        ObjectAnimator.ofFloat(rBackgroundMask, "alpha", 1, 0)
                );
                animatorSet.setDuration(300).addListener(new FilterHideEndListener(this, callable));
                animatorSet.start();
            }
        }
    }

    public QueryFilterListener getQueryFilterListener() {
        return queryFilterListener;
    }

    public void setQueryFilterListener(QueryFilterListener queryFilterListener) {
        this.queryFilterListener = queryFilterListener;
    }

    public static interface QueryFilterListener {
        void onDisplayed();

        void onConfirm(Map<String, Object> queryParam);

        void onHidden();
    }

    /**
     * Grid adapter for SimpleItem rows: each cell shows a value's name and description, with the
     * name highlighted when the value is selected.
     */
    static class SimpleItemAdapter extends FilterAdapter {

        private SimpleItemAdapter() {
            super();
        }

        @Override
        public int getCount() {
            // Zero until setFilterItem supplies a value list.
            return this.getValues() != null ? this.getValues().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return this.getValues() != null ? this.getValues().get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_filter_simple_item, parent, false);
                ItemViewHolder viewHolder = new ItemViewHolder();
                viewHolder.nameView = (TextView) convertView.findViewById(R.id.name);
                viewHolder.descriptionView = (TextView) convertView.findViewById(R.id.description);
                convertView.setTag(viewHolder);
            }
            ItemViewHolder itemViewHolder = (ItemViewHolder) convertView.getTag();
            // setBackgroundResource can replace a view's padding with the drawable's padding, so
            // the padding is read here and restored after the background changes.
            int paddingLeft = itemViewHolder.nameView.getPaddingLeft();
            int paddingTop = itemViewHolder.nameView.getPaddingTop();
            int paddingRight = itemViewHolder.nameView.getPaddingRight();
            int paddingBottom = itemViewHolder.nameView.getPaddingBottom();
            // Requires setFilterItem to have run; selection is tested by membership in the item's
            // selected list.
            if (filterItem.getSelectedArrays().contains(values.get(position))) {
                itemViewHolder.nameView.setBackgroundResource(R.drawable.btn_bg_red);
                itemViewHolder.nameView.setTextColor(convertView.getContext().getResources().getColor(R.color.white));
            } else {
                itemViewHolder.nameView.setBackgroundResource(android.R.color.transparent);
                // Unselected cells get a transparent background and grey text; recycled views need
                // both branches to clear the state of the previous value.
                itemViewHolder.nameView.setTextColor(0xff7b7b7b);
            }
            itemViewHolder.nameView.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);
            itemViewHolder.nameView.setText(values.get(position).getName());
            itemViewHolder.descriptionView.setText(values.get(position).getDescription());
            return convertView;
        }

        class ItemViewHolder {
            public TextView nameView;
            public TextView descriptionView;
        }
    }

    public class QueryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Non-static, so it reads the fragment's filterItems and filterList directly.
         */
        private QueryFilterAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            ExpandingRecyclerView.BaseViewHolder baseViewHolder = null;
            View view;
            // Check rows use a switch layout, single and multiple rows share the grid-button
            // layout, and simple rows use a grid of name and description cells. An unlisted view
            // type builds no holder.
            switch (viewType) {
                case TYPE_CHECK:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_filter_check_item_layout, parent, false);
                    baseViewHolder = new CheckViewHolder(view);
                    break;
                case TYPE_MULTIPLE:
                case TYPE_SINGLE:
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_filter_item_layout, parent, false);
                    baseViewHolder = new GridButtonViewHolder(view);
                    break;
                case TYPE_SIMPLE: {
                    view = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_filter_simple_item_layout, parent, false);
                    baseViewHolder = new SimpleItemViewHolder(view);
                    break;
                }
                default:
                    break;
            }
            return baseViewHolder;
        }

        @Override
        public int getItemViewType(int position) {
            // Maps the item's type to a view type constant, or to -1 for a type not listed here.
            return filterItems.get(position).getType() == FilterItem.Type.CheckBox ?
                    TYPE_CHECK : filterItems.get(position).getType() == FilterItem.Type.Single ?
                    TYPE_SINGLE : filterItems.get(position).getType() == FilterItem.Type.Multiple ?
                    TYPE_MULTIPLE : filterItems.get(position).getType() == FilterItem.Type.SimpleItem ?
                    TYPE_SIMPLE : -1;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FilterItem filterItem = filterItems.get(position);
            switch (getItemViewType(position)) {
                case TYPE_CHECK: {
                    CheckViewHolder checkViewHolder = (CheckViewHolder) holder;
                    checkViewHolder.mDescribe.setText(filterItem.getName());
                    checkViewHolder.mCheckBox.setChecked(filterItem.isCheckValue());
                    break;
                }
                case TYPE_SIMPLE: {
                    SimpleItemViewHolder simpleItemViewHolder = (SimpleItemViewHolder) holder;
                    SimpleItemAdapter simpleItemAdapter = (SimpleItemAdapter) simpleItemViewHolder.gridView.getAdapter();
                    // RecyclerView reuses holders across rows, so each bind points the grid's
                    // existing adapter at this row's item and its values.
                    simpleItemAdapter.setFilterItem(filterItem);
                    simpleItemViewHolder.nameTextView.setText(filterItem.getName() + ":");

                    //已选择的值
                    StringBuilder stringBuilder = new StringBuilder();
                    // Builds a summary of the selected names, each followed by a space: selecting
                    // Red and Blue gives "Red Blue ". It is empty when nothing is selected or the
                    // list is null.
                    if (filterItem.getSelectedArrays() != null) {
                        for (NameValue value : filterItem.getSelectedArrays()) {
                            stringBuilder.append(value.getName()).append(" ");
                        }
                    }
                    simpleItemViewHolder.selectedValues.setText(stringBuilder.toString());
                    break;
                }
                case TYPE_MULTIPLE:
                case TYPE_SINGLE: {
                    GridButtonViewHolder mHolder = (GridButtonViewHolder) holder;
                    GridButtonAdapter gridButtonAdapter = (GridButtonAdapter) mHolder.gridView.getAdapter();
                    gridButtonAdapter.setFilterItem(filterItem);
                    mHolder.nameTextView.setText(filterItem.getName() + ":");

                    //已选择的值
                    StringBuilder stringBuilder = new StringBuilder();
                    if (filterItem.getSelectedArrays() != null) {
                        for (NameValue value : filterItem.getSelectedArrays()) {
                            stringBuilder.append(value.getName()).append(" ");
                        }
                    }
                    mHolder.selectedValues.setText(stringBuilder.toString());
                    break;
                }
                default:
                    break;
            }
        }

        /**
         * When a row is attached to the window, its grid is refreshed, so the cells are redrawn
         * from the filter item set in the latest bind.
         */
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            switch (holder.getItemViewType()) {
                case TYPE_MULTIPLE:
                case TYPE_SINGLE: {
                    final GridButtonViewHolder mHolder = (GridButtonViewHolder) holder;
                    GridButtonAdapter gridButtonAdapter = (GridButtonAdapter) mHolder.gridView.getAdapter();
                    gridButtonAdapter.notifyDataSetChanged();
                    break;
                }
                case TYPE_SIMPLE: {
                    final SimpleItemViewHolder simpleItemViewHolder = (SimpleItemViewHolder) holder;
                    SimpleItemAdapter itemAdapter = (SimpleItemAdapter) simpleItemViewHolder.gridView.getAdapter();
                    itemAdapter.notifyDataSetChanged();
                    break;
                }
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // A null filterItems counts as no rows.
            return filterItems == null ? 0 : filterItems.size();
        }

        public class SimpleItemViewHolder extends ExpandingFilterBaseViewHolder {

            public TextView nameTextView;

            public TextView selectedValues;

            public ExpandableHeightGridView gridView;

            public SimpleItemViewHolder(View view) {
                super(view, view.findViewById(R.id.filter_item_expanded_layout),
                        view.findViewById(R.id.filter_item_title),
                        filterList);
                // mExpandingView comes from the library base holder and must be an
                // ExpandableHeightGridView for this cast to succeed. The adapter is created once
                // per holder, and binding only changes its filter item.
                this.gridView = (ExpandableHeightGridView) mExpandingView;
                gridView.setExpanded(true);
                gridView.setAdapter(new SimpleItemAdapter());
                gridView.setOnItemClickListener(QueryFilterFragment.this);
                this.nameTextView = (TextView) view.findViewById(R.id.name);
                this.selectedValues = (TextView) view.findViewById(R.id.selected_values);
            }
        }

        public class GridButtonViewHolder extends ExpandingFilterBaseViewHolder {

            public TextView nameTextView;

            public TextView selectedValues;

            public ExpandableHeightGridView gridView;

            /**
             * Built like SimpleItemViewHolder but with a GridButtonAdapter; the fragment handles
             * this grid's item clicks too.
             */
            public GridButtonViewHolder(View view) {
                super(view, view.findViewById(R.id.filter_item_expanded_layout),
                        view.findViewById(R.id.filter_item_title),
                        filterList);
                this.gridView = (ExpandableHeightGridView) mExpandingView;
                gridView.setExpanded(true);
                gridView.setAdapter(new GridButtonAdapter());
                gridView.setOnItemClickListener(QueryFilterFragment.this);

                this.nameTextView = (TextView) view.findViewById(R.id.name);
                this.selectedValues = (TextView) view.findViewById(R.id.selected_values);
            }
        }

        /**
         * Common base for the expanding rows: it passes the expanded layout, the title view and
         * the owning list to the library holder, and looks up the row's arrow view.
         */
        public abstract class ExpandingFilterBaseViewHolder extends ExpandingRecyclerView.ExpandingViewHolder {
            public View itemArrow;

            public ExpandingFilterBaseViewHolder(View itemView,
                                                 View expandingView,
                                                 View hidingView,
                                                 ExpandingRecyclerView expandingRecyclerView) {
                super(itemView, expandingView, hidingView, expandingRecyclerView);
                itemArrow = itemView.findViewById(R.id.filter_item_arrow);
            }
        }

        /**
         * Holder for check rows, which do not expand.
         */
        public class CheckViewHolder extends ExpandingRecyclerView.BaseViewHolder {

            public TextView mDescribe;

            public SwitchCompat mCheckBox;

            public CheckViewHolder(View itemView) {
                super(itemView);
                mDescribe = (TextView) itemView.findViewById(R.id.describe_item);
                mCheckBox = (SwitchCompat) itemView.findViewById(R.id.check_item);
                // The holder is tagged on both the switch and the row, and both use the fragment
                // as click listener; onClick reads the tag to find the position.
                mCheckBox.setTag(this);
                mCheckBox.setOnClickListener(QueryFilterFragment.this);
                itemView.setTag(this);
                itemView.setOnClickListener(QueryFilterFragment.this);
            }
        }
    }

    /**
     * Grid adapter for single and multiple rows. Each cell is the layout's root TextView showing
     * one value name: red with white text when selected, transparent with grey text otherwise.
     */
    static class GridButtonAdapter extends FilterAdapter {

        private GridButtonAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return this.getValues() != null ? this.getValues().size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return this.getValues() != null ? this.getValues().get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // The inflated layout's root is cast to TextView below, so it must be one.
            if (convertView == null) {
                convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_filter_item_textview, parent, false);
            }
            if (filterItem.getSelectedArrays().contains(values.get(position))) {
                convertView.setBackgroundResource(R.drawable.btn_bg_red);
                ((TextView) convertView).setTextColor(convertView.getContext().getResources().getColor(R.color.white));
            } else {
                convertView.setBackgroundResource(android.R.color.transparent);
                ((TextView) convertView).setTextColor(0xff7b7b7b);
            }
            ((TextView) convertView).setText(values.get(position).getName());
            return convertView;
        }
    }

    /**
     * Base for both grid adapters: it holds the FilterItem being shown and that item's value list.
     */
    abstract static class FilterAdapter extends BaseAdapter {
        FilterItem filterItem;
        List<NameValue> values;

        /**
         * Private, yet the nested subclasses can call it because they share the enclosing class.
         */
        private FilterAdapter() {
        }

        public FilterItem getFilterItem() {
            return filterItem;
        }

        /**
         * Takes the item's value list reference, so count and cells follow that list; filterItem
         * must not be null.
         */
        public void setFilterItem(FilterItem filterItem) {
            this.filterItem = filterItem;
            this.setValues(filterItem.getValues());
        }

        public List<NameValue> getValues() {
            return values;
        }

        public void setValues(List<NameValue> values) {
            this.values = values;
        }
    }
}
