/*
 * Shows a list that starts with the personality header and a loading row, then asks the Holland
 * test service for the job classes of that personality. setupViews builds items, attaches
 * ResultAdapter and sends the request, with HolTestResultJobsListener as the reply handler.
 * ResultAdapter maps each item's data type to one of three row layouts. A job row's click goes to
 * HolTestJobClickListener with that row's Job, and the toolbar's left button closes the screen.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragmentActivity;
import com.velvano.eve.pojo.HolTestResult;
import com.velvano.eve.pojo.Job;
import com.velvano.eve.pojo.Pager;
import com.velvano.eve.pojo.request.HolTestJobReq;
import com.velvano.eve.service.HolTestService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.widget.commontoolbar.CommonToolBar;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.LoadingViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.HolTestJobClickListener;
import unnamed.HolTestResultJobsListener;

/**
 * The personality a Holland test gave, followed by the job classes of that personality; a job
 * class opens its major types.
 */
@EActivity(R.layout.activity_hol_test_result)
public class HolTestResultActivity extends EveFragmentActivity implements CommonToolBar.OnToolBarClickListener {

    /** Row types: the personality, a job class, the loading row. */
    final int TYPE_RESULT = 0;
    final int TYPE_JOB = 1;
    final int TYPE_LOADING = 2;

    @ViewById(R.id.toolbar)
    CommonToolBar toolBar;
    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;
    /**
     * Read from the "HolTestResult" intent extra. setupViews reads its code without a null check,
     * so the extra must be present.
     */
    @Extra("HolTestResult")
    HolTestResult holTestResult;

    /**
     * Holds the rows in display order, and the adapter reads both the count and each row's type
     * from here. It must exist before the adapter is attached.
     */
    public RecyclerViewItemArray items;

    @AfterViews
    void setupViews() {
        toolBar.setOnToolBarClickListener(this);
        items = new RecyclerViewItemArray();
        // The list starts with two rows, the header at position 0 and a loading row at position 1,
        // so getItemCount is 2 until more rows are added.
        items.add(new ItemData(TYPE_RESULT, holTestResult));
        items.add(new ItemData(TYPE_LOADING, null));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new ResultAdapter());

        // Job classes are requested by the result's personality code, with Pager(1, 20) as the
        // paging.
        HolTestJobReq req = new HolTestJobReq();
        req.setPersonalityCode(holTestResult.getCode());
        req.setPaging(new Pager(1, 20));
        HolTestService holTestService = (HolTestService) ServiceManager.getInstance(this).getService("hol_test_service");
        // The reply goes to HolTestResultJobsListener, which is given this activity as both of its
        // arguments.
        holTestService.getHolTestJobs(ServiceManager.obtainRequest(req), ServiceManager.obtainUserData("hol_test"), new HolTestResultJobsListener(this, this));
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    @Override
    public void onLeftBtnClick() {
        // The left toolbar button closes the screen.
        finish();
    }

    @Override
    public void onRightBtnClick() {
    }

    class ResultAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public int getItemViewType(int position) {
            // The row type is the data type stored in the item, so it must be one of the three
            // TYPE_ values.
            return items.get(position).getDataType();
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            LayoutInflater inflater = LayoutInflater.from(parent.getContext());
            switch (viewType) {
                case TYPE_RESULT:
                    return new ResultViewHolder(inflater.inflate(R.layout.hol_result_header, parent, false));
                case TYPE_JOB:
                    return new JobViewHolder(inflater.inflate(R.layout.hol_job_item, parent, false));
                // Any type other than 0 or 1, including TYPE_LOADING, gets a loading row.
                default:
                    return new LoadingViewHolder(parent);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_RESULT:
                    ResultViewHolder resultHolder = (ResultViewHolder) holder;
                    // The header reads holTestResult directly rather than the item's data, which
                    // is the same object.
                    resultHolder.code.setText(holTestResult.getCode());
                    resultHolder.name.setText(holTestResult.getName());
                    resultHolder.intro.setText(holTestResult.getIntro());
                    break;
                case TYPE_JOB:
                    Job job = (Job) items.get(position).getData();
                    ((JobViewHolder) holder).name.setText(job.getName());
                    // Each bind attaches a new listener that carries this row's Job, so a recycled
                    // view never opens an earlier row's job.
                    holder.itemView.setOnClickListener(new HolTestJobClickListener(HolTestResultActivity.this, job));
                    break;
                default:
                    ((LoadingViewHolder) holder).isLoading(true);
                    break;
            }
        }

        @Override
        public int getItemCount() {
            return items.size();
        }
    }

    class ResultViewHolder extends RecyclerView.ViewHolder {
        TextView code;
        TextView name;
        TextView intro;

        ResultViewHolder(View itemView) {
            super(itemView);
            code = (TextView) itemView.findViewById(R.id.hol_result_code);
            name = (TextView) itemView.findViewById(R.id.hol_result_name);
            intro = (TextView) itemView.findViewById(R.id.hol_result_intro);
        }
    }

    class JobViewHolder extends RecyclerView.ViewHolder {
        TextView name;

        JobViewHolder(View itemView) {
            super(itemView);
            name = (TextView) itemView.findViewById(R.id.job_name);
        }
    }
}
