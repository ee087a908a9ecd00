/*
 * Lists the user's course and test items read through CourseBuyViewModel. After the views are
 * bound, initViews sets the toolbar, seeds the list with a single loading row, and asks the view
 * model to read items with courseListener. courseListener and the scroll listener both hold a
 * reference back to this activity. The inner adapter maps each row's data type straight to one of
 * three view types. It binds course rows and the loading footer, reading the shared items array
 * and the view model's end flag. buildURL separately assembles a query-string URL tagged with the
 * platform and, when not for the web, the stored user number.
 */
package com.velvano.eve.activity;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.CourseBuyViewModel;
import com.velvano.eve.pojo.Course;
import com.velvano.eve.pojo.GiftTestType;
import com.velvano.tools.UserHelper;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.CourseBuyListener;
import unnamed.CourseBuyScrollListener;
import unnamed.CourseClickListener;

@EActivity(R.layout.activity_course_buy)
public class CourseBuyActivity extends EveActionBarActivity {

    /**
     * Assigned by the subclass in onCreate before the layout is set, so it is ready when initViews
     * calls it.
     */
    @Bean
    public CourseBuyViewModel viewModel;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Shared with the adapter; every row's data type must be one of the three view-type constants
     * below.
     */
    public RecyclerViewItemArray items;
    @ViewById(R.id.toolbar)
    Toolbar toolbar;
    /**
     * Built at construction with this activity and attached to the list in setupRecyclerView.
     */
    RecyclerView.OnScrollListener scrollListener = new CourseBuyScrollListener(this);
    /**
     * Passed to readMyCourse, so results from the view model flow back through this listener.
     */
    public CourseBuyViewModel.CourseListener courseListener = new CourseBuyListener(this);
    /**
     * These values must equal the data types stored in items, because getItemViewType returns the
     * data type unchanged.
     */
    final int viewTypeEmpty = 0;
    final int viewTypeLoading = 1;
    final int viewTypeCourse = 2;

    @AfterViews
    void initViews() {
        setActionBar(toolbar, "已购买", true);
        setupRecyclerView();
        // Reading starts only after the adapter is attached, so rows added by the listener have an
        // adapter to show them.
        viewModel.readMyCourse(courseListener);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    void setupRecyclerView() {
        items = new RecyclerViewItemArray();
        // Seeded with one loading row so the list shows a loading footer until results arrive.
        items.add(new ItemData(viewTypeLoading, null));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new CourseAdapter(this));
        recyclerView.addOnScrollListener(scrollListener);
    }

    public class CourseAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Exposes the enclosing activity to holders of the adapter, such as the click listeners
         * created in onBindViewHolder.
         */
        public final CourseBuyActivity activity = CourseBuyActivity.this;

        private Context context;
        private LayoutInflater inflater;
        private ImageRequestManager imageRequestManager;

        public class CourseViewHolder extends RecyclerView.ViewHolder {

            ImageView logoView;
            TextView nameView;
            TextView introView;
            TextView actionButton;

            public CourseViewHolder(View itemView) {
                super(itemView);
                logoView = (ImageView) itemView.findViewById(R.id.course_buy_logo);
                nameView = (TextView) itemView.findViewById(R.id.course_buy_name);
                introView = (TextView) itemView.findViewById(R.id.course_buy_intro);
                actionButton = (TextView) itemView.findViewById(R.id.course_buy_btn);
            }
        }

        public CourseAdapter(Context context) {
            this.context = context;
            inflater = LayoutInflater.from(this.context);
            imageRequestManager = ImageRequestManager.getInstance(this.context);
        }

        @Override
        public int getItemViewType(int position) {
            // The item's data type is used directly as the view type.
            return items.get(position).getDataType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            // A type outside the three cases falls to default and this method returns a null
            // holder.
            switch (viewType) {
                case viewTypeCourse:
                    View view = inflater.inflate(R.layout.course_buy_item, parent, false);
                    holder = new CourseViewHolder(view);
                    break;
                case viewTypeLoading:
                    holder = new LoadingViewHolder(parent);
                    break;
                case viewTypeEmpty:
                    holder = new EmptyViewHolder(parent);
                    break;
                default:
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case viewTypeCourse:
                    final CourseViewHolder courseHolder = (CourseViewHolder) holder;
                    final Course course = (Course) items.get(position).getData();
                    courseHolder.nameView.setText(course.getName());
                    courseHolder.introView.setText(course.getContent());
                    // A missing type is written back as Course on the shared item, so later binds
                    // of the same item see it set.
                    if (course.getType() == null) {
                        course.setType(GiftTestType.Course);
                    }
                    // Tests get a label chosen by getTested plus orange styling; every other type
                    // gets the course label with blue styling.
                    if (course.getType().equals(GiftTestType.Test)) {
                        courseHolder.actionButton.setText(course.getTested() ? "查看结果" : "开始测试");
                        courseHolder.actionButton.setTextColor(getResources().getColor(R.color.orange01));
                        courseHolder.actionButton.setBackgroundResource(R.drawable.btn_bg_buy_test);
                    } else {
                        courseHolder.actionButton.setText("课程详情");
                        courseHolder.actionButton.setTextColor(getResources().getColor(R.color.blue01));
                        courseHolder.actionButton.setBackgroundResource(R.drawable.btn_bg_buy_course);
                    }
                    // Loads the logo into logoView, showing grey300 both while loading and if the
                    // load fails.
                    imageRequestManager.getImageLoader().get(course.getLogoUrl(),
                            ImageLoader.getImageListener(courseHolder.logoView, R.color.grey300, R.color.grey300));
                    // The listener receives the adapter and this row's course; a new one is made
                    // on each bind.
                    courseHolder.itemView.setOnClickListener(new CourseClickListener(this, course));
                    break;
                case viewTypeLoading:
                    LoadingViewHolder loading = (LoadingViewHolder) holder;
                    // Once the view model reports the end, the spinner stops; the footer is hidden
                    // if items has no course-type rows, so an empty result shows no footer. Before
                    // the end it keeps spinning.
                    if (viewModel.isEnd()) {
                        loading.isLoading(false);
                        loading.itemView.setVisibility(items.isEmptyOfType(viewTypeCourse)? View.GONE : View.VISIBLE);
                    } else {
                        loading.isLoading(true);
                    }
                    break;
                default:
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }


    /**
     * Starts with "?platform=Web" or "?platform=Android". The Android form adds "&userNumber="
     * only when a non-empty number is stored. Each param is then added as "&key=value", unencoded
     * and in map order. Example: base "/p", params {a=1}, isWeb true gives "/p?platform=Web&a=1".
     */
    public String buildURL(String baseUrl, Map<String, String> params, boolean isWeb) {
        StringBuilder urlBuilder = new StringBuilder(baseUrl);
        urlBuilder.append("?");
        if (isWeb) {
            urlBuilder.append("platform=Web");
        } else {
            String userNumber;
            urlBuilder.append("platform=Android");
            userNumber = UserHelper.getUserNumber(this);
            if (userNumber != null && !userNumber.equals(""))
                urlBuilder.append("&userNumber=").append(userNumber);
        }

        if (params != null && params.size() > 0) {
            for (String key : params.keySet())
                urlBuilder.append("&").append(key).append("=").append(params.get(key));
        }

        // Writes the full URL to the log at error level, tagged with the isWeb flag.
        Log.e("BUILD URL:" + isWeb, urlBuilder.toString());
        return urlBuilder.toString();
    }
}
