/*
 * Shows a school's contact details as a single row on a view pager page. When the page is selected
 * while needsLoad is true, it asks SchoolContractViewModel for the school's contract and passes a
 * SchoolContractCallback built from this fragment. The adapter shows one loading row while
 * needsLoad is true and one detail row otherwise, reading the contract field at bind time. Both
 * contract and needsLoad are public fields.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.mvvm.model.SchoolContractViewModel;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SchoolContract;
import com.velvano.widget.viewholder.LoadingViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.SchoolContractCallback;

@EFragment(R.layout.fragment_school_contract)
public class SchoolContractFragment extends EveFragment implements ViewPagerFragment {

    private static final String TAG = SchoolContractFragment.class.getName();

    /**
     * These are the row view types that getItemViewType returns and onCreateViewHolder switches
     * on.
     */
    static final int TYPE_LOADING = 1;
    static final int TYPE_ITEM = 2;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    @FragmentArg("school")
    School school;

    SchoolContractViewModel viewModel;

    public SchoolContract contract;

    /**
     * Starts true, so the first selection triggers a request; nothing in this file sets it to
     * false.
     */
    public boolean needsLoad = true;

    @AfterViews
    void initViews() {
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ContractAdapter());
        // The view model is created here, so onPagerSelected must not run before the views are
        // injected.
        viewModel = new SchoolContractViewModel(getActivity());
    }

    @Override
    public void onPagerSelected() {
        // needsLoad is not cleared here, so every selection repeats the request while it stays
        // true.
        if (needsLoad) {
            viewModel.getSchoolContract(school, new SchoolContractCallback(this));
        }
    }

    class ContractAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The holder stays null for any view type other than the two constants.
            RecyclerView.ViewHolder holder = null;
            switch (viewType) {
                case TYPE_LOADING:
                    holder = new LoadingViewHolder(parent);
                    break;
                case TYPE_ITEM:
                    View contractItemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.school_contract_item, parent, false);
                    holder = new ContractViewHolder(contractItemView);
                    break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            switch (getItemViewType(position)) {
                case TYPE_LOADING:
                    LoadingViewHolder loadingViewHolder = (LoadingViewHolder) holder;
                    loadingViewHolder.progressWheel.setVisibility(View.VISIBLE);
                    loadingViewHolder.textView.setVisibility(View.GONE);
                    break;
                case TYPE_ITEM:
                    ContractViewHolder contractViewHolder = (ContractViewHolder) holder;
                    // Reached only when needsLoad is false, so contract must be set by then.
                    // TextUtils.isEmpty treats null as empty, so a null or empty field shows the
                    // fixed placeholder text.
                    contractViewHolder.schoolUrlView.setText(TextUtils.isEmpty(contract.getSchoolUrl()) ? "暂无" : contract.getSchoolUrl());
                    contractViewHolder.admissionUrlView.setText(TextUtils.isEmpty(contract.getAdmissionUrl()) ? "暂无" : contract.getAdmissionUrl());
                    contractViewHolder.admissionPhoneView.setText(TextUtils.isEmpty(contract.getAdmissionPhone()) ? "暂无" : contract.getAdmissionPhone());
                    contractViewHolder.addressView.setText(TextUtils.isEmpty(contract.getAddress()) ? "暂无" : contract.getAddress());
                    break;
            }
        }

        @Override
        public int getItemCount() {
            // Both branches return one: a loading row before the load and the detail row after it.
            if (needsLoad) {
                return 1;
            } else {
                return 1;
            }
        }

        @Override
        public int getItemViewType(int position) {
            // For example, with needsLoad false, position 0 maps to TYPE_ITEM; the -1 fallback is
            // not reached while the count stays at one.
            if (needsLoad) {
                return TYPE_LOADING;
            } else {
                switch (position) {
                    case 0:
                        return TYPE_ITEM;
                }
            }

            return -1;
        }

        class ContractViewHolder extends RecyclerView.ViewHolder {

            TextView schoolUrlView;
            TextView admissionUrlView;
            TextView admissionPhoneView;
            TextView addressView;

            public ContractViewHolder(View itemView) {
                super(itemView);
                // The school URL is shown in the view with id index.
                schoolUrlView = (TextView) itemView.findViewById(R.id.index);
                admissionUrlView = (TextView) itemView.findViewById(R.id.admission_url);
                admissionPhoneView = (TextView) itemView.findViewById(R.id.mobile);
                addressView = (TextView) itemView.findViewById(R.id.address);
            }
        }
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

}
