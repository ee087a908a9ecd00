/*
 * Dispatches taps on the school screen's top menu, where each menu view's tag holds an integer
 * from 0 to 5 that picks the screen. Tag 0 opens QAActivity_ only for a logged-in user and
 * otherwise shows the login dialog. Tags 1, 3, 4 and 5 start their activities directly, and tag 2
 * starts CameraCodeActivity through an explicit Intent sent from the fragment. A tag outside 0–5
 * matches no case, so the tap does nothing.
 */
package unnamed;

import android.content.Intent;
import android.view.View;

import com.velvano.eve.activity.CameraCodeActivity;
import com.velvano.eve.activity.HolTestEntranceActivity_;
import com.velvano.eve.activity.MajorSearchActivity_;
import com.velvano.eve.activity.QAActivity_;
import com.velvano.eve.activity.RecommendActivity_;
import com.velvano.eve.activity.SchoolSearchActivity_;
import com.velvano.eve.fragment.SchoolFragment;
import com.velvano.tools.NotificationHelper;
import com.velvano.tools.UserHelper;

public class SchoolMenuClickListener implements View.OnClickListener {
    final SchoolFragment.SchoolAdapter.TopPanelHolder viewHolder;
    final SchoolFragment.SchoolAdapter adapter;

    public SchoolMenuClickListener(SchoolFragment.SchoolAdapter.TopPanelHolder viewHolder, SchoolFragment.SchoolAdapter adapter) {
        this.viewHolder = viewHolder;
        this.adapter = adapter;
    }

    @Override
    public void onClick(View v) {
        // The tag must be an Integer; a missing tag makes the unboxing cast throw.
        switch ((int) v.getTag()) {
            case 0://问答
                // The login state is checked on every tap, so a user who logs in later reaches the
                // screen on the next tap without the row being rebound.
                if (UserHelper.isLogin(viewHolder.adapter.fragment.getActivity())) {
                    QAActivity_.intent(viewHolder.adapter.fragment.getActivity()).start();
                } else {
                    NotificationHelper.loginDialog(viewHolder.adapter.fragment.getActivity());
                }
                break;
            case 1://智能推荐
                RecommendActivity_.intent(viewHolder.adapter.fragment.getActivity()).start();
                break;
            case 2://扫描
                Intent intent = new Intent(viewHolder.adapter.fragment.getActivity(), CameraCodeActivity.class);
                viewHolder.adapter.fragment.startActivity(intent);
                break;
            case 3://霍兰德
                HolTestEntranceActivity_.intent(viewHolder.adapter.fragment.getActivity()).start();
                break;
            case 4://高校搜索
                SchoolSearchActivity_.intent(viewHolder.adapter.fragment.getActivity()).start();
                break;
            case 5://专业搜索
                MajorSearchActivity_.intent(viewHolder.adapter.fragment.getActivity()).start();
                break;
        }
    }
}
