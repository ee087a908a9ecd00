/*
 * Lists online teachers in a paged-looking RecyclerView whose rows come from dataArray. init sets
 * the toolbar title, builds the list with a single loading row, then asks the view model for all
 * online accounts, with onlineListener receiving the results. The loading row reads
 * viewModel.isEnd() on each bind to choose between a spinner and a finished state. A scroll
 * listener is attached to the list, and every account row gets click listeners for the avatar and
 * the whole row.
 */
package com.velvano.eve.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.CSListIndexViewModel;
import com.velvano.eve.pojo.CSAccountInfo;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.CSAdapterChatClickListener;
import unnamed.CSAdapterProfileClickListener;
import unnamed.CSListScrollListener;
import unnamed.OnlineCSListListener;

/**
 * 老师在线列表界面
 */
@EActivity(R.layout.activity_cslist_index)
public class CSListIndexActivity extends EveActionBarActivity {
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    public RecyclerViewItemArray dataArray;
    @Bean
    public CSListIndexViewModel viewModel;
    RecyclerView.OnScrollListener scrollListener = new CSListScrollListener(this);
    public CSListIndexViewModel.OnlineCSListener onlineListener = new OnlineCSListListener(this);

    @AfterViews
    void init() {
        initActionBar();
        // dataArray is created inside initList before the adapter is attached, because the adapter
        // reads it for its row count.
        initList();
        viewModel.readAllOnlineCS(onlineListener);
    }

    /**
     * 初始化title bar
     */
    void initActionBar() {
        setActionBar(toolbar, "老师在线", true);
    }

    /**
     * 初始化列表
     */
    void initList() {
        dataArray = new RecyclerViewItemArray();
        // The list starts as this one loading row.
        dataArray.add(new ItemData(VIEW_TYPE_LOADING, null));

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CSAdapter(this));
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * Data types stored in ItemData must use these numbers, which differ from those in
     * CSListActivity.
     */
    final int VIEW_TYPE_EMPTY = 0;
    final int VIEW_TYPE_LOADING = 1;
    final int VIEW_TYPE_ITEM = 2;


    public class CSAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        private Context context;
        private LayoutInflater layoutInflater;
        private ImageRequestManager imageRequestManager;

        /**
         * Static accessor exposing the adapter's private context to the click listeners
         * constructed with the adapter.
         */
        public static Context getContext(CSAdapter adapter) {
            return adapter.context;
        }

        public CSAdapter(Context context) {
            this.context = context;
            this.layoutInflater = LayoutInflater.from(this.context);
            this.imageRequestManager = ImageRequestManager.getInstance(this.context);
        }

        @Override
        public int getItemViewType(int position) {
            return dataArray.get(position).getDataType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case VIEW_TYPE_EMPTY:
                    viewHolder = new EmptyViewHolder(parent);
                    break;
                case VIEW_TYPE_LOADING:
                    viewHolder = new LoadingViewHolder(parent);
                    break;
                case VIEW_TYPE_ITEM:
                    viewHolder = new CSItemViewHolder(layoutInflater.inflate(R.layout.widget_cs_item, parent, false));
                    break;
            }
            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case VIEW_TYPE_EMPTY:
                    break;
                case VIEW_TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    // Once the view model reports the end, the row stops loading and is hidden
                    // only when there are no account rows; for example zero accounts gives GONE,
                    // two accounts gives VISIBLE.
                    if (viewModel.isEnd()) {
                        loadingViewHolder.isLoading(false);
                        loadingViewHolder.itemView.setVisibility(dataArray.isEmptyOfType(VIEW_TYPE_ITEM) ? View.GONE : View.VISIBLE);
                    } else {
                        loadingViewHolder.isLoading(true);
                    }
                    break;
                case VIEW_TYPE_ITEM:
                    CSItemViewHolder itemViewHolder = (CSItemViewHolder) holder;
                    // Account rows must carry a CSAccountInfo payload.
                    final CSAccountInfo accountInfo = (CSAccountInfo) dataArray.get(position).getData();
                    // Listeners are rebuilt on every bind because recycled holders show different
                    // accounts, and each listener is bound to the account of this position.
                    itemViewHolder.avatar.setOnClickListener(new CSAdapterProfileClickListener(this, accountInfo));
                    itemViewHolder.nameView.setText(accountInfo.getNickname());

                    String platform = accountInfo.getPlatform();
                    String roleText;
                    // With a service nickname the role reads platform, a space, then the nickname;
                    // without one it is the platform alone.
                    if (accountInfo.getCsNickname() != null) {
                        roleText = platform + " " + accountInfo.getCsNickname();
                    } else {
                        roleText = platform;
                    }
                    itemViewHolder.roleView.setText(roleText);
                    imageRequestManager.setCircleImage(accountInfo.getPortraitUrl(), itemViewHolder.avatar, R.drawable.circle_bg_gray, R.drawable.default_user_image_30);

                    itemViewHolder.itemView.setOnClickListener(new CSAdapterChatClickListener(this, accountInfo));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return dataArray.size();
        }

        public class CSItemViewHolder extends RecyclerView.ViewHolder {
            ImageView avatar;
            TextView nameView;
            TextView roleView;

            public CSItemViewHolder(View itemView) {
                super(itemView);
                avatar = (ImageView) itemView.findViewById(R.id.profile_image_view);
                nameView = (TextView) itemView.findViewById(R.id.user_name);
                roleView = (TextView) itemView.findViewById(R.id.role);
            }
        }
    }


}
