/*
 * Shows a school's guest book entries as a page in a pager. initViews builds a GuestBookViewModel
 * for the school argument, keeps the item array or creates it with one loading row, and attaches
 * the adapter and a scroll listener. The first time the page is selected, the view model reads
 * entries into readListener and needLoad is cleared, so later selections do not read again. The
 * adapter masks each poster's name down to its first character and shows the time, question and
 * answer.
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

import com.velvano.eve.R;
import com.velvano.eve.base.EveFragment;
import com.velvano.eve.mvvm.model.GuestBookViewModel;
import com.velvano.eve.pojo.GuestBook;
import com.velvano.eve.pojo.School;
import com.velvano.widget.model.ItemData;
import com.velvano.widget.model.RecyclerViewItemArray;
import com.velvano.widget.viewholder.EmptyViewHolder;
import com.velvano.widget.viewholder.LoadingViewHolder;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.EFragment;
import org.androidannotations.annotations.FragmentArg;
import org.androidannotations.annotations.ViewById;

import unnamed.GuestBookListener;
import unnamed.GuestBookScrollListener;

@EFragment(R.layout.fragment_guest_book)
public class GuestBookFragment extends EveFragment implements ViewPagerFragment {
    /**
     * Row data types; the values differ from those in the other list fragments, so an ItemData row
     * only makes sense within this adapter.
     */
    private static final int TYPE_ITEM = 1;
    private static final int TYPE_EMPTY = 2;
    private static final int TYPE_LOADING = 3;

    @ViewById(R.id.recycler_view)
    public RecyclerView recyclerView;

    public RecyclerViewItemArray items;
    public GuestBookViewModel viewModel;
    /**
     * Filled from the "school" argument before initViews, which hands it to the view model.
     */
    @FragmentArg("school")
    School school;
    /**
     * Cleared after the first read. initViews never resets it, so a new view does not start
     * another read through onPagerSelected.
     */
    public boolean needLoad = true;

    /**
     * Both listeners are built with this fragment when the instance is created, before initViews
     * runs.
     */
    public GuestBookViewModel.ReadGuestBookListener readListener = new GuestBookListener(this);
    RecyclerView.OnScrollListener scrollListener = new GuestBookScrollListener(this);

    @AfterViews
    void initViews() {
        // A new view model is made on every view creation, while a non-null items array from an
        // earlier view is kept.
        viewModel = new GuestBookViewModel(getActivity(), school);
        if (items == null) {
            items = new RecyclerViewItemArray();
            items.add(new ItemData(TYPE_LOADING, null));
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        recyclerView.setAdapter(new GuestBookAdapter());
        recyclerView.addOnScrollListener(scrollListener);
    }

    @Override
    public void onPagerSelected() {
        if (needLoad) {
            viewModel.readGuestBook(readListener);
            needLoad = false;
        }
    }

    @Override
    protected String getScreenName() {
        return this.getClass().getSimpleName();
    }

    class GuestBookAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            RecyclerView.ViewHolder holder = null;

            switch (viewType) {
                case TYPE_ITEM: {
                    View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.guest_book_item, parent, false);
                    holder = new GuestBookItemViewHolder(itemView);
                    break;
                }

                case TYPE_LOADING:
                        holder = new LoadingViewHolder(parent);
                        break;

                case TYPE_EMPTY:
                        holder = new EmptyViewHolder(parent);
                        break;
            }

            return holder;
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

            switch (this.getItemViewType(position)) {
                case TYPE_ITEM: {
                    GuestBookItemViewHolder vh = (GuestBookItemViewHolder) holder;
                    GuestBook item = (GuestBook) items.get(position).getData();
                    // Every row gets the same default avatar drawable.
                    vh.avatar.setImageResource(R.drawable.default_user_image_30);

                    // show only the first character of the name, mask the rest
                    final StringBuilder builder = new StringBuilder();
                    // For example, name "Lee" with province "Abc" gives "L**  Abc": the first
                    // character, one star for each remaining character, two spaces, then the
                    // province. With no name only the province shows, and with neither the text is
                    // empty.
                    if (!TextUtils.isEmpty(item.getName())) {
                        builder.append(item.getName().substring(0, 1));

                        for (int i = 1; i < item.getName().length(); i++) {
                            builder.append("*");
                        }

                        builder.append("  ");
                    }
                    if (!TextUtils.isEmpty(item.getProvince()))
                        builder.append(item.getProvince());
                    vh.userName.setText(builder.toString());

                    vh.timeText.setText(item.getGmtCreate());
                    vh.questionText.setText(item.getQuestion());
                    vh.answerText.setText(item.getAnswer());
                    break;
                }

                case TYPE_LOADING :
                        LoadingViewHolder lvh = (LoadingViewHolder) holder;
                        // Spins while the view model has not yet reached the end.
                        lvh.isLoading(viewModel.isEnd() ? false : true);
                        // The loading row is visible only when isEmptyOfType reports true for
                        // empty rows, and is hidden otherwise.
                        lvh.itemView.setVisibility(items.isEmptyOfType(TYPE_EMPTY) ? View.VISIBLE : View.GONE);
                        break;
            }

        }

        @Override
        public int getItemCount() {
            return items.size();
        }

        @Override
        public int getItemViewType(int position) {
            return items.get(position).getDataType();
        }

        class GuestBookItemViewHolder extends RecyclerView.ViewHolder {
            ImageView avatar;
            TextView userName, timeText, questionText, answerText;

            public GuestBookItemViewHolder(View itemView) {
                super(itemView);

                avatar = (ImageView) itemView.findViewById(R.id.user_image);
                userName = (TextView) itemView.findViewById(R.id.user_name);
                timeText = (TextView) itemView.findViewById(R.id.time);
                questionText = (TextView) itemView.findViewById(R.id.question);
                answerText = (TextView) itemView.findViewById(R.id.answer);
            }
        }
    }
}
