/*
 * Shows a swipe-to-refresh list of news, and a tapped item opens its URL in WebActivity.
 * NewsViewModel reads news into the shared itemArray through readNewsListener. NewsListAdapter
 * binds each row by its stored type as a news row, a loading footer or an empty row. The first
 * load does not start when the views are built; it starts when onPagerSelected finds the list
 * empty. The fragment itself handles clicks on every news row and finds the item through the
 * holder stored as the view's tag.
 */
package com.velvano.eve.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.WebActivity_;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.NewsViewModel;
import com.velvano.eve.pojo.News;
import com.velvano.utils.EveLog;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.text.SimpleDateFormat;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.NewsReadListener;
import unnamed.NewsRefreshTask;
import unnamed.NewsScrollListener;

@EFragment(R.layout.fragment_news)
public class NewsListFragment extends EveFragment implements SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, ViewPagerFragment {

    /**
     * Row types stored in each ItemData; the adapter's create and bind switches rely on these
     * three staying distinct.
     */
    private static final int TYPE_NEWS = 1;

    private static final int TYPE_LOADING = 2;

    private static final int TYPE_EMPTY = 3;

    private static final String TAG = NewsListFragment.class.getName();

    @ViewById(R.id.news_recycler_view)
    public RecyclerView recyclerView;

    @ViewById(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    /**
     * AndroidAnnotations fills this from the IsPopular fragment argument. It stays false without
     * that argument and is handed to readNewsReset on each refresh.
     */
    @FragmentArg("IsPopular")
    boolean isPopular = false;

    /**
     * The pattern gives a two-digit year, month and day joined by hyphens. SimpleDateFormat is not
     * thread-safe, and this instance is used only while binding rows on the UI thread.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("yy-MM-dd");

    ImageRequestManager imageRequestManager;

    public RecyclerViewItemArray itemArray;

    public NewsViewModel viewModel;

    @AfterViews
    void setUp() {
        initData();
        initViews();
    }

    private void initData() {
        imageRequestManager = ImageRequestManager.getInstance(getActivity());
        // Rows and model are created once per fragment instance, only while viewModel is null, so
        // a rebuilt view keeps the news already loaded.
        if (viewModel == null) {
            itemArray = new RecyclerViewItemArray();
            viewModel = new NewsViewModel(getActivity());
        }
    }

    private void initViews() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.primaryOrangeColor);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new NewsListAdapter());
        // scrollListener is set by a field initializer during construction, so it exists here
        // although it is declared further down.
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onClick(View v) {
        // Only a click from a view whose id is news_content opens a page; any other id is ignored.
        switch (v.getId()) {
            case R.id.news_content:
                // The holder stored as the tag gives the row's adapter position at click time,
                // which stays correct after rows above it are inserted or removed.
                NewsListAdapter.NewsViewHolder holder = (NewsListAdapter.NewsViewHolder) v.getTag();
                News news = (News) itemArray.get(holder.getAdapterPosition()).getData();
                // The news URL goes to WebActivity under the extra key url.
                WebActivity_.intent(this).extra("url", news.getUrl()).start();
                break;
        }
    }

    public NewsViewModel.ReadNewsListener readNewsListener = new NewsReadListener(this);

    RecyclerView.OnScrollListener scrollListener = new NewsScrollListener(this);

    @Override
    public void onRefresh() {
        // The reset, given isPopular, comes before the read so that readNews starts from the reset
        // state; the results arrive through readNewsListener.
        viewModel.readNewsReset(isPopular);
        viewModel.readNews(readNewsListener);
    }

    @Override
    public void onPagerSelected() {
        EveLog.d(TAG, "onPagerSelected = " + TAG);
        // setUp must have run first, since itemArray is created in initData. The load starts only
        // when nothing is shown yet, so selecting a page that already holds news again does not
        // reload it; the task runs on the UI thread 200 ms later.
        if (itemArray.isEmpty()) {
            refreshLayout.postDelayed(new NewsRefreshTask(this), 200L);
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    class NewsListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_NEWS:
                    holder = new NewsViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.news_item, parent, false));
                    break;
                case TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
                    break;
                case TYPE_EMPTY:
                    holder = new EmptyViewHolder(parent);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_NEWS:
                    NewsViewHolder newsViewHolder = (NewsViewHolder) holder;
                    News news = (News) itemArray.get(position).getData();
                    // The logo uses grey300 for both the placeholder and the error image.
                    imageRequestManager.setImage(news.getLogoUrl(), newsViewHolder.imageView, R.color.grey300, R.color.grey300);
                    newsViewHolder.titleView.setText(news.getTitle());
                    newsViewHolder.bodyView.setText(news.getContent());
                    // Long.valueOf turns the date into a Long, which format treats as epoch
                    // milliseconds.
                    newsViewHolder.timeView.setText(dateFormat.format(Long.valueOf(news.getDate())));
                    break;
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    // The spinner state follows whether the view model has reached the end.
                    loadingViewHolder.isLoading(!viewModel.isEnd());
                    // The footer is hidden while there are no news rows, so an empty list shows no
                    // loading row.
                    loadingViewHolder.itemView.setVisibility(itemArray.isEmptyOfType(TYPE_NEWS) ? View.GONE : View.VISIBLE);
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return itemArray.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return itemArray.size();
        }

        class NewsViewHolder extends RecyclerView.ViewHolder {
            ImageView imageView;
            TextView titleView;
            TextView bodyView;
            TextView timeView;

            public NewsViewHolder(View itemView) {
                super(itemView);
                imageView = (ImageView) itemView.findViewById(R.id.news_image);
                titleView = (TextView) itemView.findViewById(R.id.news_title);
                bodyView = (TextView) itemView.findViewById(R.id.news_body);
                timeView = (TextView) itemView.findViewById(R.id.time);
                // Both the news_content view and the whole row get this fragment as listener and
                // this holder as tag, but onClick acts only on the news_content id.
                itemView.findViewById(R.id.news_content).setOnClickListener(NewsListFragment.this);
                itemView.findViewById(R.id.news_content).setTag(this);
                itemView.setOnClickListener(NewsListFragment.this);
                itemView.setTag(this);

            }
        }

    }

}
