/*
 * Shows a swipe-to-refresh list of gift courses and tests inside a pager. When its views are
 * bound, it creates the item array and GiftTestViewModel once per fragment instance, then attaches
 * an adapter and a scroll listener to the RecyclerView and hooks up pull-to-refresh. A refresh
 * resets the view model and reads all courses into courseListener. When the page is selected while
 * the array is still empty, a runnable holding the fragment is posted after 200 ms.
 * GiftTestAdapter turns each row's data type into a header, title, course, loading or empty
 * holder, and buildURL assembles query strings with platform, user and extra parameters.
 */
package com.velvano.eve.fragment;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.GiftTestViewModel;
import com.velvano.eve.pojo.Course;
import com.velvano.eve.pojo.GiftTestType;
import com.velvano.tools.UserHelper;
import com.velvano.utils.EveLog;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.Iterator;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.GiftTestScrollListener;
import unnamed.GiftTestCourseListener;
import unnamed.GiftTestRefreshRunnable;
import unnamed.GiftTestBuyClickListener;
import unnamed.GiftTestResultClickListener;
import unnamed.GiftTestRedeemClickListener;
import unnamed.GiftTestCourseClickListener;

@EFragment(R.layout.fragment_gift_test)
public class GiftTestFragment extends EveFragment implements SwipeRefreshLayout.OnRefreshListener, ViewPagerFragment {
    /**
     * Fully qualified class name, used as the log tag in onPagerSelected.
     */
    private static final String TAG = GiftTestFragment.class.getName();

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    @ViewById(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    public RecyclerViewItemArray items;
    public GiftTestViewModel viewModel;

    /**
     * Both listeners are built with this fragment when the instance is created, before any view
     * exists.
     */
    RecyclerView.OnScrollListener scrollListener = new GiftTestScrollListener(this);
    public GiftTestViewModel.CourseListener courseListener = new GiftTestCourseListener(this);

    /**
     * Row data types for this list. The values differ from those of the other list fragments, so
     * an ItemData row only means something within this adapter.
     */
    final int TYPE_EMPTY = 0;
    final int TYPE_LOADING = 1;
    final int TYPE_HEADER = 2;
    final int TYPE_TITLE = 3;
    final int TYPE_COURSE = 4;

    /**
     * Data is set up first because the adapter, refresh handler and pager callback all read items
     * and viewModel.
     */
    @AfterViews
    void initViews() {
        initData();
        setupRecyclerView();
        setupRefreshLayout();
    }

    void initData() {
        // Guarded so that a new view for the same fragment instance keeps the existing items and
        // view model. Unlike the other lists, this array starts empty, with no loading row.
        if (viewModel == null) {
            Log.i("TAG", "init");
            items = new RecyclerViewItemArray();
            viewModel = new GiftTestViewModel(getActivity());
        }
    }

    void setupRefreshLayout() {
        refreshLayout.setOnRefreshListener(this);
        refreshLayout.setColorSchemeResources(R.color.primaryOrangeColor);
    }

    void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Each view gets a new adapter, but the adapter reads the fragment's items, so rows loaded
        // earlier show again.
        recyclerView.setAdapter(new GiftTestAdapter(getActivity()));
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onRefresh() {
        // The reset runs before the read, and the read's results go to courseListener.
        viewModel.readCourseReset();
        viewModel.readAllcourse(courseListener);
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    @Override
    public void onPagerSelected() {
        EveLog.d(TAG, "onPagerSelected = " + TAG);
        // Only an empty array triggers the delayed runnable; once rows exist, selecting the page
        // again does nothing.
        if (items.isEmpty()) {
            refreshLayout.postDelayed(new GiftTestRefreshRunnable(this), 200);
        }
    }


    /***
     * @param url
     * @param map
     * @param onlyPlatform
     * @return assemble requested url
     */
    public String buildURL(String url, Map<String, String> map, boolean onlyPlatform) {
        // For example, url "/list" with onlyPlatform true and map {page=2} gives
        // "/list?platform=Web&page=2". The same call with onlyPlatform false and user number 7
        // gives "/list?platform=Android&userNumber=7&page=2".
        StringBuilder sb = new StringBuilder(url);
        sb.append("?");
        if (onlyPlatform) {
            sb.append("platform=").append("Web");
        } else {
            sb.append("platform=").append("Android");
            String userNumber = UserHelper.getUserNumber(getActivity());
            // A null or empty user number leaves the parameter out entirely.
            if (userNumber != null && !userNumber.equals(""))
                sb.append("&userNumber=").append(userNumber);
        }

        // Keys and values are appended as given, in the map's own iteration order; a null or empty
        // map adds nothing after the platform part.
        if (map != null && map.size() > 0) {
            Iterator<String> iterator = map.keySet().iterator();
            while (iterator.hasNext()) {
                String key = iterator.next();
                sb.append("&").append(key).append("=").append(map.get(key));
            }
        }
        // Logs the full URL at error level, with the flag in the tag.
        Log.e("BUILD URL:" + onlyPlatform, sb.toString());
        return sb.toString();
    }

    /**
     * Adapter over the fragment's items. It also reads viewModel to decide the state of the
     * loading row.
     */
    public class GiftTestAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Exposes the enclosing fragment to code that holds only the adapter.
         */
        public final GiftTestFragment fragment = GiftTestFragment.this;
        private Context context;
        private LayoutInflater inflater;
        private ImageRequestManager imageManager;

        public GiftTestAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            imageManager = ImageRequestManager.getInstance(this.context);
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_HEADER:
                    holder = new HeaderViewHolder(inflater.inflate(R.layout.gift_head_item, parent, false));
                    break;
                case TYPE_TITLE:
                    holder = new TitleViewHolder(inflater.inflate(R.layout.gift_title_item, parent, false));
                    break;
                case TYPE_EMPTY:
                    holder = new EmptyViewHolder(parent);
                    break;
                case TYPE_COURSE:
                    holder = new CourseViewHolder(inflater.inflate(R.layout.gift_body_item, parent, false));
                    break;
                case TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (this.getItemViewType(position)) {
                case TYPE_LOADING:
                    LoadingViewHolder vh = (LoadingViewHolder) holder;
                    // Once the view model reports the end, the spinner stops, and the row is
                    // hidden when isEmptyOfType reports true for course rows. Until then the row
                    // keeps loading.
                    if (viewModel.isEnd()) {
                        vh.isLoading(false);
                        vh.itemView.setVisibility(items.isEmptyOfType(TYPE_COURSE) ? View.GONE : View.VISIBLE);
                    } else {
                        vh.isLoading(true);
                    }
                    break;

                case TYPE_HEADER:
                    HeaderViewHolder hvh = (HeaderViewHolder) holder;
                    // Each bind of the header makes new listeners, each holding this adapter.
                    hvh.boughtImg.setOnClickListener(new GiftTestBuyClickListener(this));
                    hvh.testResultImg.setOnClickListener(new GiftTestResultClickListener(this));
                    hvh.exchangeImg.setOnClickListener(new GiftTestRedeemClickListener(this));
                    break;

                case TYPE_COURSE:
                    CourseViewHolder cvh = (CourseViewHolder) holder;
                    Course item = (Course) items.get(position).getData();
                    cvh.name.setText(item.getName());
                    cvh.price.setText("\uffe5 " + item.getPrice());
                    cvh.buyerCount.setText(item.getBuyerCount() + "\u4eba\u8d2d\u4e70");
                    // A missing type is written back into the item as Course, so this bind and all
                    // later binds of the item treat it as a course.
                    if (item.getType() == null)
                        item.setType(GiftTestType.Course);
                    if (item.getType().equals(GiftTestType.Course)) {
                        cvh.type.setText("\u8bfe\u7a0b");
                        cvh.type.setBackgroundResource(R.drawable.btn_bg_course);
                    } else {
                        cvh.type.setText("\u6d4b\u8bc4");
                        cvh.type.setBackgroundResource(R.drawable.btn_bg_test);
                    }
                    // Visibility is set both ways on every bind because holders are recycled
                    // between courses.
                    cvh.buyButton.setVisibility(item.getBought() ? View.VISIBLE : View.GONE);
                    // grey300 is passed for both fallback resources of the logo.
                    imageManager.setImage(item.getLogoUrl(), cvh.logo, R.color.grey300, R.color.grey300);
                    // The listener is replaced on each bind, so a recycled row always carries the
                    // course it now shows.
                    cvh.itemView.setOnClickListener(new GiftTestCourseClickListener(this, item));
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class HeaderViewHolder extends RecyclerView.ViewHolder {
            ImageView boughtImg, testResultImg, exchangeImg;

            public HeaderViewHolder(View view) {
                super(view);
                boughtImg = (ImageView) view.findViewById(R.id.bought_img);
                testResultImg = (ImageView) view.findViewById(R.id.test_result_img);
                exchangeImg = (ImageView) view.findViewById(R.id.exchange_img);
            }
        }

        public class TitleViewHolder extends RecyclerView.ViewHolder {
            TextView title;

            public TitleViewHolder(View view) {
                super(view);
                title = (TextView) view.findViewById(R.id.title);
            }
        }

        public class CourseViewHolder extends RecyclerView.ViewHolder {
            ImageView logo;
            TextView name;
            TextView buyerCount;
            TextView price;
            TextView type;
            TextView buyButton;

            public CourseViewHolder(View view) {
                super(view);
                logo = (ImageView) view.findViewById(R.id.course_logo);
                name = (TextView) view.findViewById(R.id.course_name);
                buyerCount = (TextView) view.findViewById(R.id.course_buyer_count);
                price = (TextView) view.findViewById(R.id.course_price);
                buyButton = (TextView) view.findViewById(R.id.course_buy);
                type = (TextView) view.findViewById(R.id.type);
            }
        }

    }
}
