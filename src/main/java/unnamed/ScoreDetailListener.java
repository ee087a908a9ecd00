/*
 * Rebuilds the score detail fragment's list from a score analysis and a score segment response.
 * Both are stored on the fragment first. The list is then cleared and gets at most one type 2
 * entry and one type 3 entry, plus a type 4 entry only if neither of those was added. Errors are
 * shown as a toast while the fragment is visible.
 */
package unnamed;

import com.velvano.eve.fragment.SchoolScoreDetailFragment;
import com.velvano.eve.mvvm.model.SchoolScoreViewModel;
import com.velvano.eve.pojo.ScoreAnalysis;
import com.velvano.eve.pojo.response.ScoreSegmentResp;
import com.velvano.tools.NotificationHelper;
import com.velvano.widget.model.ItemData;

public class ScoreDetailListener implements SchoolScoreViewModel.SchoolScoreListener {
    final SchoolScoreDetailFragment fragment;

    public ScoreDetailListener(SchoolScoreDetailFragment fragment) {
        this.fragment = fragment;
    }


    @Override
    public void schoolScore(ScoreAnalysis scoreAnalysis, ScoreSegmentResp scoreSegmentResp) {
        // The entries added below carry no data of their own; the results are kept only in these
        // fields.
        fragment.scoreAnalysis = scoreAnalysis;
        fragment.scoreSegmentResp = scoreSegmentResp;
        fragment.items.clear();

        // For example, an analysis with scores and a null segment response gives [type 2], and
        // both null gives [type 4].
        if (fragment.scoreAnalysis != null && fragment.scoreAnalysis.getScoreList() != null && !fragment.scoreAnalysis.getScoreList().isEmpty()) {
            fragment.items.add(new ItemData(2, null));
        }
        if (fragment.scoreSegmentResp != null && !fragment.scoreSegmentResp.getList().isEmpty()) {
            fragment.items.add(new ItemData(3, null));
        }
        if (fragment.items.isEmpty()) {
            fragment.items.add(new ItemData(4, null));
        }

        fragment.recyclerView.getAdapter().notifyDataSetChanged();
    }

    @Override
    public void error(String msg) {
        if (fragment.isVisible()) {
            NotificationHelper.toast(fragment.getActivity(), msg);
        }
    }
}
