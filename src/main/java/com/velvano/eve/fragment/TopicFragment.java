/*
 * Pager page that places a TopicListFragment in its child container and sends three buttons to
 * topic screens. New-topic opens NewTopicActivity_, and the two "my" buttons open MyTopicActivity
 * with isMyReply set to false or true.
 */
package com.velvano.eve.fragment;

import android.content.Intent;

import com.velvano.eve.R;
import com.velvano.eve.activity.MyTopicActivity;
import com.velvano.eve.activity.NewTopicActivity_;
import com.velvano.eve.base.EveFragment;
import com.velvano.utils.EveLog;

import org.androidannotations.annotations.AfterViews;
import org.androidannotations.annotations.Click;
import org.androidannotations.annotations.EFragment;

@EFragment(R.layout.fragment_topic)
public class TopicFragment extends EveFragment implements ViewPagerFragment {
	private static final String TAG = TopicFragment.class.getName();
	
	@AfterViews void initViews() {
		TopicListFragment topFragment = TopicListFragment_.builder().build();
		// Uses replace, so rebuilding the views swaps in a fresh list instead of stacking a second
		// one.
		getChildFragmentManager().beginTransaction().replace(R.id.fragment_content, topFragment).commit();
	}
	
	@Click(R.id.new_topic)
	public void onNewTopicClick() {
		NewTopicActivity_.intent(getActivity()).start();
	}
	@Click(R.id.my_topics)
	public void onMyTopicsClick() {
		Intent intent = new Intent(getActivity(), MyTopicActivity.class);
		// False asks MyTopicActivity for the user's own topics rather than their replies.
		intent.putExtra("isMyReply", false);
		startActivity(intent);
	}
	@Click(R.id.my_replies)
	public void onMyRepliesClick() {
		Intent intent = new Intent(getActivity(), MyTopicActivity.class);
		intent.putExtra("isMyReply", true);
		startActivity(intent);
	}

	@Override
	protected String getScreenName() {
		return this.getClass().getSimpleName();
	}

	@Override
	public void onPagerSelected() {
		// Only logs; this page loads nothing when it is selected.
		EveLog.d(TAG, "onPagerSelected = " + TAG);
	}
}
