/*
 * Shows the customer-service accounts of one school in a list topped by a school header. On its
 * own the list starts as a single loading row; the view model, built from the school passed in the
 * launching intent, is asked to read the accounts and reports back through readListener. The
 * adapter picks each row's layout from the data type stored in dataArray, so dataArray is the
 * single source for row count, row kind and row content. Tapping an account row is handled by the
 * listener attached in CSItemViewHolder.
 */
package com.velvano.eve.activity;

import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.CSListViewModel;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.School;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.CSListItemChatClickListener;
import unnamed.CSListReadListener;

@EActivity(R.layout.activity_cs_list)
public class CSListActivity extends EveActionBarActivity {
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;


    /**
     * Supplied by the launching intent under the key "school"; init passes it to the view model
     * and the header row reads its name and logo, so it must be present.
     */
    @Extra("school")
    School school;
    /**
     * Rows shown by the adapter; each ItemData carries one of the VIEW_TYPE_* values plus its
     * payload, which is a School-less null for loading and an AccountInfo for account rows.
     */
    public RecyclerViewItemArray dataArray;

    CSListViewModel viewModel;
    ImageRequestManager imageRequestManager;
    public Integer platformId;

    @AfterViews
    void init() {
        // 状态栏设为黑色
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Drawing the system bar background and clearing translucency are both needed for
            // setStatusBarColor to take effect on Lollipop and later; older versions keep the
            // default status bar.
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.black));
        }
        setActionBar(toolbar, "人工客服", true);

        imageRequestManager = ImageRequestManager.getInstance(this);

        // 初始化列表
        dataArray = new RecyclerViewItemArray();
        // Until the view model's listener changes dataArray, the list shows exactly this one
        // loading row.
        dataArray.add(new ItemData(VIEW_TYPE_LOADING, null));


        viewModel = new CSListViewModel(this);
        // The school must be handed to the view model before the read on the last line of init
        // starts.
        viewModel.init(school);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CSListAdapter());
        // Called after the adapter is attached, so whatever readListener does to dataArray can be
        // shown by the already attached adapter.
        viewModel.readCustomerServiceList(readListener);
    }


    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * These values double as ItemData data types, because getItemViewType returns the stored type
     * unchanged.
     */
    final static int VIEW_TYPE_HEAD = 1;
    final static int VIEW_TYPE_ITEM = 2;
    final static int VIEW_TYPE_LOADING = 3;
    final static int VIEW_TYPE_EMPTY = 4;
    /**
     * Built when the activity is constructed, so it already exists when init passes it to the view
     * model.
     */
    CSListViewModel.ReadCustomerServiceListener readListener = new CSListReadListener(this);

    class HeadViewHolder extends RecyclerView.ViewHolder {
        ImageView logoView;
        TextView schoolNameView;
        TextView describeView;

        public HeadViewHolder(View itemView) {
            super(itemView);
            logoView = (ImageView) itemView.findViewById(R.id.school_logo_view);
            schoolNameView = (TextView) itemView.findViewById(R.id.school_name);
            describeView = (TextView) itemView.findViewById(R.id.describe);
        }
    }

    public class CSListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Public handle on the enclosing activity for code that only holds the adapter, such as
         * the click listener built in CSItemViewHolder.
         */
        public final CSListActivity activity = CSListActivity.this;

        CSListAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;

            // A view type outside the four constants leaves viewHolder null.
            switch (viewType) {
                case VIEW_TYPE_HEAD:

                    View headView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_list_head_item, parent, false);
                    viewHolder = new HeadViewHolder(headView);
                    break;

                case VIEW_TYPE_ITEM:
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.cs_list_item, parent, false);
                    viewHolder = new CSItemViewHolder(itemView);
                    break;

                case VIEW_TYPE_LOADING:
                    viewHolder = new LoadingViewHolder(parent);
                    break;

                case VIEW_TYPE_EMPTY:
                    viewHolder = new EmptyViewHolder(parent);
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case VIEW_TYPE_HEAD:
                    HeadViewHolder headVH = (HeadViewHolder) holder;
                    headVH.schoolNameView.setText(school.getName());
                    // The count assumes every row except one is an account; for example a header
                    // plus three accounts gives size 4 and shows 4 - 1 = 3, while no account rows
                    // show 0.
                    headVH.describeView.setText(String.format("校方认证客服%d名", dataArray.isEmptyOfType(VIEW_TYPE_ITEM) ? 0 : dataArray.size() - 1));
                    // The logo loads asynchronously; the gray circle shows while loading and the
                    // default school image if loading fails.
                    imageRequestManager.getImageLoader().get(school.getLogoUrl(), ImageLoader.getImageListener(headVH.logoView, R.drawable.circle_bg_gray, R.drawable.default_school_image_90));

                    break;
                case VIEW_TYPE_ITEM:
                    CSItemViewHolder itemVH = (CSItemViewHolder) holder;
                    // Account rows must carry an AccountInfo payload, otherwise this cast fails.
                    final AccountInfo accountInfo = (AccountInfo) dataArray.get(position).getData();
                    itemVH.nameView.setText(accountInfo.getNickname());
                    itemVH.roleView.setText(accountInfo.getCsNickname());
                    final AccountInfo.Status status = accountInfo.getStatus();
                    // A missing status counts as offline, which picks the leave-a-message label
                    // and the second color.
                    boolean online = status != null && status.isOnline();
                    itemVH.statusView.setText(online ? "立即咨询" : "留言");
                    itemVH.statusView.setTextColor(online ? 0xfffe6a30 : 0xff7b7b7b);
                    imageRequestManager.setCircleImage(accountInfo.getPortraitUrl(), itemVH.avatar, R.drawable.circle_bg_gray, R.drawable.default_user_image_30);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return dataArray.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return dataArray.size();
        }

        public class CSItemViewHolder extends RecyclerView.ViewHolder {
            /**
             * Public handle on the owning adapter, passed with the holder to the click listener.
             */
            public final CSListAdapter adapter = CSListAdapter.this;
            ImageView avatar;
            TextView nameView;
            TextView roleView;
            TextView statusView;

            public CSItemViewHolder(View itemView) {
                super(itemView);
                avatar = (ImageView) itemView.findViewById(R.id.profile_image_view);
                nameView = (TextView) itemView.findViewById(R.id.user_name);
                roleView = (TextView) itemView.findViewById(R.id.role);
                statusView = (TextView) itemView.findViewById(R.id.status);
                // The listener is attached once per holder rather than on each bind, so it
                // receives the holder and adapter, not a fixed account.
                itemView.setOnClickListener(new CSListItemChatClickListener(this, CSListAdapter.this));
            }
        }
    }
}
