/*
 * Robolectric tests of the pages inside the main screen's home tab, run on a very tall screen so
 * lists can lay out many rows at once. Before each test the server starts, the cached
 * ServiceManager is dropped, and the server clock is fixed at 06:00 on 8 May 2016, when the
 * countdown reads 30 days; after each test the clock runs again. page switches the pager and waits
 * until that page's fragment exists and has a view. until and texts come from ClockActivityTest.
 */
package com.velvano.eve.fragment;

import static com.velvano.eve.activity.ClockActivityTest.texts;
import static com.velvano.eve.activity.ClockActivityTest.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.activity.ClockActivityTest;
import com.velvano.eve.activity.MainActivity_;
import com.velvano.eve.activity.WebActivity_;
import com.velvano.eve.service.ServiceManager;

import java.time.LocalDateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h2400dp")
public class HomePagesTest {
	Application app = RuntimeEnvironment.getApplication();
	MicroyanFragment home;

	/** The server's clock runs again for the next tests. */
	@After
	public void clock() {
		ApiServer.setNow(0);
	}

	@Before
	public void setUp() {
		TestServer.start();
		// Drops the cached manager so the main screen built below makes its services anew for this
		// test.
		ServiceManager.sInstance = null;
		ApiServer.setNow(LocalDateTime.of(2016, 5, 8, 6, 0));
		MainActivity_ main = Robolectric.buildActivity(MainActivity_.class).setup().get();
		home = (MicroyanFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_content);
	}

	View page(int index) {
		home.viewPager.setCurrentItem(index);
		// Pages are created only as the pager reaches them, so this waits for the fragment and
		// then for its view.
		until(() -> home.fragments[index] != null && home.fragments[index].getView() != null);
		return home.fragments[index].getView();
	}

	@Test
	public void indexFeedShowsServerWidgetsAndABannerOpensItsTarget() {
		View index = page(0);
		// Each text is checked on its own, with the text as the failure message, so a failure
		// names the missing widget.
		for (String text : new String[]{"[公告]|高考倒计时打卡活动开始啦|", "距离2016年高考还有 30 天", "北京大学 王老师", "志愿填报直播答疑", "北京邮电大学"})
			assertTrue(text, until(() -> texts(index).contains(text)));
		// The banner's first child holds the banner pages; it has children only once the server's
		// banners have arrived.
		ViewGroup banner = (ViewGroup) ((ViewGroup) index.findViewById(R.id.convenient_banner)).getChildAt(0);
		assertTrue(until(() -> banner.getChildCount() > 0));
		banner.getChildAt(0).performClick();
		Intent web = shadowOf(app).getNextStartedActivity();
		assertEquals(WebActivity_.class.getName(), web.getComponent().getClassName());
		assertTrue(web.getStringExtra("url").endsWith("/app/page/news-3"));
	}

	@Test
	public void newsListsOnePageRefreshesAndOpensAnItem() {
		View news = page(3);
		assertTrue(until(() -> texts(news).contains("2016年高考报名人数公布")));
		NewsListFragment list = (NewsListFragment) home.fragments[3];
		// A refresh reloads the first page and replaces the list.
		list.onRefresh();
		assertTrue(until(() -> !list.viewModel.isLoading()));
		// the server's three news make one short page: the refresh replaced it and paging ended
		assertEquals(4, list.itemArray.size());
		assertTrue(list.viewModel.isEnd());
		((RecyclerView) news.findViewById(R.id.news_recycler_view)).getChildAt(0).findViewById(R.id.news_content).performClick();
		assertEquals(WebActivity_.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void countDownShowsDaysToTheExamAndTheSignInRankPageByPage() throws Exception {
		// Twenty users clock in at 06:00; the clock then moves a minute so the 21st post, by 学霸,
		// comes later than all of them.
		for (int i = 0; i < 20; i++) ClockActivityTest.post("/clock", ClockActivityTest.login("同学" + i), "{content:'早'}");
		ApiServer.setNow(LocalDateTime.of(2016, 5, 8, 6, 1));
		ClockActivityTest.post("/clock", ClockActivityTest.login("学霸"), "{content:'早安'}");
		View countDown = page(5);
		CountDownFragment rank = (CountDownFragment) home.fragments[5];
		RecyclerView list = (RecyclerView) countDown.findViewById(R.id.recycler_view);
		// 21 rows and more: the second page comes once the end of the list shows.
		assertTrue(until(() -> {
			// Showing the last row each round is what makes the list ask for its next page; the
			// wait ends at page end with at least 23 items, more than the 21 posts.
			list.scrollToPosition(rank.items.size() - 1);
			return rank.loadEnd && rank.items.size() >= 23;
		}));
		// Goes back to the top so the countdown and the first rank rows are laid out for texts.
		list.scrollToPosition(0);
		assertTrue(until(() -> texts(countDown).matches(".*30 天.*TOP 1\\|.*学霸 .*早安.*")));
	}
}
