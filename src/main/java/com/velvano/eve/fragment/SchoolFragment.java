/*
 * Shows the user's followed schools and majors in one RecyclerView whose rows are typed ItemData
 * entries kept in the fragment's RecyclerViewItemArray. initViews builds the rows once, as a top
 * panel held as an init item plus a loading row, and then attaches SchoolAdapter. Each time the
 * pager selects this page, onPagerSelected asks SchoolViewModel to read the followings and passes
 * it a SchoolFollowingCallback built with this fragment. The adapter maps each row's data type to
 * a layout and a holder, and each holder attaches listener objects that receive both the holder
 * and the adapter. The two section headers show their empty view by checking whether items holds
 * any row of the matching item type.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.daimajia.swipe.SwipeLayout;
import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.SchoolViewModel;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.School;
import com.velvano.utils.EveLog;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.SchoolFollowingCallback;
import unnamed.MajorItemOpenClickListener;
import unnamed.MajorSwipeToggleListener;
import unnamed.MajorUnfollowClickListener;
import unnamed.SchoolItemDetailClickListener;
import unnamed.SchoolSwipeToggleListener;
import unnamed.SchoolUnfollowClickListener;
import unnamed.SchoolMenuClickListener;

@EFragment(R.layout.plugin_school)
public class SchoolFragment extends EveFragment implements ViewPagerFragment {

    /**
     * View-type codes stored as each ItemData's data type. getItemViewType returns them unchanged,
     * so each code must be distinct, and a new one needs a case in onCreateViewHolder and, if it
     * shows data, in onBindViewHolder.
     */
    final static int TYPE_TOP_PANEL = 1;
    final static int TYPE_FOLLOWING_HEADER = 4;

    final static int TYPE_SCHOOL_LIKE = 3;
    final static int TYPE_LOADING = 7;

    final static int TYPE_MAJOR_LIKE = 5;
    final static int TYPE_LIKED_MAJOR_HEADER = 6;
    static final String TAG = SchoolFragment.class.getName();

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    /**
     * Rebuilt on every initViews call, so a recreated view gets a fresh view model while items is
     * kept.
     */
    public SchoolViewModel viewModel;

    /**
     * Row model read live by the adapter and public to code outside the fragment. It outlives view
     * recreation because initViews only builds it when it is still null.
     */
    public RecyclerViewItemArray items;
    ImageRequestManager imageRequestManager;

    public SchoolFragment() {
    }

    @AfterViews
    void initViews() {
        // Shared image loader source, used by onBindViewHolder to fetch school logos.
        imageRequestManager = ImageRequestManager.getInstance(getActivity());
        viewModel = new SchoolViewModel(getActivity());

        // The guard makes a recreated view reuse the existing rows instead of dropping back to a
        // loading row.
        if (items == null) {
            // First time created.

            items = new RecyclerViewItemArray();
            List<ItemData> itemDatas = new ArrayList<>();
            itemDatas.add(new ItemData(TYPE_TOP_PANEL, null));
            // The top panel is registered as an init item so that reset keeps it at position 0.
            // After the next two calls the list is [TOP_PANEL, LOADING].
            items.setInitItems(itemDatas);

            // Clear existing items, and keep init items.
            items.reset();
            // Add loading item after clear.
            items.add(new ItemData(TYPE_LOADING, null));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter holds no copy of the rows. It reads items on every count, type and bind
        // call, so changes to items show once the adapter is notified.
        recyclerView.setAdapter(new SchoolAdapter());
    }

    /**
     * The callback is built with this fragment, which is its only link here to items and the list.
     */
    void loadSchoolAndMajors() {
        viewModel.readSchoolAndMajorFollowing(new SchoolFollowingCallback(this));
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    /**
     * This runs on every page selection, not only the first, so each return to this tab reads the
     * followings again.
     */
    @Override
    public void onPagerSelected() {
        EveLog.d(TAG, "onPagerSelected = " + TAG);
        loadSchoolAndMajors();
    }

    public class SchoolAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Public back-reference, so code holding only the adapter can reach the fragment's items
         * and view model.
         */
        public final SchoolFragment fragment = SchoolFragment.this;

        SchoolAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_TOP_PANEL:
                    View topPanelView = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_top_panel, parent, false);
                    holder = new TopPanelHolder(topPanelView);
                    break;

                case TYPE_SCHOOL_LIKE:
                    View schoolLikeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_like_item, parent, false);
                    holder = new SchoolItemHolder(schoolLikeView);
                    break;

                case TYPE_FOLLOWING_HEADER:
                    View followingHeaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.following_school_header, parent, false);
                    holder = new FollowingSchoolHeaderHolder(followingHeaderView);
                    break;

                case TYPE_MAJOR_LIKE:
                    View majorLikeView = LayoutInflater.from(parent.getContext()).inflate(R.layout.major_like_item, parent, false);
                    holder = new MajorItemHolder(majorLikeView);
                    break;
                case TYPE_LIKED_MAJOR_HEADER:
                    View likedMajorHeaderView = LayoutInflater.from(parent.getContext()).inflate(R.layout.liked_major_header, parent, false);
                    holder = new EmptyHeaderHolder(likedMajorHeaderView);
                    break;
                case TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The row type comes from items at this position, the same value getItemViewType gave
            // when the holder was created, so the casts below match the holder class.
            int type = getItemViewType(position);
            switch (type) {
                case TYPE_FOLLOWING_HEADER:
                    FollowingSchoolHeaderHolder followingHeaderHolder = (FollowingSchoolHeaderHolder) holder;
                    // The empty view is visible only when items holds no TYPE_SCHOOL_LIKE row.
                    // With no followed schools, for example, this section is just the header
                    // showing its empty view.
                    followingHeaderHolder.emptyView.setVisibility(items.isEmptyOfType(SchoolFragment.TYPE_SCHOOL_LIKE) ? View.VISIBLE : View.GONE);
                    break;
                case TYPE_SCHOOL_LIKE:
                    SchoolItemHolder schoolItemHolder = (SchoolItemHolder) holder;
                    // Rows of TYPE_SCHOOL_LIKE must carry a School as their data, or this cast
                    // fails.
                    School school = (School) items.get(position).getData();
                    schoolItemHolder.nameView.setText(school.getName());
                    // The icon is selected exactly when the platform hash id is neither null nor
                    // empty, since TextUtils.isEmpty treats null as empty.
                    schoolItemHolder.qaIcon.setSelected(TextUtils.isEmpty(school.getPlatformHashId()) ? false : true);
                    schoolItemHolder.csIcon.setSelected(school.isCs());
                    // Volley's listener shows circle_bg_gray while the logo loads and
                    // default_school_image_90 if the request fails.
                    imageRequestManager.getImageLoader().get(school.getLogoUrl(), ImageLoader.getImageListener(
                            schoolItemHolder.logoView,
                            R.drawable.circle_bg_gray,
                            R.drawable.default_school_image_90));
                    break;
                case TYPE_LIKED_MAJOR_HEADER:
                    EmptyHeaderHolder emptyHeaderHolder = (EmptyHeaderHolder) holder;
                    emptyHeaderHolder.emptyView.setVisibility(items.isEmptyOfType(SchoolFragment.TYPE_MAJOR_LIKE) ? View.VISIBLE : View.GONE);
                    break;
                case TYPE_MAJOR_LIKE:
                    MajorItemHolder majorItemHolder = (MajorItemHolder) holder;
                    // Rows of TYPE_MAJOR_LIKE must carry a Major as their data.
                    Major major = (Major) items.get(position).getData();
                    majorItemHolder.nameView.setText(major.getName());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            // The position must be within items.size(), which getItemCount reports, so
            // RecyclerView only asks for valid positions.
            ItemData item = items.get(position);
            return item.getDataType();
        }

        public class TopPanelHolder extends RecyclerView.ViewHolder {
            public final SchoolAdapter adapter = SchoolAdapter.this;

            View[] itemViews;

            public TopPanelHolder(View itemView) {
                super(itemView);

                // Six fixed menu cells, matching the six ids looked up below. Each cell's tag
                // holds its index 0 to 5, which gives the shared listener a way to tell which cell
                // was clicked.
                itemViews = new View[6];
                itemViews[0] = itemView.findViewById(R.id.item1);
                itemViews[1] = itemView.findViewById(R.id.item2);
                itemViews[2] = itemView.findViewById(R.id.item3);
                itemViews[3] = itemView.findViewById(R.id.item4);
                itemViews[4] = itemView.findViewById(R.id.item5);
                itemViews[5] = itemView.findViewById(R.id.item6);

                // One listener instance serves all six cells. It is given this holder and the
                // adapter.
                View.OnClickListener clickListener = new SchoolMenuClickListener(this, SchoolAdapter.this);
                for (int i = 0; i < 6; i++) {
                    itemViews[i].setTag(i);
                    itemViews[i].setOnClickListener(clickListener);
                }

            }
        }

        public class SchoolItemHolder extends RecyclerView.ViewHolder {
            public final SchoolAdapter adapter = SchoolAdapter.this;

            /**
             * Public so listener objects given this holder can reach the row's swipe layout.
             */
            public SwipeLayout swipeLayout;

            TextView nameView;
            ImageView logoView;
            ImageView qaIcon;
            ImageView csIcon;

            View deleteHandle;
            View deleteButton;

            public SchoolItemHolder(View itemView) {
                super(itemView);

                nameView = (TextView) itemView.findViewById(R.id.school_name);
                logoView = (ImageView) itemView.findViewById(R.id.school_logo_view);
                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
                deleteHandle = itemView.findViewById(R.id.delete_handle);
                deleteButton = itemView.findViewById(R.id.school_item_delete);

                qaIcon = (ImageView) itemView.findViewById(R.id.qa_icon);
                csIcon = (ImageView) itemView.findViewById(R.id.cs_state);
                // Disable panel swipe.
                swipeLayout.setSwipeEnabled(false);

                // Row click, delete-handle click and delete-button click each get their own
                // listener, and each listener receives this holder and the adapter.
                itemView.setOnClickListener(new SchoolItemDetailClickListener(this, SchoolAdapter.this));
                deleteHandle.setOnClickListener(new SchoolSwipeToggleListener(this, SchoolAdapter.this));
                deleteButton.setOnClickListener(new SchoolUnfollowClickListener(this, SchoolAdapter.this));

            }
        }

        public class MajorItemHolder extends RecyclerView.ViewHolder {
            public final SchoolAdapter adapter = SchoolAdapter.this;

            public SwipeLayout swipeLayout;
            TextView nameView;

            View deleteHandle;
            View deleteButton;

            public MajorItemHolder(View itemView) {
                super(itemView);

                nameView = (TextView) itemView.findViewById(R.id.major_name);
                swipeLayout = (SwipeLayout) itemView.findViewById(R.id.swipe_layout);
                deleteHandle = itemView.findViewById(R.id.delete_handle);
                deleteButton = itemView.findViewById(R.id.major_item_delete);
                // Disable panel swipe
                swipeLayout.setSwipeEnabled(false);

                // Same wiring as the school row, with the major-specific listener classes.
                itemView.setOnClickListener(new MajorItemOpenClickListener(this, SchoolAdapter.this));
                deleteHandle.setOnClickListener(new MajorSwipeToggleListener(this, SchoolAdapter.this));
                deleteButton.setOnClickListener(new MajorUnfollowClickListener(this, SchoolAdapter.this));

            }
        }

        /**
         * Holder for the liked-major header. Its empty view is toggled on whether any
         * TYPE_MAJOR_LIKE row exists.
         */
        class EmptyHeaderHolder extends RecyclerView.ViewHolder {
            View emptyView;

            public EmptyHeaderHolder(View itemView) {
                super(itemView);

                emptyView = itemView.findViewById(R.id.empty_view);
            }
        }

        /**
         * Holder for the followed-school header, bound the same way against TYPE_SCHOOL_LIKE rows.
         */
        class FollowingSchoolHeaderHolder extends RecyclerView.ViewHolder {
            View emptyView;

            public FollowingSchoolHeaderHolder(View itemView) {
                super(itemView);

                emptyView = itemView.findViewById(R.id.empty_view);
            }
        }
    }

}
