/*
 * Passes the tapped subject to the subject filter fragment's listener, taking it from the
 * fragment's subjects array at the holder's adapter position. Without a listener, the tap does
 * nothing.
 */
package unnamed;

import android.view.View;

import com.velvano.eve.fragment.SchoolScoreSubjectFilterFragment;

public class SubjectFilterClickListener implements View.OnClickListener {
    final SchoolScoreSubjectFilterFragment.SubjectAdapter.SubjectViewHolder holder;
    final SchoolScoreSubjectFilterFragment.SubjectAdapter parent;

    public SubjectFilterClickListener(SchoolScoreSubjectFilterFragment.SubjectAdapter.SubjectViewHolder holder, SchoolScoreSubjectFilterFragment.SubjectAdapter parent) {
        this.holder = holder;
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        if (holder.adapter.fragment.listener != null) {
            holder.adapter.fragment.listener.onSubjectSelected(holder.adapter.fragment.subjects[holder.getAdapterPosition()]);
        }
    }
}
