/*
 * Robolectric tests of the gift test page that its plugin creates, hosted in a screen and fed by
 * the local test server and ApiServer. show must run first: it starts the server, hosts the page,
 * selects it as the pager would, and waits until the items hold an entry of type 4. The header
 * buttons in row 0 start screens that header opens, and url reads the web address that the next
 * started screen carries.
 */
package com.velvano.eve.fragment;

import static com.velvano.eve.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.activity.WebActivity;
import com.velvano.eve.plugin.GiftTestPlugin;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class GiftTestFragmentTest {

	/**
	 * JUnit makes a new test instance for each test method, so every test gets its own page.
	 */
	GiftTestFragment page = (GiftTestFragment) new GiftTestPlugin().createFragment();
	Activity host;

	/** The page as the plugin pager shows it once selected. */
	void show() {
		TestServer.start();
		host = host(page);
		page.onPagerSelected();
		// Moves the looper's clock ahead 200 ms so work the selection posted can run before the
		// wait for items.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
		TestServer.idleUntil(() -> !page.items.isEmptyOfType(4));
		text(host);
	}

	static View row(RecyclerView list, int position) {
		// The row must already be laid out, or there is no view holder and the call fails.
		return list.findViewHolderForAdapterPosition(position).itemView;
	}

	Activity header(int button) {
		row(page.recyclerView, 0).findViewById(button).performClick();
		return open(next(host));
	}

	static String url(Activity from) {
		// The started screen must carry a WebActivity.Intent under webIntent; if nothing was
		// started, next returns null and this call fails.
		return ((WebActivity.Intent) next(from).getSerializableExtra("webIntent")).getUrl();
	}

	@Test
	public void listsCoursesAndOpensOne() {
		show();
		assertTrue(text(host).contains("自主招生面试技巧精讲\n120人购买\n￥ 99"));
		row(page.recyclerView, 2).performClick();
		assertTrue(url(host).endsWith("/app/course/1?platform=Android&courseId=1"));
	}

	@Test
	public void boughtCoursesAndTestResults() throws Exception {
		// The server's mark calls below are keyed by this signed-in user's number.
		String me = signIn().userNumber;
		show();
		Activity bought = header(R.id.bought_img);
		// Each header click opens a new bought screen: at first it shows 暂无内容, after markBought it
		// lists test 2 with 开始测试, and after markTested with RIA it offers 查看结果.
		assertTrue(TestServer.idleUntil(() -> text(bought).contains("暂无内容")));
		ApiServer.markBought(me, 2);
		Activity bought2 = header(R.id.bought_img);
		assertTrue(TestServer.idleUntil(() -> text(bought2).contains("霍兰德职业兴趣深度测评\n九十道题全面分析你的职业兴趣与适合的专业。\n开始测试")));
		ApiServer.markTested(me, 2, "RIA");
		Activity bought3 = header(R.id.bought_img);
		assertTrue(TestServer.idleUntil(() -> text(bought3).contains("查看结果")));
		row(page.recyclerView, 0).findViewById(R.id.exchange_img).performClick();
		// The redeem page is opened with the signed-in user's number in its query.
		assertTrue(url(host).endsWith("/app/course/redeem?platform=Android&userNumber=" + me));
		Activity results = header(R.id.test_result_img);
		assertTrue(TestServer.idleUntil(() -> text(results).contains("霍兰德职业兴趣深度测评\nRIA\n")));
		row((RecyclerView) results.findViewById(R.id.recycler_view), 0).performClick();
		assertTrue(url(results).contains("/app/course/result?platform=Android&userNumber=" + me + "&resultId="));
	}
}
