/*
 * Lists a school's majors, each row showing its code, name and a key marker, in a RecyclerView
 * backed by a RecyclerViewItemArray. initViews creates a SchoolMajorViewModel for the school
 * argument and, when first created, seeds the list with a single loading row. The first time the
 * pager selects the page, the view model's readWeibos is called with a SchoolMajorCallback built
 * with this fragment. The adapter reads row types straight from items, so the rows shown depend on
 * what is placed there after the seed loading row.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.http.ImageRequestManager;
import com.velvano.eve.mvvm.model.SchoolMajorViewModel;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SchoolMajor;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.SchoolMajorCallback;
import unnamed.SchoolMajorItemClickListener;

@EFragment(R.layout.fragment_school_major)
public class SchoolMajorFragment extends EveNestedFragment implements ViewPagerFragment {

    private static final int TYPE_MAJOR_ITEM = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_LOADING = 3;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Tag string used for logging.
     */
    private static final String TAG = SchoolWeiboFragment.class.getName();
    public RecyclerViewItemArray items;
    @FragmentArg("school")
    School school;
    SchoolMajorViewModel viewModel;
    /**
     * Set to false after the first request, so later page selections make none.
     */
    boolean firstLoad = true;

    ImageRequestManager imageRequestManager;
    /**
     * Created once, when the fragment is constructed, and reused for the request. It holds this
     * fragment.
     */
    SchoolMajorViewModel.ReadSchoolMajorListener readListener = new SchoolMajorCallback(this);

    public SchoolMajorFragment() {
    }

    @AfterViews
    void initViews() {

        imageRequestManager = ImageRequestManager.getInstance(getActivity());
        viewModel = new SchoolMajorViewModel(getActivity(), school);

        // A recreated view keeps the existing rows. Only a new fragment starts from the single
        // loading row.
        if (items == null) {
            // First time created.
            items = new RecyclerViewItemArray();
            items.add(new ItemData(TYPE_LOADING, null));
        }

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new MajorAdapter());

    }

    @Override
    public void onPagerSelected() {
        // Reads once per fragment instance. Later selections neither refresh nor request again.
        if (firstLoad) {
            viewModel.readWeibos(readListener);
            firstLoad = false;
        }
    }

    @Override
    String getPageName() {
        return getClass().getSimpleName();
    }

    public class MajorAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final SchoolMajorFragment fragment = SchoolMajorFragment.this;

        MajorAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_MAJOR_ITEM:
                    View majorItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_major_item, parent, false);
                    holder = new MajorItemHolder(majorItemView);
                    break;

                case TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
                    break;

                case  TYPE_EMPTY:
                    holder =  new EmptyViewHolder(parent);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            // Only major rows take data. Loading and empty rows show what their holders build,
            // with nothing bound here.
            switch (getItemViewType(position)) {

                case TYPE_MAJOR_ITEM:
                    // Rows of TYPE_MAJOR_ITEM must carry a SchoolMajor as their data.
                    SchoolMajor schoolMajor = (SchoolMajor) items.get(position).getData();
                    MajorItemHolder majorItemHolder = (MajorItemHolder) holder;
                    majorItemHolder.codeView.setText(schoolMajor.getMajorCode());
                    majorItemHolder.nameView.setText(schoolMajor.getMajorName());
                    // The key marker is shown only for majors where isKey() is true, and is set on
                    // every bind so recycled rows never keep a stale marker.
                    majorItemHolder.keyView.setVisibility(schoolMajor.isKey() ? View.VISIBLE : View.GONE);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            ItemData item = items.get(position);
            return item.getDataType();
        }

        public class MajorItemHolder extends RecyclerView.ViewHolder {

            public final MajorAdapter adapter = MajorAdapter.this;

            TextView codeView;
            TextView nameView;
            TextView keyView;

            public MajorItemHolder(View itemView) {
                super(itemView);

                codeView = (TextView) itemView.findViewById(R.id.code);
                nameView = (TextView) itemView.findViewById(R.id.name);
                keyView = (TextView) itemView.findViewById(R.id.isKey);

                // The row click listener receives this holder and the adapter, and through the
                // adapter's fragment field the list's items.
                itemView.setOnClickListener(new SchoolMajorItemClickListener(this, MajorAdapter.this));
            }
        }

    }

}
