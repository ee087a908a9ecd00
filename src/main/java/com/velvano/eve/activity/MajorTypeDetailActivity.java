/*
 * Shows one major type as a header row followed by its majors in a RecyclerView, and lets the user
 * like or unlike each major in a local table. initData reads the MajorType extra, loads the stored
 * liked hash ids into an in-memory set, and seeds the list with a header row and a loading row.
 * initViews attaches the adapter and then requests the type's majors, handing the reply to
 * MajorTypeDetailResponseListener, which is given this activity and can reach the public items and
 * recyclerView fields. The adapter builds every row from items. onClick handles both row taps and
 * like taps, and keeps likedHashIds and the table changing together.
 */
package com.velvano.eve.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragmentActivity;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.MajorLikeTable;
import com.velvano.eve.http.HttpRequestManager;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.MajorType;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.request.ReadMajorsReq;
import com.velvano.eve.pojo.response.Response;
import com.velvano.eve.service.MajorService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.GsonUtil;
import com.velvano.widget.commontoolbar.CommonToolBar;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.FirstLoadingViewHolder;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

import unnamed.MajorTypeDetailResponseListener;

public class MajorTypeDetailActivity extends EveFragmentActivity implements View.OnClickListener, CommonToolBar.OnToolBarClickListener {

    /**
     * These ids serve both as the ItemData data types stored in items and as RecyclerView view
     * types, because getItemViewType returns the data type unchanged; onCreateViewHolder and
     * onBindViewHolder switch on the same values.
     */
    private static final int TYPE_HEADER = 1;

    private static final int TYPE_MAJOR = 2;

    private static final int TYPE_UNUSED = 3;
    /**
     * TYPE_LOADING marks the placeholder row that initData puts at position 1, under the header,
     * while the request is pending.
     */
    private static final int TYPE_LOADING = 4;
    private static final int TYPE_EMPTY = 5;

    MajorType majorType;
    public RecyclerView recyclerView;
    MajorService majorService;
    public RecyclerViewItemArray items;
    EveDBHelper dbHelper;
    /**
     * Mirrors the majorHashId column of the major_like table, so binding and like toggling can
     * test membership without a database query.
     */
    Set<String> likedHashIds;
    /**
     * Built at field initialisation, before onCreate runs, and passed this activity twice;
     * readMajors uses it for the read_majors request.
     */
    HttpRequestManager.OnResponseListener<Response> responseListener = new
            MajorTypeDetailResponseListener(this, this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_major_type);

        // initData must run before initViews, because initViews reads majorType and majorService
        // and the adapter reads items and likedHashIds.
        initData();
        initViews();
    }

    private void initData() {
        // Callers must supply a Serializable MajorType under the key majorType, because initViews
        // reads its type code without a null check.
        majorType = (MajorType) getIntent().getSerializableExtra("majorType");
        majorService = (MajorService)
                ServiceManager.getInstance(this).getService("major_service");

        dbHelper = EveDBHelper.getInstance(this);
        likedHashIds = new HashSet<>();
        MajorLikeTable table = (MajorLikeTable) dbHelper.getTable("major_like");
        // Every POJO the query returns adds its majorHashId to the set, and repeated hash ids
        // collapse into one entry.
        List<MajorLikeTable.POJO> majorPOJOList = table.query(dbHelper.getReadableDatabase(),
                new MajorLikeTable.Query());
        for (MajorLikeTable.POJO pojo : majorPOJOList) {
            likedHashIds.add(pojo.majorHashId);
        }

        // Items start as [header, loading], so the adapter has rows to draw before any response
        // arrives.
        items = new RecyclerViewItemArray();
        items.add(new ItemData(TYPE_HEADER,null));
        items.add(new ItemData(TYPE_LOADING, null));

    }

    /**
     * Deletes through a query whose only field set is the major's hash id, so the rows removed are
     * the ones with that majorHashId.
     */
    private void unlikeMajor(Major major){
        MajorLikeTable table = (MajorLikeTable) dbHelper.getTable("major_like");
        MajorLikeTable.Query query = new MajorLikeTable.Query();
        query.majorHashId = major.getHashId();
        table.delete(dbHelper.getWritableDatabase(), query);
    }

    /**
     * Stores the whole major as Gson JSON, together with its hash id and the current time in
     * milliseconds, as a single new row.
     */
    private void likeMajor (Major major){
        MajorLikeTable table = (MajorLikeTable) dbHelper.getTable("major_like");
        MajorLikeTable.POJO pojo = new MajorLikeTable.POJO();

        pojo.content = GsonUtil.getInstance().getGson().toJson(major);
        pojo.majorHashId = major.getHashId();
        pojo.createTime = System.currentTimeMillis();
        table.insert(dbHelper.getWritableDatabase(), pojo);
    }

    private void initViews() {
        CommonToolBar toolBar = (CommonToolBar) findViewById(R.id.toolbar);
        toolBar.setOnToolBarClickListener(this);

        recyclerView = (RecyclerView) findViewById(R.id.major_type_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is attached before the request is sent, so the header and loading rows show
        // while the request is pending.
        recyclerView.setAdapter(new MajorTypeDetailAdapter());

        // get all majors data
        ReadMajorsReq req = new ReadMajorsReq();
        req.setMajorTypeCode(majorType.getMajorTypeCode());
        // Asks for page 1 with page size 100 in one request; this class sends no request for later
        // pages.
        req.setPaging(new Pager(1, 100));
        majorService.readMajors(ServiceManager
                .obtainRequest(req), ServiceManager.obtainUserData("read_majors"), responseListener);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.major_item_content:

                // The row's itemView is a direct child of the RecyclerView, so getChildViewHolder
                // can resolve it; the like button is nested inside the row, so that case reads the
                // holder from the view's tag.
                MajorTypeDetailAdapter.MajorViewHolder majorViewHolder = (MajorTypeDetailAdapter
                        .MajorViewHolder) recyclerView.getChildViewHolder(v);
                // The holder position is used directly as an index into items, which relies on
                // items and the adapter positions staying in step.
                int pos = majorViewHolder.getPosition();
                Major major = (Major) items.get(pos).getData();
                // jump to majorDetailActivity
                MajorDetailActivity_.intent(this).extra("major", major).start();

                break;
            case R.id.major_like:
                // The tag is set in the MajorViewHolder constructor, so every like button carries
                // its own holder.
                MajorTypeDetailAdapter.MajorViewHolder likeHolder = (MajorTypeDetailAdapter.MajorViewHolder) v.getTag();
                Major likedMajor = (Major) items.get(likeHolder.getPosition()).getData();
                // Set.remove returns true only when the hash id was present, meaning the major was
                // liked, so one call both tests and clears it; otherwise the id is added and a row
                // is inserted.
                if (likedHashIds.remove(likedMajor.getHashId())) {
                    unlikeMajor(likedMajor);
                } else {
                    likedHashIds.add(likedMajor.getHashId());
                    likeMajor(likedMajor);
                }
                // Rebinds only this row, so onBindViewHolder swaps the icon to match the updated
                // set.
                recyclerView.getAdapter().notifyItemChanged(likeHolder.getPosition());
                break;
        }
    }

    @Override
    public void onLeftBtnClick() {
        finish();
    }

    @Override
    public void onRightBtnClick() {

    }

    /**
     * The adapter has no data of its own: item count, view types and bound values all come from
     * the outer items list, majorType and likedHashIds.
     */
    class MajorTypeDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public MajorTypeDetailAdapter() {
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            RecyclerView.ViewHolder holder = null;
            switch (i) {
                case TYPE_HEADER:
                    View majorTypeHeader = LayoutInflater.from(viewGroup.getContext()).inflate
                            (R.layout.major_type_detail_header, viewGroup, false);
                    holder = new MajorTypeHeaderViewHolder(majorTypeHeader);
                    break;
                case TYPE_MAJOR:
                    View majorItem = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                            .major_type_detail_major_item, viewGroup, false);
                    holder = new MajorViewHolder(majorItem);
                    break;
                case TYPE_LOADING:
                    View loadingView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout
                            .loading_item, viewGroup, false);
                    holder = new FirstLoadingViewHolder(loadingView);
                    break;
                case TYPE_EMPTY:
                    // EmptyViewHolder is built from the parent itself, not from an inflated
                    // layout.
                    holder = new EmptyViewHolder(viewGroup);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int i) {
            ItemData itemData = items.get(i);
            int type = itemData.getDataType();
            // Only header and major rows carry data to bind; loading and empty rows show their
            // layouts as inflated.
            switch (type) {
                case TYPE_HEADER:
                    MajorTypeHeaderViewHolder majorTypeHeaderViewHolder = (MajorTypeHeaderViewHolder) holder;
                    // The title joins the type name and its code with one space, for example
                    // "Engineering 08".
                    majorTypeHeaderViewHolder.name.setText(majorType.getMajorType() + " " +
                            majorType.getMajorTypeCode());
                    majorTypeHeaderViewHolder.intro.setText(majorType.getMajorTypeIntro());
                    break;
                case TYPE_MAJOR:
                    // obtain real data
                    Major major = (Major) items.get(i).getData();

                    MajorViewHolder majorViewHolder = (MajorViewHolder) holder;
                    majorViewHolder.name.setText(major.getName());

                    // Both branches set an image, so a recycled holder never keeps the icon of the
                    // major it showed before.
                    if (likedHashIds.contains(major.getHashId())) {
                        majorViewHolder.likeBtn.setImageResource(R.drawable
                                .major_item_like_selected);
                    } else {
                        majorViewHolder.likeBtn.setImageResource(R.drawable.major_item_like);
                    }

                    break;
            }
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        public class MajorViewHolder extends RecyclerView.ViewHolder {

            public TextView name;

            public ImageButton likeBtn;

            public MajorViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.major_name);
                likeBtn = (ImageButton) itemView.findViewById(R.id.major_like);
                // The row and its like button both report to the activity's onClick, which tells
                // them apart by view id.
                itemView.setOnClickListener(MajorTypeDetailActivity.this);
                likeBtn.setTag(this);
                likeBtn.setOnClickListener(MajorTypeDetailActivity.this);
            }
        }

        public class MajorTypeHeaderViewHolder extends RecyclerView.ViewHolder {

            public TextView name;

            public TextView intro;

            public MajorTypeHeaderViewHolder(View itemView) {
                super(itemView);
                name = (TextView) itemView.findViewById(R.id.major_type_name);
                intro = (TextView) itemView.findViewById(R.id.major_type_detail);
            }
        }
    }

    @Override
    protected String getScreenName() {
        // Reports the activity's simple class name as the screen name.
        return getClass().getSimpleName();
    }
}
