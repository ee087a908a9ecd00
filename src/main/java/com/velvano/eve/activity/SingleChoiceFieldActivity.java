/*
 * Shows the options of a SingleChoiceField, received through the "feild" intent extra, as a
 * vertical list in which only the selected option carries a visible radio button. After the views
 * are bound, initViews sets the toolbar title from the field name, attaches the inner adapter and
 * scrolls to the current selection if there is one. The adapter reads both the item list and the
 * selected position straight from the activity's field on every bind, so a change to that field
 * appears only after the adapter is notified. Row clicks go to a SingleChoiceItemClickListener,
 * which is given the view holder and the adapter.
 */
package com.velvano.eve.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveActionBarActivity;
import com.velvano.eve.pojo.NameValue;
import com.velvano.eve.pojo.SingleChoiceField;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EActivity;
import org.androidannotations.annotations.Extra;
import org.androidannotations.annotations.ViewById;

import unnamed.SingleChoiceItemClickListener;

@EActivity(R.layout.activity_single_choice_field)
public class SingleChoiceFieldActivity extends EveActionBarActivity {

    @ViewById(R.id.toolbar)
    Toolbar toolbar;

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    @Extra("feild")
    public SingleChoiceField field;

    @AfterViews
    void initViews() {
        setActionBar(toolbar, field.getName(), true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new SingleChoiceFieldAdapter());
        // getSelectedPosition may return null when nothing has been chosen yet, and passing that
        // to scrollToPosition would unbox null and throw, so the scroll happens only when a
        // selection exists.
        if (field.getSelectedPosition() != null) {
            recyclerView.scrollToPosition(field.getSelectedPosition());
        }
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public class SingleChoiceFieldAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        public final SingleChoiceFieldActivity activity = SingleChoiceFieldActivity.this;

        SingleChoiceFieldAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.single_choice_field_item, parent, false);
            return new SingleChoiceFieldViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // Each entry in the field's item list is cast to NameValue, and only its name is
            // shown.
            String fieldName = ((NameValue) field.getItems().get(position)).getName();
            SingleChoiceFieldViewHolder viewHolder = (SingleChoiceFieldViewHolder) holder;

            viewHolder.text.setText(fieldName);
            // The null test comes first so the comparison never unboxes a null selection; with no
            // selection, every row is left unchecked.
            viewHolder.radioButton.setChecked(field.getSelectedPosition() != null && position == field.getSelectedPosition());
            // An unchecked radio button is hidden rather than shown empty, so only the selected
            // row shows a marker; holders are recycled, so both the checked state and the
            // visibility are reset on every bind.
            viewHolder.radioButton.setVisibility(viewHolder.radioButton.isChecked() ? View.VISIBLE : View.GONE);

            RelativeLayout.LayoutParams dividerParams = (RelativeLayout.LayoutParams) viewHolder.divider.getLayoutParams();
            // Every row except the last indents its divider by 20dp converted to pixels through
            // the screen density (density 2.0 gives 40px); the last row's divider starts at the
            // left edge.
            dividerParams.leftMargin = position != getItemCount() - 1 ? (int) (20 * getResources().getDisplayMetrics().density) : 0;
        }

        @Override
        public int getItemCount() {
            return field.getItems().size();
        }

        public class SingleChoiceFieldViewHolder extends RecyclerView.ViewHolder {

            public final SingleChoiceFieldAdapter adapter = SingleChoiceFieldAdapter.this;

            TextView text;
            RadioButton radioButton;
            View divider;

            public SingleChoiceFieldViewHolder(View itemView) {
                super(itemView);
                text = (TextView) itemView.findViewById(R.id.text);
                radioButton = (RadioButton) itemView.findViewById(R.id.radio_button);
                // The radio button cannot take clicks itself, so taps on it reach the row's click
                // listener and selection is handled in one place.
                radioButton.setClickable(false);
                divider = itemView.findViewById(R.id.divider);

                // The listener receives this holder and its adapter, which gives it the row's
                // position and the means to refresh the list.
                itemView.setOnClickListener(new SingleChoiceItemClickListener(this,SingleChoiceFieldAdapter.this));
            }
        }
    }
}
