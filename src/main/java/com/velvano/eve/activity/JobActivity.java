/*
 * Lists the major types for one job class. onCreate reads the Job extra, shows a single loading
 * row and asks the test service for up to 100 major types of that class, with JobResponseListener
 * receiving the answer. items is the only list the adapter reads. Each entry's data type picks the
 * row kind, and only major-type rows carry a MajorType. Tapping a major-type row opens
 * MajorTypeDetailActivity with that MajorType.
 */
package com.velvano.eve.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragmentActivity;
import com.velvano.eve.pojo.Job;
import com.velvano.eve.pojo.MajorType;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.request.ReadMajorTypesReq;
import com.velvano.eve.service.HolTestService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.widget.commontoolbar.CommonToolBar;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.FirstLoadingViewHolder;

import unnamed.JobResponseListener;

/**
 * The major types of one job class (extra "job") of the Holland result; a type opens its majors.
 */
public class JobActivity extends EveFragmentActivity implements View.OnClickListener, CommonToolBar.OnToolBarClickListener {

    /**
     * Row kinds are stored as each ItemData's data type and returned by getItemViewType; any value
     * other than these gets an empty row.
     */
    private static final int TYPE_MAJOR_TYPE = 2;
    private static final int TYPE_LOADING = 3;
    private static final int TYPE_EMPTY = 4;

    public RecyclerView majorList;
    /**
     * Public and shared with the adapter; whatever changes it decides which rows the list shows.
     */
    public RecyclerViewItemArray items;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_job);
        // The Job extra must be present, since its name and class code are read without a null
        // check.
        Job job = (Job) getIntent().getSerializableExtra("job");

        CommonToolBar toolBar = (CommonToolBar) findViewById(R.id.toolbar);
        toolBar.setTitle(job.getName());
        toolBar.setOnToolBarClickListener(this);

        // The loading row is removed when the answer comes, whatever it is.
        items = new RecyclerViewItemArray();
        items.add(new ItemData(TYPE_LOADING, null));
        majorList = (RecyclerView) findViewById(R.id.major_list);
        majorList.setLayoutManager(new LinearLayoutManager(this));
        majorList.setAdapter(new MajorTypeAdapter());

        ReadMajorTypesReq req = new ReadMajorTypesReq();
        req.setJobClassCode(job.getJobClassCode());
        // Page 1 of size 100 asks for the first 100 types in one request, and no further page is
        // requested here.
        req.setPaging(new Pager(1, 100));
        HolTestService service = (HolTestService) ServiceManager.getInstance(this).getService("hol_test_service");
        // The user data tag "read_major_types" goes with the request, and the listener is given
        // this activity twice.
        service.readMajorTypes(ServiceManager.obtainRequest(req), ServiceManager.obtainUserData("read_major_types"),
                new JobResponseListener(this, this));
    }

    @Override
    public void onClick(View v) {
        // Only major-type rows carry this click listener, so v is such a row. A position of -1,
        // meaning the row is no longer in the adapter, and any position past the list end are
        // ignored.
        int pos = majorList.getChildViewHolder(v).getAdapterPosition();
        if (pos >= 0 && pos < items.size()) {
            Intent intent = new Intent(this, MajorTypeDetailActivity.class);
            // The row's data is cast to MajorType, which holds only because this listener is set
            // only on major-type rows.
            intent.putExtra("majorType", (MajorType) items.get(pos).getData());
            startActivity(intent);
        }
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    class MajorTypeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            switch (viewType) {
                case TYPE_MAJOR_TYPE:
                    View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.major_type_detail_header, parent, false);
                    // The activity handles every row tap and finds the row's position in onClick.
                    view.setOnClickListener(JobActivity.this);
                    return new MajorTypeViewHolder(view);
                case TYPE_LOADING:
                    return new FirstLoadingViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.loading_item, parent, false));
                default:
                    // TYPE_EMPTY and any unknown type both get an EmptyViewHolder.
                    return new EmptyViewHolder(parent);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Loading and empty rows need no binding; only major-type rows get the name and intro.
            if (getItemViewType(position) == TYPE_MAJOR_TYPE) {
                MajorType majorType = (MajorType) items.get(position).getData();
                MajorTypeViewHolder viewHolder = (MajorTypeViewHolder) holder;
                viewHolder.name.setText(majorType.getMajorType());
                viewHolder.intro.setText(majorType.getMajorTypeIntro());
            }
        }

        @Override
        public int getItemViewType(int position) {
            // The row kind is whatever data type the item was added with, so adding an item with a
            // new type also needs a case in onCreateViewHolder.
            return items.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        class MajorTypeViewHolder extends RecyclerView.ViewHolder {
            TextView name;
            TextView intro;

            MajorTypeViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.major_type_name);
                intro = (TextView) itemView.findViewById(R.id.major_type_detail);
            }
        }
    }
}
