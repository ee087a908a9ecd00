/*
 * An Android screen that lets the user edit a list of query filters handed in through the
 * launching intent and hand them back. Each FilterItem becomes one row of an expanding
 * RecyclerView: CheckBox items show an on/off switch, while Single, Multiple and SimpleItem items
 * show an expandable grid of NameValue options. The activity itself is the click listener for
 * every row and grid cell, so all edits go straight into the shared filterItems list, and the
 * adapters only read that list when they redraw. Reset clears every item in place; confirm returns
 * the same list as the result and closes the screen.
 */
package com.velvano.eve.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SwitchCompat;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.pojo.FilterItem;
import com.velvano.eve.pojo.NameValue;
import com.velvano.widget.expandableheightgridview.ExpandableHeightGridView;
import com.velvano.widget.expandingrecyclerview.ExpandingRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.ExpandArrowListener;

@EActivity(R.layout.activity_query_filter)
public class QueryFilterActivity extends EveActionBarActivity implements View.OnClickListener, AdapterView.OnItemClickListener {
    /**
     * Row view-type codes returned by getItemViewType; Multiple and Single share one holder and
     * one layout, so only CheckBox and SimpleItem get their own.
     */
    private static final int VIEW_TYPE_MULTIPLE = 1;
    private static final int VIEW_TYPE_SINGLE = 2;
    private static final int VIEW_TYPE_CHECK_BOX = 3;
    private static final int VIEW_TYPE_SIMPLE_ITEM = 4;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.reset)
    Button resetButton;
    @ViewById(R.id.confirm)
    Button confirmButton;
    @ViewById(R.id.filter_list)
    ExpandingRecyclerView filterList;

    //从外部获取的参数列表
    @Extra("initFilterData")
    ArrayList<FilterItem> filterItems;
    /**
     * Toolbar title, read from the "title" extra; the filter list above comes from
     * "initFilterData" and may be null, which the adapter treats as an empty list.
     */
    @Extra("title")
    String screenTitle;

    /**
     * Runs once the injected views exist, so toolbar, buttons and filterList are non-null here.
     */
    @AfterViews
    void setupViews() {
        setActionBar(toolbar, screenTitle, true);
        filterList.setLayoutManager(new LinearLayoutManager(this));
        filterList.setAdapter(new QueryFilterAdapter());
        filterList.setUIListener(new ExpandArrowListener(this));

        resetButton.setOnClickListener(this);
        confirmButton.setOnClickListener(this);
    }

    /**
     * Handles the two bottom buttons and the switch rows; grid cells go through onItemClick
     * instead.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.reset:
                // With no extra supplied there is nothing to reset, but the list is still
                // refreshed.
                if (filterItems != null) {
                    for (FilterItem filterItem : filterItems) {
                        filterItem.reset();
                    }
                }
                // A full refresh is needed because reset can change any row, both switch states
                // and selected-value summaries.
                filterList.getAdapter().notifyDataSetChanged();
                break;
            case R.id.confirm:
                // The edited items travel back under "filterResult" with result code 1, so the
                // caller must compare against 1 rather than the usual OK code.
                Intent intent = new Intent();
                intent.putExtra("filterResult", filterItems);
                setResult(1, intent);
                finish();
                break;
            case R.id.check_item:
            case R.id.check_button_item:
                // Both the switch and its whole row carry the CheckViewHolder as their tag, so
                // either tap lands here and finds the row position the same way.
                QueryFilterAdapter.CheckViewHolder holder = (QueryFilterAdapter.CheckViewHolder) v.getTag();
                FilterItem item = filterItems.get(holder.getPosition());
                // Flipping the model and then rebinding only that row keeps the switch in step
                // with checkValue; if the switch was tapped directly it has already toggled
                // itself, and the rebind sets it to the same new value.
                item.setCheckValue(!item.isCheckValue());
                filterList.getAdapter().notifyItemChanged(holder.getPosition());
                break;
            default:
        }
    }

    /**
     * Shared by the grids of every Single, Multiple and SimpleItem row; the grid's own adapter
     * says which FilterItem the tapped cell belongs to.
     */
    @Override
    public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {
        FilterAdapterBase adapter = (FilterAdapterBase) parent.getAdapter();
        FilterItem filterItem = adapter.getFilterItem();
        NameValue nameValue = (NameValue) adapter.getItem(position);
        // Tapping a selected value removes it and tapping an unselected one adds it through
        // addSelectedValue; contains and remove match by NameValue.equals.
        if (filterItem.getSelectedArrays().contains(nameValue)) {
            filterItem.getSelectedArrays().remove(nameValue);
        } else {
            filterItem.addSelectedValue(nameValue);
        }

        // Rebinding every row updates the selected-values summary text shown beside each filter
        // name.
        filterList.getAdapter().notifyDataSetChanged();
    }

    /**
     * Outer list adapter: one row per FilterItem, read live from filterItems on each bind, so it
     * holds no copy of the data.
     */
    public class QueryFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        private QueryFilterAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case VIEW_TYPE_MULTIPLE:
                case VIEW_TYPE_SINGLE:
                    View filterItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_filter_item_layout, parent, false);
                    holder = new GridButtonViewHolder(filterItemView);
                    break;
                case VIEW_TYPE_CHECK_BOX:
                    View checkBoxItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_filter_check_item_layout, parent, false);
                    holder = new CheckViewHolder(checkBoxItem);
                    break;
                case VIEW_TYPE_SIMPLE_ITEM:
                    View simpleItem = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_filter_simple_item_layout, parent, false);
                    holder = new SimpleItemViewHolder(simpleItem);
                    break;
            }
            return holder;
        }

        /**
         * Maps the FilterItem type to a view-type code, e.g. a Single item gives 2 and is then
         * built and bound as a grid row.
         */
        @Override
        public int getItemViewType(int position) {
            return filterItems.get(position).getType() == FilterItem.Type.CheckBox
                    ? VIEW_TYPE_CHECK_BOX : filterItems.get(position).getType() == FilterItem.Type.Single
                    ? VIEW_TYPE_SINGLE : filterItems.get(position).getType() == FilterItem.Type.Multiple
                    ? VIEW_TYPE_MULTIPLE : filterItems.get(position).getType() == FilterItem.Type.SimpleItem
                    ? VIEW_TYPE_SIMPLE_ITEM : -1;
        }

        /**
         * Holders are recycled between rows, so every bind re-points the holder's inner grid
         * adapter at this row's FilterItem and rewrites all its text.
         */
        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            FilterItem filterItem = filterItems.get(position);
            int type = getItemViewType(position);
            switch (type) {
                case VIEW_TYPE_CHECK_BOX:
                    CheckViewHolder checkViewHolder = (CheckViewHolder) holder;
                    checkViewHolder.mDescribe.setText(filterItem.getName());
                    checkViewHolder.mCheckBox.setChecked(filterItem.isCheckValue());
                    break;
                case VIEW_TYPE_MULTIPLE:
                case VIEW_TYPE_SINGLE:
                    GridButtonViewHolder gridViewHolder = (GridButtonViewHolder) holder;
                    // setFilterItem also reloads the option list from this item, which is what
                    // makes a reused grid show the right choices.
                    GridItemAdapter gridItemAdapter = (GridItemAdapter) gridViewHolder.gridView.getAdapter();
                    gridItemAdapter.setFilterItem(filterItem);
                    gridViewHolder.nameTextView.setText(filterItem.getName() + ":");
                    // Builds the summary from the selected names, each followed by a space;
                    // selections "A" and "B" give "A B ".
                    StringBuilder builder = new StringBuilder();
                    if (filterItem.getSelectedArrays() != null) {
                        for (NameValue nameValue : filterItem.getSelectedArrays()) {
                            builder.append(nameValue.getName()).append(" ");
                        }
                    }
                    gridViewHolder.selectedValues.setText(builder.toString());
                    break;
                case VIEW_TYPE_SIMPLE_ITEM:
                    SimpleItemViewHolder simpleItemViewHolder = (SimpleItemViewHolder) holder;
                    SimpleItemAdapter simpleItemAdapter = (SimpleItemAdapter) simpleItemViewHolder.gridView.getAdapter();
                    simpleItemAdapter.setFilterItem(filterItem);
                    simpleItemViewHolder.nameTextView.setText(filterItem.getName() + ":");
                    StringBuilder strBuilder = new StringBuilder();
                    if (filterItem.getSelectedArrays() != null) {
                        for (NameValue nameValue : filterItem.getSelectedArrays()) {
                            strBuilder.append(nameValue.getName()).append(" ");
                        }
                    }
                    simpleItemViewHolder.selectedValues.setText(strBuilder.toString());
                    break;
            }
        }

        /**
         * When a row comes on screen its inner grid is told to redraw, so the cell highlights
         * reflect the FilterItem set during bind.
         */
        @Override
        public void onViewAttachedToWindow(RecyclerView.ViewHolder holder) {
            int type = holder.getItemViewType();
            switch (type) {
                case VIEW_TYPE_MULTIPLE:
                case VIEW_TYPE_SINGLE:
                    GridButtonViewHolder gridViewHolder = (GridButtonViewHolder) holder;
                    GridItemAdapter gridItemAdapter = (GridItemAdapter) gridViewHolder.gridView.getAdapter();
                    gridItemAdapter.notifyDataSetChanged();
                    break;
                case VIEW_TYPE_SIMPLE_ITEM:
                    SimpleItemViewHolder simpleItemViewHolder = (SimpleItemViewHolder) holder;
                    SimpleItemAdapter simpleItemAdapter = (SimpleItemAdapter) simpleItemViewHolder.gridView.getAdapter();
                    simpleItemAdapter.notifyDataSetChanged();
                    break;
                default:
            }
        }

        /**
         * A null extra yields zero rows, so nothing else in the adapter reads filterItems.
         */
        @Override
        public int getItemCount() {
            return filterItems == null ? 0 : filterItems.size();
        }

        /**
         * 开关样式的ViewHolder
         */
        public class CheckViewHolder extends ExpandingRecyclerView.BaseViewHolder {
            public TextView mDescribe;
            public SwitchCompat mCheckBox;

            /**
             * Registers the activity as listener on both the switch and the whole row, and tags
             * both with this holder so onClick can recover the position.
             */
            public CheckViewHolder(View viewItem) {
                super(viewItem);
                mDescribe = (TextView) viewItem.findViewById(R.id.describe_item);
                mCheckBox = (SwitchCompat) viewItem.findViewById(R.id.check_item);
                mCheckBox.setTag(this);
                mCheckBox.setOnClickListener(QueryFilterActivity.this);
                viewItem.setTag(this);
                viewItem.setOnClickListener(QueryFilterActivity.this);
            }
        }

        /**
         * Grid Button 样式的ViewHolder
         */
        public class GridButtonViewHolder extends ExpandingFilterBaseViewHolder {
            //选 筛选项
            public ExpandableHeightGridView gridView;
            public TextView nameTextView;
            public TextView selectedValues;

            /**
             * The expanding part is the option grid and the title view is what the user taps to
             * expand it; filterList is passed so the holder can work with the list that owns it.
             */
            public GridButtonViewHolder(View viewItem) {
                super(viewItem, viewItem.findViewById(R.id.filter_item_expanded_layout),
                        viewItem.findViewById(R.id.filter_item_title),
                        filterList);

                // The expanding view from the layout must be an ExpandableHeightGridView, or this
                // cast fails when the holder is created.
                gridView = (ExpandableHeightGridView) mExpandingView;
                gridView.setExpanded(true);
                // Each holder owns its own grid adapter; it starts empty and gets its FilterItem
                // only in onBindViewHolder.
                gridView.setAdapter(new GridItemAdapter());
                gridView.setOnItemClickListener(QueryFilterActivity.this);

                nameTextView = (TextView)viewItem.findViewById(R.id.name);
                selectedValues = (TextView)viewItem.findViewById(R.id.selected_values);
            }
        }

        public class SimpleItemViewHolder extends ExpandingFilterBaseViewHolder {
            //SimpleItem 筛选项
            public ExpandableHeightGridView gridView;
            public TextView nameTextView;
            public TextView selectedValues;

            /**
             * Same wiring as GridButtonViewHolder, but its cells come from SimpleItemAdapter and
             * show a name plus a description.
             */
            public SimpleItemViewHolder(View viewItem) {
                super(viewItem, viewItem.findViewById(R.id.filter_item_expanded_layout),
                        viewItem.findViewById(R.id.filter_item_title),
                        filterList);

                gridView = (ExpandableHeightGridView) mExpandingView;
                gridView.setExpanded(true);
                gridView.setAdapter(new SimpleItemAdapter());
                gridView.setOnItemClickListener(QueryFilterActivity.this);

                nameTextView = (TextView) viewItem.findViewById(R.id.name);
                selectedValues = (TextView)viewItem.findViewById(R.id.selected_values);
            }
        }

        /**
         * 用于展开、收缩筛选条件内容的ViewHolder
         */
        public abstract class ExpandingFilterBaseViewHolder extends ExpandingRecyclerView.ExpandingViewHolder {
            //筛选项名字上的箭头
            public View itemArrow;

            /**
             * Adds the title arrow view to the base expanding holder; it is looked up once here
             * and stays null if the layout has no such view.
             */
            public ExpandingFilterBaseViewHolder(View itemView, View expandingView, View clickableView, ExpandingRecyclerView parentRecyclerView) {
                super(itemView, expandingView, clickableView, parentRecyclerView);
                itemArrow = itemView.findViewById(R.id.filter_item_arrow);
            }
        }
    }

    /**
     * Grid cell adapter for Single and Multiple rows: one text cell per NameValue option,
     * highlighted when that option is selected.
     */
    static class GridItemAdapter extends FilterAdapterBase {
        private GridItemAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return values != null ? values.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return values != null ? values.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A recycled cell is reused as is; the cast below requires the inflated layout's root
            // to be a TextView.
            View itemView = convertView;
            if (itemView == null) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_filter_item_textview, parent, false);
            }

            // Assumes setFilterItem has been called and that the item's selected list is non-null,
            // since neither is checked here.
            boolean selected = filterItem.getSelectedArrays().contains(values.get(position));
            if (selected) {
                itemView.setBackgroundResource(R.drawable.info_bg_grey_selected);
                ((TextView)itemView).setTextColor(itemView.getContext().getResources().getColor(R.color.white));
            } else {
                // Unselected cells get a transparent background and a fixed opaque grey text
                // colour, undoing any highlight left from a reused cell.
                itemView.setBackgroundResource(android.R.color.transparent);
                ((TextView)itemView).setTextColor(0XFF7B7B7B);
            }
            ((TextView)itemView).setText(values.get(position).getName());
            return itemView;
        }
    }

    static class SimpleItemHolder {
        public TextView name;
        public TextView description;
    }

    /**
     * Grid adapter for SimpleItem rows; each cell shows the option's name, highlighted when
     * selected, and its description below.
     */
    static class SimpleItemAdapter extends FilterAdapterBase {
        private SimpleItemAdapter() {
            super();
        }

        @Override
        public int getCount() {
            return values != null ? values.size() : 0;
        }

        @Override
        public Object getItem(int position) {
            return values != null ? values.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View itemView = convertView;
            // The SimpleItemHolder is created only with a new view and stored as its tag, so
            // reused views skip the findViewById lookups.
            SimpleItemHolder holder;
            if (itemView == null) {
                itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_filter_simple_item, parent, false);
                holder = new SimpleItemHolder();
                holder.name = (TextView) itemView.findViewById(R.id.name);
                holder.description = (TextView) itemView.findViewById(R.id.description);
                itemView.setTag(holder);
            }

            holder = (SimpleItemHolder) itemView.getTag();
            // Padding is read before the background changes so it can be put back afterwards.
            int paddingLeft = holder.name.getPaddingLeft();
            int paddingTop  = holder.name.getPaddingTop();
            int paddingRight = holder.name.getPaddingRight();
            int paddingBottom = holder.name.getPaddingBottom();

            boolean selected = filterItem.getSelectedArrays().contains(values.get(position));
            if (selected) {
                holder.name.setBackgroundResource(R.drawable.info_bg_grey_selected);
                holder.name.setTextColor(itemView.getContext().getResources().getColor(R.color.white));
            } else {
                holder.name.setBackgroundResource(android.R.color.transparent);
                holder.name.setTextColor(0XFF7B7B7B);
            }

            //tv.setBackgroundResource() 会把 setPadding() 调用的效果覆盖
            holder.name.setPadding(paddingLeft, paddingTop, paddingRight, paddingBottom);

            holder.name.setText(values.get(position).getName());
            holder.description.setText(values.get(position).getDescription());
            return itemView;
        }
    }

    /**
     * Shared base of the two grid adapters: it holds the FilterItem being shown and that item's
     * option list, which getCount and getView read.
     */
    abstract static class FilterAdapterBase extends BaseAdapter {
        FilterItem filterItem;
        List<NameValue> values;

        private FilterAdapterBase() {
        }

        public FilterItem getFilterItem() {
            return filterItem;
        }

        /**
         * Needs a non-null item; after this call values is the same list object the item returns,
         * not a copy.
         */
        public void setFilterItem(FilterItem filterItem) {
            this.filterItem = filterItem;
            setValues(filterItem.getValues());
        }

        public List<NameValue> getValues() {
            return values;
        }

        public void setValues(List<NameValue> values) {
            this.values = values;
        }
    }

    /**
     * getClass() gives the runtime class, which for an AndroidAnnotations activity is the
     * generated subclass, so the name carries its trailing underscore.
     */
    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }
}
