/*
 * Lists every Province from Province.values() as a tappable row and reports the user's action to
 * an optional ProvinceFilterListener. setUpViews fills the provinces array before it attaches the
 * adapter, which reads that array for both count and binding. Row taps go to a
 * ProvinceFilterClickListener built from the holder and adapter. The cancel button calls the
 * listener's cancel only if a listener was set.
 */
package com.velvano.eve.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.pojo.Province;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.ViewById;

import unnamed.ProvinceFilterClickListener;

@EFragment(R.layout.fragment_filter_school_score)
public class SchoolScoreProvinceFilterFragment extends EveFragment {

    @ViewById(R.id.recycler_view)
    RecyclerView recyclerView;

    /**
     * Filled once in setUpViews; the adapter indexes it directly, so row positions match the order
     * of Province.values().
     */
    public Province[] provinces;
    /**
     * Public and may be null; onCancelClicked checks it before use.
     */
    public ProvinceFilterListener listener;

    @AfterViews
    void setUpViews() {
        // Set before the adapter is attached, since getItemCount reads provinces.length.
        provinces = Province.values();
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new ProvinceAdapter());
    }

    @Click(R.id.cancel)
    public void onCancelClicked() {
        // Without a listener the cancel click does nothing.
        if (listener != null) {
            listener.cancel();
        }
    }

    /**
     * Callback for the host: cancel for the cancel button, onProvinceSelected for a chosen
     * province.
     */
    public interface ProvinceFilterListener {
        void cancel();
        void onProvinceSelected(Province province);
    }

    public ProvinceFilterListener getProvinceFilterListener() {
        return listener;
    }

    public void setProvinceFilterListener(ProvinceFilterListener listener) {
        this.listener = listener;
    }

    @Override
    protected String getScreenName() {
        return getClass().getSimpleName();
    }

    public class ProvinceAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * Public reference to the enclosing fragment.
         */
        public final SchoolScoreProvinceFilterFragment fragment = SchoolScoreProvinceFilterFragment.this;

        ProvinceAdapter() {}

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.school_score_filter_item, parent, false);
            return new ProvinceViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            // The position maps straight to the array index, and each row shows only the
            // province's name.
            Province province = provinces[position];
            ProvinceViewHolder viewHolder = (ProvinceViewHolder) holder;
            viewHolder.titleView.setText(province.getName());
        }

        @Override
        public int getItemCount() {
            return provinces.length;
        }

        public class ProvinceViewHolder extends RecyclerView.ViewHolder {

            /**
             * Exposes the adapter to the click listener attached in the constructor.
             */
            public final ProvinceAdapter adapter = ProvinceAdapter.this;
            TextView titleView;

            public ProvinceViewHolder(View view) {
                super(view);
                titleView = (TextView) view.findViewById(R.id.title);
                // One click listener per holder, set once when the holder is created rather than
                // on each bind.
                itemView.setOnClickListener(new ProvinceFilterClickListener(this, ProvinceAdapter.this));
            }
        }
    }
}
