/*
 * Shows the user's province, subject type, score and rank in a one-row list and lets each be
 * edited. setupViews builds the view model with the fragment as its view, installs the adapter and
 * asks for user info; showUserInfo stores the result and rebinds the row. Tapping a field goes
 * through the row's click listeners, and the four OnActivityResult handlers read back the edited
 * field and pass the new value to the view model. An EventBus event with code 1, received while
 * started, asks for the user info again.
 */
package com.velvano.eve.fragment;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.mvvm.model.SchoolPreferenceViewModel;
import com.velvano.eve.pojo.EditTextField;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.SingleChoiceField;
import com.velvano.model.user.UserInfo;

import de.greenrobot.event.EventBus;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.OnActivityResult;
import org.androidannotations.annotations.ViewById;

import unnamed.ScoreFieldClickListener2;
import unnamed.RankFieldClickListener2;
import unnamed.ProvinceFieldClickListener2;
import unnamed.SubjectTypeFieldClickListener;

@EFragment(R.layout.fragment_preference)
public class SchoolPreferenceFragment extends EveNestedFragment implements SchoolPreferenceViewModel.IView {

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    SchoolPreferenceViewModel viewModel;

    /**
     * Null until showUserInfo runs; the adapter clears every field while it is null.
     */
    public UserInfo userInfo;

    @AfterViews
    void setupViews() {
        viewModel = new SchoolPreferenceViewModel(getActivity(), this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new PreferenceAdapter());
        viewModel.getUserInfo();
    }

    @Override
    public void showUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
        // A full rebind is enough because the adapter only ever has one row.
        recyclerView.getAdapter().notifyDataSetChanged();
    }

    @OnActivityResult(16)
    void onScoreResult(int resultCode, Intent data) {
        // Only result code 1 is treated as a saved edit; any other code leaves the score
        // unchanged. The returned value must be numeric text, or null, which saves a null score.
        if (1 == resultCode) {
            EditTextField score = (EditTextField) data.getSerializableExtra("feild");
            viewModel.saveScore(score.getValue() == null ? null : Integer.valueOf(score.getValue()));
        }
    }

    @OnActivityResult(17)
    void onRankResult(int resultCode, Intent data) {
        if (1 == resultCode) {
            EditTextField score = (EditTextField) data.getSerializableExtra("feild");
            viewModel.saveRank(score.getValue() == null ? null : Integer.valueOf(score.getValue()));
        }
    }

    @OnActivityResult(18)
    void onProvinceResult(int resultCode, Intent data) {
        if (1 == resultCode) {
            SingleChoiceField provinceField = (SingleChoiceField) data.getSerializableExtra("feild");
            // A null selected position means nothing was picked, so nothing is saved; otherwise
            // the position indexes the field's items, which are cast to NameValue.
            if (provinceField.getSelectedPosition() != null) {
                NameValue province = (NameValue) provinceField.getItems().get(provinceField.getSelectedPosition());
                viewModel.saveProvince(province);
            }
        }
    }

    @OnActivityResult(19)
    void onSubjectResult(int resultCode, Intent data) {
        if (1 == resultCode) {
            SingleChoiceField subjectField = (SingleChoiceField) data.getSerializableExtra("feild");
            if (subjectField.getSelectedPosition() != null) {
                NameValue subject = (NameValue) subjectField.getItems().get(subjectField.getSelectedPosition());
                viewModel.saveSubject(subject);
            }
        }
    }

    /**
     * Code 1 refetches user info; other codes are ignored.
     */
    public void onEvent(MeFragment2.MeFragmentEvent event) {
        if (event.getEvent() == 1) {
            viewModel.getUserInfo();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Sticky registration delivers the last posted sticky event right away, so an event posted
        // while this fragment was stopped is still received.
        EventBus.getDefault().registerSticky(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    public class PreferenceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
        /**
         * Exposed so click listeners that receive the adapter can reach the enclosing fragment.
         */
        public final SchoolPreferenceFragment fragment = SchoolPreferenceFragment.this;

        PreferenceAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.school_preference_item, viewGroup, false);
            ItemViewHolder itemViewHolder = new ItemViewHolder(view);
            return itemViewHolder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
            ItemViewHolder itemViewHolder = (ItemViewHolder) viewHolder;
            if (userInfo == null) {
                itemViewHolder.provinceView.setText(null);
                itemViewHolder.subjectView.setText(null);
                itemViewHolder.scoreView.setText(null);
                itemViewHolder.rankView.setText(null);
                return;
            }
            itemViewHolder.provinceView.setText(userInfo.getProvince());
            itemViewHolder.subjectView.setText(userInfo.getSubjectType());
            // Score and rank get a unit suffix; a null value shows an empty string rather than the
            // suffix alone.
            itemViewHolder.scoreView.setText(userInfo.getScore() == null ? "" : userInfo.getScore() + "分");
            itemViewHolder.rankView.setText(userInfo.getRank() == null ? "" : userInfo.getRank() + "名");
        }

        @Override
        public int getItemCount() {
            // All four fields sit in a single row, so the list always has exactly one item, even
            // before user info arrives.
            return 1;
        }

        public class ItemViewHolder extends RecyclerView.ViewHolder {
            public final PreferenceAdapter adapter = PreferenceAdapter.this;

            TextView scoreView;
            TextView rankView;
            TextView provinceView;
            TextView subjectView;
            View scoreItem;
            View rankItem;
            View provinceItem;
            View subjectItem;

            public ItemViewHolder(View view) {
                super(view);
                provinceView = (TextView) view.findViewById(R.id.province);
                subjectView = (TextView) view.findViewById(R.id.subject);
                scoreView = (TextView) view.findViewById(R.id.score);
                rankView = (TextView) view.findViewById(R.id.rank);
                provinceItem = view.findViewById(R.id.province_item);
                subjectItem = view.findViewById(R.id.subject_item);
                scoreItem = view.findViewById(R.id.score_item);
                rankItem = view.findViewById(R.id.rank_item);
                // Each listener gets this holder and the adapter, giving it the row's views and,
                // through adapter.fragment, the fragment.
                scoreItem.setOnClickListener(new ScoreFieldClickListener2(this, PreferenceAdapter.this));
                rankItem.setOnClickListener(new RankFieldClickListener2(this, PreferenceAdapter.this));
                provinceItem.setOnClickListener(new ProvinceFieldClickListener2(this, PreferenceAdapter.this));
                subjectItem.setOnClickListener(new SubjectTypeFieldClickListener(this, PreferenceAdapter.this));

            }
        }
    }

    @Override
    String getPageName() {
        return getClass().getSimpleName();
    }
}
