/*
 * Shows a school's yearly enrollment plans as a list, each row holding a grid of clickable
 * province labels. The item list starts with a single loading entry. On the first page selection,
 * the view model reads enrollments with a SchoolEnrollmentCallback, and needsLoad is cleared at
 * once. Rows take their view type from each ItemData entry. Province TextViews are pooled:
 * clearProvinces moves a grid's children into recycledViews and detaches them, and fillProvinces
 * draws from that pool, so rebound and recycled rows reuse labels.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.GridLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.SchoolEnrollmentViewModel;
import com.velvano.eve.pojo.Enrollment;
import com.velvano.eve.pojo.EnrollmentSet;
import com.velvano.eve.pojo.School;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import java.util.ArrayList;
import java.util.List;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.EnrollmentItemClickListener;
import unnamed.SchoolEnrollmentCallback;

@EFragment(R.layout.fragment_school_enrollment)
public class SchoolEnrollmentFragment extends EveNestedFragment implements ViewPagerFragment {

    private static final String TAG = SchoolEnrollmentFragment.class.getName();

    /**
     * These are stored as each ItemData's data type; any other value yields a null holder in
     * onCreateViewHolder.
     */
    private static final int TYPE_ENROLLMENT = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_LOADING = 3;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    @FragmentArg("school")
    School school;

    ImageRequestManager imageManager;

    public RecyclerViewItemArray items;

    SchoolEnrollmentViewModel viewModel;

    /**
     * A pool of detached province labels shared by all rows, created lazily in obtainProvinceView.
     */
    List<TextView> recycledViews;

    boolean needsLoad = true;

    /**
     * Built once, when the fragment is constructed, and passed to readEnrollments.
     */
    SchoolEnrollmentViewModel.ReadEnrollmentsListener readListener = new SchoolEnrollmentCallback(this);

    @AfterViews
    void initViews() {
        imageManager = ImageRequestManager.getInstance(getActivity());
        viewModel = new SchoolEnrollmentViewModel(getActivity(), school);
        // An existing list is kept, so a recreated view keeps the loaded rows instead of reverting
        // to the loading entry.
        if (items == null) {
            items = new RecyclerViewItemArray();
            items.add(new ItemData(TYPE_LOADING, null));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new EnrollmentAdapter());
    }

    @Override
    public void onPagerSelected() {
        if (needsLoad) {
            viewModel.readEnrollments(readListener);
            // Cleared right after the request is issued, so later selections never read again,
            // whatever the result.
            needsLoad = false;
        }
    }


    class EnrollmentAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder viewHolder = null;
            switch (viewType) {
                case TYPE_ENROLLMENT:
                    View enrollmentItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.enrollment_item, parent, false);
                    viewHolder = new EnrollmentViewHolder(enrollmentItemView);
                    break;
                case TYPE_EMPTY:
                    viewHolder = new EmptyViewHolder(parent);
                    break;
                case TYPE_LOADING:
                    viewHolder = new LoadingViewHolder(parent);
                    break;
            }

            return viewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Only enrollment rows need binding; empty and loading holders are left as they were
            // created.
            switch (getItemViewType(position)) {
                case TYPE_ENROLLMENT:
                    EnrollmentViewHolder enrollmentViewHolder = (EnrollmentViewHolder) holder;
                    EnrollmentSet enrollmentSet = (EnrollmentSet) items.get(position).getData();
                    // The title is the set's year followed by a fixed suffix.
                    enrollmentViewHolder.titleView.setText(enrollmentSet.getYear() + "年招生计划");
                    // A rebound holder still shows the previous set's labels. For example, a grid
                    // holding 5 returns them to the pool, then 3 are taken for the new set,
                    // leaving 2 pooled.
                    clearProvinces(enrollmentViewHolder.provinceGrid);
                    fillProvinces(enrollmentViewHolder.provinceGrid, enrollmentSet);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public void onViewRecycled(RecyclerView.ViewHolder holder) {
            // Returns a recycled row's labels to the pool so other rows can reuse them.
            if (holder instanceof EnrollmentViewHolder) {
                clearProvinces(((EnrollmentViewHolder) holder).provinceGrid);
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        class EnrollmentViewHolder extends RecyclerView.ViewHolder {

            GridLayout provinceGrid;
            TextView titleView;

            public EnrollmentViewHolder(View itemView) {
                super(itemView);
                provinceGrid = (GridLayout) itemView.findViewById(R.id.enrollment);
                titleView = (TextView) itemView.findViewById(R.id.title);
            }
        }
    }

    @Override
    String getPageName() {
        return this.getClass().getSimpleName();
    }

    // Takes a province view from the pool, inflating a new one when the pool is empty.
    TextView obtainProvinceView(ViewGroup parent) {
        TextView provinceView;

        if (recycledViews == null) {
            recycledViews = new ArrayList<>();
        }

        if (recycledViews.isEmpty()) {
            provinceView = (TextView) LayoutInflater.from(getActivity()).inflate(R.layout.enrollment_province_item, parent, false);
            // The new view is added and then removed at once, so both paths return through
            // remove(0): with an empty pool it is added (size 1) and removed (size 0).
            recycledViews.add(provinceView);
        }

        return recycledViews.remove(0);
    }

    /**
     * Needs the pool to exist; it is created on the first obtainProvinceView call.
     */
    void recycleProvinceView(TextView provinceView) {
        recycledViews.add(provinceView);
    }

    void clearProvinces(GridLayout provinceGrid) {
        // The count is read once, and views are removed only after the loop, so getChildAt indices
        // stay valid while the pool is filled.
        int count = provinceGrid.getChildCount();
        for (int i = 0; i < count; ++i) {
            recycleProvinceView((TextView) provinceGrid.getChildAt(i));
        }
        // A pooled label must be detached before it can be added to another grid, because a view
        // that still has a parent cannot be added again.
        provinceGrid.removeAllViews();
    }

    void fillProvinces(GridLayout grid, EnrollmentSet enrollmentSet) {
        // One listener serves every label of this set; the tag set below holds each label's index
        // i in the set's province list.
        EnrollmentItemClickListener listener = new EnrollmentItemClickListener(this, enrollmentSet);
        for (int i = 0; i < enrollmentSet.getProvinces().size(); ++i) {
            Enrollment enrollment = enrollmentSet.getProvinces().get(i);
            String province = enrollment.getProvince();
            TextView provinceView = obtainProvinceView(grid);
            provinceView.setText(province);
            provinceView.setTag(i);
            provinceView.setOnClickListener(listener);
            grid.addView(provinceView);
        }
    }

}
