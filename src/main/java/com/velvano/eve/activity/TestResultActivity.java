/*
 * Lists the user's test results, loaded through TestResultViewModel, in a RecyclerView whose rows
 * are typed ItemData entries. The list starts with a single loading entry, and initViews builds
 * the list before it asks the view model to read results with resultListener, so items and the
 * adapter exist before any callback can use them. The adapter picks an empty, loading or result
 * holder from each entry's data type and fills result rows with the course name, personality and
 * test date. The result and scroll listeners are separate classes that receive this activity,
 * which is why items, recyclerView and viewModel are public. buildURL builds a request URL from an
 * action, a platform flag and optional parameters.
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
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.mvvm.model.TestResultViewModel;
import com.velvano.eve.pojo.TestResult;
import com.velvano.tools.UserHelper;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Map;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Bean;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.ViewById;

import unnamed.TestResultItemClickListener;
import unnamed.TestResultListener;
import unnamed.TestResultScrollListener;

@EActivity(R.layout.activity_test_result)
public class TestResultActivity extends EveActionBarActivity {

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @Bean
    public TestResultViewModel viewModel;

    /**
     * Backing list for the adapter, read on every adapter call; each entry's data type is one of
     * the three constants below, and any edit needs a matching adapter notify call for the list to
     * show it.
     */
    public RecyclerViewItemArray items;

    public TestResultViewModel.ResultListener resultListener =
            new TestResultListener(this);

    RecyclerView.OnScrollListener scrollListener = new TestResultScrollListener(this);

    /**
     * Data types stored in ItemData and returned by getItemViewType; they must stay distinct and
     * match the cases in onCreateViewHolder and onBindViewHolder.
     */
    final int emptyType = 0;
    final int loadingType = 1;
    final int resultType = 2;

    @AfterViews
    void initViews() {
        setActionBar(toolbar, "测试结果", true);
        setupList();

        // The read starts only after setupList, so the listener can add rows to an existing list
        // and adapter.
        viewModel.readTestResult(resultListener);
    }

    void setupList() {
        items = new RecyclerViewItemArray();
        // A single loading entry lets the list show progress before the first result arrives.
        items.add(new ItemData(this.loadingType, null));

        TestResultActivity.this.recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TestResultActivity.this.recyclerView.setAdapter(new TestResultAdapter(this));
        TestResultActivity.this.recyclerView.addOnScrollListener(this.scrollListener);
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    public class TestResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        public final TestResultActivity activity = TestResultActivity.this;

        private LayoutInflater inflater;
        private Context context;

        public TestResultAdapter(Context context) {
            this.context = context;
            this.inflater = LayoutInflater.from(this.context);
        }

        @Override
        public int getItemViewType(int position) {
            // The view type is the entry's data type, so onCreateViewHolder receives one of the
            // three type constants.
            return items.get(position).getDataType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            switch (viewType) {
                case emptyType:
                    holder = new EmptyViewHolder(parent);
                    break;
                case loadingType:
                    holder = new LoadingViewHolder(parent);
                    break;
                case resultType:
                    View result = this.inflater.inflate(R.layout.test_result_item, parent, false);
                    holder = new ResultViewHolder(result);
                    break;
                default:
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            TestResult result;
            int type = this.getItemViewType(position);
            ResultViewHolder resultViewHolder = null;
            switch (type) {
                case resultType:
                    resultViewHolder = (ResultViewHolder) holder;
                    // Result entries carry a TestResult as their data; the cast depends on the
                    // type code matching the data.
                    result = (TestResult) TestResultActivity.this.items.get(position).getData();
                    resultViewHolder.testName.setText(result.getCourseName());
                    resultViewHolder.testResult.setText(result.getPersonality());
                    // getTestDate is used as epoch milliseconds and formatted as year-month-day
                    // with the CHINA locale; a new formatter is built on each bind.
                    resultViewHolder.time.setText(new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(new Date(result.getTestDate())));

                    // The listener is replaced on every bind with the result now shown, so a click
                    // on a recycled row refers to its current data.
                    resultViewHolder.itemView.setOnClickListener(new TestResultItemClickListener(this, result));
                    break;
                case loadingType:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    // Once the view model reports the end, the spinner stops; the footer stays
                    // visible only if at least one result row exists, so an empty list shows no
                    // footer.
                    if (TestResultActivity.this.viewModel.isEnd()) {
                        boolean isEmpty = TestResultActivity.this.items.isEmptyOfType(TestResultActivity.this.resultType);
                        loadingViewHolder.isLoading(false);
                        loadingViewHolder.itemView.setVisibility(isEmpty ? View.GONE : View.VISIBLE);
                    } else {
                        loadingViewHolder.isLoading(true);
                    }
                    break;

                default:
            }
        }

        @Override
        public int getItemCount() {
            return TestResultActivity.this.items.size();
        }

        public class ResultViewHolder extends RecyclerView.ViewHolder {

            TextView testName;
            TextView testResult;
            TextView time;

            public ResultViewHolder(View itemView) {
                super(itemView);
                testName = (TextView) itemView.findViewById(R.id.test_name);
                testResult = (TextView) itemView.findViewById(R.id.test_result);
                time = (TextView) itemView.findViewById(R.id.time);
            }
        }
    }

    /**
     * Builds action, then "?", then the platform parameter; the Android branch also adds the
     * stored user number when it is non-null and non-empty. Each map entry is appended as
     * &key=value without encoding, in the map's iteration order. For example, action "a", params
     * {k=v}, getbyWeb false and user number "42" give "a?platform=Android&userNumber=42&k=v".
     */
    public String buildURL(String action, Map<String, String> params, boolean getbyWeb) {

        StringBuilder url = new StringBuilder(action);
        url.append("?");

        if (getbyWeb) {
            url.append("platform=Web");
        } else {

            url.append("platform=Android");

            String userNumber = UserHelper.getUserNumber(this);
            if (userNumber != null && !userNumber.equals("")) {
                url.append("&userNumber=").append(userNumber);
            }
        }

        // A null or empty map adds nothing, so the URL ends after the platform or user number
        // part.
        if (params != null && params.size() > 0) {
            for (String key : params.keySet()) {
                url.append("&").append(key).append("=").append(params.get(key));
            }
        }

        // The finished URL is logged at error level under a tag that includes the getbyWeb flag.
        Log.e("BUILD URL:" + getbyWeb, url.toString());

        return url.toString();
    }
}
