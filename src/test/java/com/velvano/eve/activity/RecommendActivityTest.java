/*
 * Tests the school recommendation screen. fill starts the screen, answers its province picker with
 * the first choice, then sets the subject, the mode and the value. recommend taps load and
 * collects the names of the school rows on the first pager page, which page finds by the tag
 * FragmentPagerAdapter gives its fragments.
 */
package com.velvano.eve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.Spinner;

import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.fragment.HotRecommendFragment;
import com.velvano.eve.fragment.SchoolRecommendFragment;
import com.velvano.eve.pojo.RecommendSchool;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SingleChoiceField;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;
import com.velvano.widget.model.ItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RecommendActivityTest {

	/** 北京 from the province screen, a subject, score (0) or rank (1) mode and its value. */
	static RecommendActivity fill(int subject, int mode, String value) {
		TestServer.start();
		RecommendActivity a = Robolectric.buildActivity(RecommendActivity_.class).setup().get();
		a.findViewById(R.id.recommend_province).performClick();
		// The province button starts a picker. Instead of opening it, the test selects entry 0 in
		// the field it was given and returns that field as the result with code 1.
		Intent pick = shadowOf(a).getNextStartedActivity();
		SingleChoiceField field = (SingleChoiceField) pick.getSerializableExtra("feild");
		field.setSelectedPosition(0);
		shadowOf(a).receiveResult(pick, 1, new Intent().putExtra("feild", field));
		a.findViewById(subject).performClick();
		Spinner spinner = (Spinner) a.findViewById(R.id.recommend_mode);
		// The listener is called directly with the mode position (0 for score, 1 for rank) and a
		// null view.
		spinner.getOnItemSelectedListener().onItemSelected(spinner, null, mode, 0);
		((EditText) a.findViewById(R.id.recommend_score)).setText(value);
		return a;
	}

	static SchoolRecommendFragment page(RecommendActivity a) {
		// FragmentPagerAdapter tags its fragments "android:switcher:<pager id>:<position>", so
		// position 0 is the school recommendation page.
		return (SchoolRecommendFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":0");
	}

	static List<String> recommend(RecommendActivity a) {
		a.findViewById(R.id.recommend_load).performClick();
		// The wait needs at least one school row and a stopped refresh, so the list is complete
		// before it is read.
		assertTrue(TestServer.idleUntil(() -> !page(a).items.isEmptyOfType(3) && !page(a).refreshLayout.isRefreshing()));
		List<String> names = new ArrayList<>();
		// Only rows of data type 3 carry a RecommendSchool.
		for (ItemData i : page(a).items) if (i.getDataType() == 3) names.add(((RecommendSchool) i.getData()).getName());
		return names;
	}

	@Test
	public void recommendsByScoreAndOpensASchool() {
		RecommendActivity a = fill(R.id.recommend_subject2, 0, "650");
		assertEquals(List.of("北京邮电大学", "武汉大学", "北京大学"), recommend(a));
		// Adapter row 1 opens 北京邮电大学, the first name in the recommended list.
		page(a).recyclerView.findViewHolderForAdapterPosition(1).itemView.performClick();
		assertEquals("北京邮电大学", ((School) shadowOf(a).getNextStartedActivity().getSerializableExtra("school")).getName());
		// 热门学校, the second tab, opens its schools too.
		((ViewPager) a.findViewById(R.id.viewpager)).setCurrentItem(1);
		HotRecommendFragment hot = (HotRecommendFragment) a.getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.viewpager + ":1");
		int[] row = {-1};
		// The array lets the lambda pass out the first school row's position, with -1 meaning none
		// is loaded yet.
		assertTrue(TestServer.idleUntil(() -> (row[0] = hot.items.findFirstTypePosition(3)) != -1));
		hot.recyclerView.scrollToPosition(row[0]);
		TestServer.idleUntil(() -> hot.recyclerView.findViewHolderForAdapterPosition(row[0]) != null);
		hot.recyclerView.findViewHolderForAdapterPosition(row[0]).itemView.performClick();
		assertEquals(((School) hot.items.get(row[0]).getData()).getName(), ((School) shadowOf(a).getNextStartedActivity().getSerializableExtra("school")).getName());
	}

	@Test
	public void recommendsByRank() {
		// A rank of 3500 gives two schools, one fewer than a score of 650.
		assertEquals(List.of("北京邮电大学", "武汉大学"), recommend(fill(R.id.recommend_subject2, 1, "3500")));
	}

	@Test
	public void ratesTheRecommendationOnLeaving() {
		RecommendActivity a = fill(R.id.recommend_subject1, 0, "600");
		recommend(a);
		// Leaving after a recommendation brings up a rating view instead of closing at once. The
		// test waits for its confirm button.
		a.onBackPressed();
		TestServer.idleUntil(() -> a.findViewById(R.id.evaluation_confirm) != null);
		((RatingBar) a.findViewById(R.id.evaluation_level)).setRating(4);
		a.findViewById(R.id.evaluation_confirm).performClick();
		assertTrue(TestServer.idleUntil(() -> "评论成功!".equals(ShadowToast.getTextOfLatestToast())));
	}

	@Test
	public void quotaOffersLoginToGuestsAndSharingAddsTen() {
		Context app = RuntimeEnvironment.getApplication();
		// After three counted uses, a guest's next load is refused with a toast, and the quota
		// button offers login.
		for (int i = 0; i < 3; i++) UserHelper.increaseRecommendCount(app);
		RecommendActivity guest = fill(R.id.recommend_subject2, 0, "650");
		guest.findViewById(R.id.recommend_load).performClick();
		assertEquals("推荐次数已用完", ShadowToast.getTextOfLatestToast());
		Button offer = (Button) guest.findViewById(R.id.recommend_quota);
		assertEquals("登录", offer.getText().toString());
		offer.performClick();
		assertEquals(LoginActivity_.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

		UserInfo user = new UserInfo();
		user.setUserNumber("u-recommend");
		UserHelper.saveUserInfo(app, user, false);
		// Now signed in, two more uses are counted before the quota button is tapped. The
		// recommendation that follows still returns three schools.
		UserHelper.increaseRecommendCount(app);
		UserHelper.increaseRecommendCount(app);
		RecommendActivity member = fill(R.id.recommend_subject2, 0, "650");
		member.findViewById(R.id.recommend_quota).performClick();
		assertEquals(3, recommend(member).size());
	}
}
