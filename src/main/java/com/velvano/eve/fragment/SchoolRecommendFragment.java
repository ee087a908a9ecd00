/*
 * Lists recommended schools for a RecommendInfo, with a sort bar at the top, school rows, ads, a
 * loading row and an empty row kept in one typed item array. A RecommendActivity event with code 1
 * supplies the RecommendInfo and triggers reload, which resets the array, shows the refresh
 * spinner and asks the view model for results through recommendListener. Pulling to refresh
 * repeats the query with the current orderBy. The result, ad and scroll listeners are separate
 * classes that receive this fragment, and the adapter picks a holder and a binding by each item's
 * data type.
 */
package com.velvano.eve.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.activity.RecommendActivity;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.RecommendViewModel;
import com.velvano.eve.pojo.Advertisement;
import com.velvano.eve.pojo.RecommendInfo;
import com.velvano.eve.pojo.RecommendOrderBy;
import com.velvano.eve.pojo.RecommendSchool;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.AdViewHolder;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.RecommendResultListener;
import unnamed.RecommendAdListener;
import unnamed.RecommendScrollListener;
import unnamed.AdRemoveCallback;
import unnamed.OrderByClickListener;
import unnamed.SchoolClickListener2;
import unnamed.SchoolDetailClickListener;

@EFragment(R.layout.fragment_school_recommend)
public class SchoolRecommendFragment extends EveFragment implements SwipeRefreshLayout.OnRefreshListener {

    /**
     * Item data types stored in items; getItemViewType returns them directly, so
     * onCreateViewHolder and onBindViewHolder switch on the same values.
     */
    static final int TYPE_LOADING = 1;
    static final int TYPE_EMPTY = 2;
    static final int TYPE_SCHOOL = 3;
    static final int TYPE_ORDER = 4;
    static final int TYPE_AD = 5;

    /**
     * Indexed by refTypeId minus one: 1 picks the low icon, 2 the middle one, 3 the high one.
     */
    static final int[] PROBABILITY_ICONS = {R.drawable.probability_low,
            R.drawable.probability_middle,
            R.drawable.probability_high};

    public RecyclerViewItemArray items;

    public RecommendViewModel viewModel;

    ImageRequestManager imageRequestManager;

    /**
     * Sort order sent with every query and shown as the selected item in the sort bar; it starts
     * at RecommendScore.
     */
    public RecommendOrderBy orderBy = RecommendOrderBy.RecommendScore;

    @ViewById(R.id.refresh_layout)
    public SwipeRefreshLayout refreshLayout;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    public String TAG = SchoolRecommendFragment.class.getName();

    /**
     * Used by onRefresh, so every query, whether from a pull or from reload, reports to this same
     * listener.
     */
    public RecommendViewModel.SchoolRecommendListener recommendListener = new RecommendResultListener(this);

    RecyclerView.OnScrollListener scrollListener = new RecommendScrollListener(this);

    /**
     * Null until the first event arrives; onRefresh does nothing but stop the spinner while it is
     * null.
     */
    public RecommendInfo recommendInfo;

    @AfterViews
    void setupViews() {
        items = new RecyclerViewItemArray();
        List<ItemData> initItems = new ArrayList<>();
        // The sort bar is the only initial item, so after every reset the list begins with it and
        // any other rows follow.
        initItems.add(new ItemData(TYPE_ORDER, null));
        items.setInitItems(initItems);
        items.reset();
        viewModel = new RecommendViewModel(getActivity());
        imageRequestManager = ImageRequestManager.getInstance(getActivity());
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new RecommendAdapter());
        recyclerView.addOnScrollListener(scrollListener);
        refreshLayout.setColorSchemeColors(getResources().getColor(R.color.primaryOrangeColor));
        refreshLayout.setOnRefreshListener(this);
        DisplayMetrics dm = getResources().getDisplayMetrics();
        // The spinner starts 10dp and ends 50dp from the top, converted to pixels with the screen
        // density.
        refreshLayout.setProgressViewOffset(false, (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, dm), (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 50, dm));
    }

    public void loadAdvertisement() {
        viewModel.readAdvertisement(new RecommendAdListener(this));
    }

    @Override
    public void onRefresh() {
        if (recommendInfo == null) {
            // Nothing to query yet, so the spinner a pull started is stopped at once instead of
            // spinning on.
            refreshLayout.setRefreshing(false);
            return;
        }
        viewModel.startRecommend(recommendInfo, orderBy, recommendListener);
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * The MainThread suffix makes EventBus deliver this on the UI thread, where reload touches the
     * list and the spinner.
     */
    public void onEventMainThread(RecommendActivity.Event event) {
        switch (event.getEvent()) {
            case 1:
                recommendInfo = event.getRecommendInfo();
                reload();
                break;
            default:
                break;
        }
    }

    public void reload() {
        // Clearing back to the sort bar and notifying before the query keeps old results from
        // showing under a new RecommendInfo.
        items.reset();
        recyclerView.getAdapter().notifyDataSetChanged();
        // The spinner is shown by hand because onRefresh is called directly here rather than by a
        // pull gesture.
        refreshLayout.setRefreshing(true);
        onRefresh();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Plain registration, unlike a sticky one, so events posted while stopped are not
        // replayed.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public class RecommendAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final SchoolRecommendFragment fragment = SchoolRecommendFragment.this;

        RecommendAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int type) {
            RecyclerView.ViewHolder holder = null;
            switch (type) {
                // Any type outside the five constants leaves holder null.
                case TYPE_LOADING:
                    holder = new LoadingViewHolder(viewGroup);
                    break;
                case TYPE_EMPTY:
                    holder = new EmptyViewHolder(viewGroup);
                    break;
                case TYPE_SCHOOL:
                    View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.school_recommend_item, viewGroup, false);
                    holder = new SchoolViewHolder(view);
                    break;
                case TYPE_ORDER:
                    view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.school_recommend_order_item, viewGroup, false);
                    holder = new OrderViewHolder(view);
                    break;
                case TYPE_AD:
                    holder = new AdViewHolder(viewGroup);
                    break;
            }
            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            RecommendSchool school;
            switch (getItemViewType(i)) {
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) viewHolder;
                    // The row shows loading while the view model reports more results, and is
                    // hidden while there are no school rows, so an empty list shows no loading
                    // footer.
                    loadingViewHolder.isLoading(!viewModel.isEnd());
                    loadingViewHolder.itemView.setVisibility(items.isEmptyOfType(TYPE_SCHOOL) ? View.GONE : View.VISIBLE);
                    break;
                case TYPE_SCHOOL:
                    school = (RecommendSchool) items.get(i).getData();
                    SchoolViewHolder schoolViewHolder = (SchoolViewHolder) viewHolder;
                    imageRequestManager.setImage(school.getLogoUrl(), schoolViewHolder.logoView, R.drawable.circle_bg_gray, R.drawable.default_school_image_90);
                    schoolViewHolder.nameView.setText(school.getName());
                    int refType = school.getRefTypeId();
                    // refTypeId must be 1 to 3; other values fall outside the array.
                    schoolViewHolder.admissionIcon.setImageResource(PROBABILITY_ICONS[refType - 1]);
                    // Recommend score (0-100) mapped to three stars in half-star steps
                    int star = (int) Math.floor((school.getRecommendScore() + 0.1) / 100 * 6 + 0.5);
                    // star counts half-stars from 0 to 6: a score of 75 gives floor(75.1 / 100 * 6
                    // + 0.5) = floor(5.006) = 5, so the first two stars are full and the third
                    // half; 50 gives 3, one full and one half; 0 gives 0, all empty; 100 gives 6,
                    // all full.
                    schoolViewHolder.starViews[0].setImageResource(star > 0 ? (star > 1 ? R.drawable.star_full : R.drawable.star_half) : R.drawable.star_empty);
                    schoolViewHolder.starViews[1].setImageResource(star > 2 ? (star > 3 ? R.drawable.star_full : R.drawable.star_half) : R.drawable.star_empty);
                    schoolViewHolder.starViews[2].setImageResource(star > 4 ? (star > 5 ? R.drawable.star_full : R.drawable.star_half) : R.drawable.star_empty);
                    // The probability is a fraction turned into a whole percent by truncation, so
                    // 0.876 shows as 87.
                    schoolViewHolder.scorePredictionView.setText(String.format(getString(R.string.score_prediction), school.getRefScore(), (int) (school.getProbability() * 100)));
                    // Without a platform hash id the question button is greyed and disabled; with
                    // one it is enabled and its icon depends on isCs.
                    if (TextUtils.isEmpty(school.getPlatformHashId())) {
                        schoolViewHolder.questButton.setImageResource(R.drawable.question_disable);
                        schoolViewHolder.questButton.setEnabled(false);
                    } else {
                        schoolViewHolder.questButton.setEnabled(true);
                        schoolViewHolder.questButton.setImageResource(school.isCs() ? R.drawable.question_teacher : R.drawable.question_enable);
                    }
                    // City and batch are hidden when empty so the row keeps no blank space for
                    // them.
                    schoolViewHolder.provinceView.setVisibility(TextUtils.isEmpty(school.getCity()) ? View.GONE : View.VISIBLE);
                    schoolViewHolder.provinceView.setText(school.getCity());

                    schoolViewHolder.batchView.setVisibility(TextUtils.isEmpty(school.getBatch()) ? View.GONE : View.VISIBLE);
                    schoolViewHolder.batchView.setText(school.getBatch());
                    break;
                case TYPE_ORDER:
                    OrderViewHolder orderViewHolder = (OrderViewHolder) viewHolder;
                    orderViewHolder.orderItems[0].setSelected(RecommendOrderBy.RecommendScore.equals(orderBy));
                    orderViewHolder.orderItems[1].setSelected(RecommendOrderBy.SchoolRank.equals(orderBy));
                    orderViewHolder.orderItems[2].setSelected(RecommendOrderBy.RefScore.equals(orderBy));
                    break;
                case TYPE_AD:
                    AdViewHolder adViewHolder = (AdViewHolder) viewHolder;
                    Advertisement ad = (Advertisement) items.get(i).getData();
                    adViewHolder.setup(ad, getActivity());
                    // Holders are recycled, so the remove callback is attached only the first time
                    // this holder binds an ad.
                    if (adViewHolder.getAdRemoveListener() == null) {
                        adViewHolder.setAdRemoveListener(new AdRemoveCallback(this));
                    }
                    break;
                case TYPE_EMPTY:
                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // Every position must exist in items; the stored data type decides both the holder and
            // the binding.
            return items.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class SchoolViewHolder extends RecyclerView.ViewHolder {

            /**
             * Lets the click listeners reach the adapter and, through its fragment field, the
             * fragment.
             */
            public final RecommendAdapter adapter = RecommendAdapter.this;

            ImageView logoView;
            TextView nameView;
            ImageView admissionIcon;
            TextView scorePredictionView;
            ImageButton questButton;
            TextView provinceView;
            TextView batchView;
            ImageView[] starViews;

            public SchoolViewHolder(View itemView) {
                super(itemView);
                logoView = (ImageView) itemView.findViewById(R.id.school_logo_view);
                nameView = (TextView) itemView.findViewById(R.id.school_name);
                admissionIcon = (ImageView) itemView.findViewById(R.id.admission_icon);
                scorePredictionView = (TextView) itemView.findViewById(R.id.score_prediction);
                questButton = (ImageButton) itemView.findViewById(R.id.quest_btn);
                provinceView = (TextView) itemView.findViewById(R.id.province);
                batchView = (TextView) itemView.findViewById(R.id.batch);
                starViews = new ImageView[3];
                starViews[0] = (ImageView) itemView.findViewById(R.id.star1);
                starViews[1] = (ImageView) itemView.findViewById(R.id.star2);
                starViews[2] = (ImageView) itemView.findViewById(R.id.star3);
                // The question button and the whole row get separate listeners, each given this
                // holder and the adapter.
                questButton.setOnClickListener(new SchoolClickListener2(this, RecommendAdapter.this));
                itemView.setOnClickListener(new SchoolDetailClickListener(this, RecommendAdapter.this));
            }
        }

        public class OrderViewHolder extends RecyclerView.ViewHolder {

            public final RecommendAdapter adapter = RecommendAdapter.this;

            View[] orderItems = new View[3];

            public OrderViewHolder(View itemView) {
                super(itemView);
                orderItems[0] = itemView.findViewById(R.id.order_item1);
                // The tags 0 to 2 are the only thing that differs between the three items handed
                // to the shared listener; onBindViewHolder treats index 0 as RecommendScore, 1 as
                // SchoolRank and 2 as RefScore.
                orderItems[0].setTag(0);
                orderItems[1] = itemView.findViewById(R.id.order_item2);
                orderItems[1].setTag(1);
                orderItems[2] = itemView.findViewById(R.id.order_item3);
                orderItems[2].setTag(2);
                OrderByClickListener listener = new OrderByClickListener(this, RecommendAdapter.this);
                orderItems[0].setOnClickListener(listener);
                orderItems[1].setOnClickListener(listener);
                orderItems[2].setOnClickListener(listener);
            }
        }
    }
}
