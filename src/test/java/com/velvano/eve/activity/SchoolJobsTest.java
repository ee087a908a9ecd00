/*
 * Robolectric tests for the school screens, with TestUsers.fresh called before each test. The
 * helpers flatten a view tree to its text and open a school's detail screen for province BeiJing,
 * subject LiKe and 600 points. They also switch detail tabs, count a user's follows on the server,
 * and turn a string into a camera frame fed straight to the preview callback. Checks wait with
 * TestServer.idleUntil so that replies can arrive first.
 */
package com.velvano.eve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.hardware.Camera;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velvano.eve.R;
import com.velvano.eve.Screens;
import com.velvano.eve.TestServer;
import com.velvano.eve.TestUsers;
import com.velvano.eve.fragment.SchoolFragment;
import com.velvano.eve.fragment.SchoolFragment_;
import com.velvano.eve.mvvm.model.SchoolSearchResultViewModel;
import com.velvano.eve.pojo.Province;
import com.velvano.eve.pojo.School;
import com.velvano.eve.pojo.SearchInfo;
import com.velvano.eve.pojo.Subject;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.ApiServer;

/** Jobs 16-29: the school hub, search, QR scan, the detail page with its tabs, follow, guestbook. */
@RunWith(RobolectricTestRunner.class)
public class SchoolJobsTest {

	/**
	 * Collects the text of every TextView under v, depth first, each followed by a bar. A view
	 * holding A and B gives A|B|. A trailing bar in a search string therefore matches one whole
	 * text, and leaves that are not text add nothing.
	 */
	static String text(View v) {
		if (v instanceof TextView) return ((TextView) v).getText() + "|";
		StringBuilder b = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) b.append(text(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	static boolean shows(View v, String s) {
		return TestServer.idleUntil(() -> text(v).contains(s));
	}

	/**
	 * The extra 300 ms of looper clock lets posts delayed by up to that much run after the adapter
	 * is set and before tabs are read.
	 */
	static SchoolDetailActivity detail(String hash) {
		Intent i = SchoolDetailActivity_.intent(getApplication()).extra("schoolHashId", hash)
				.extra("province", Province.BeiJing).extra("subject", Subject.LiKe).extra("score", 600).get();
		SchoolDetailActivity a = Robolectric.buildActivity(SchoolDetailActivity_.class, i).setup().get();
		assertTrue(TestServer.idleUntil(() -> a.viewPager.getAdapter() != null));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
		return a;
	}

	/**
	 * fragments[tab] can be null until its tab is shown, so this waits for the fragment and for s.
	 * It returns false on timeout.
	 */
	static boolean tabShows(SchoolDetailActivity a, int tab, String s) {
		a.viewPager.setCurrentItem(tab);
		return TestServer.idleUntil(() -> a.fragments[tab] != null && text(a.fragments[tab].getView()).contains(s));
	}

	@Before
	public void fresh() throws Exception {
		TestUsers.fresh();
	}

	@Test
	public void searchByNameAndByFilter() {
		SchoolSearchActivity a = Robolectric.buildActivity(SchoolSearchActivity_.class).setup().get();
		assertTrue(TestServer.idleUntil(() -> a.findViewById(R.id.search_tag5) != null));
		a.findViewById(R.id.search_tag5).performClick(); // schools in 北京
		View results = a.findViewById(R.id.search_content);
		assertTrue(shows(results, "北京邮电大学"));
		// The bar makes this an exact match for the whole text, not part of a longer name.
		assertTrue(text(results).contains("清华大学|"));
		assertFalse(text(results).contains("武汉大学"));

		a.searchInput.setText("北大");
		assertTrue(shows(a.hintContent, "北京大学"));
		a.findViewById(R.id.search_submit).performClick();
		assertTrue(TestServer.idleUntil(() -> text(results).contains("北京大学") && !text(results).contains("清华大学")));

		// A new search while the one before is on its way: only the new one's schools are shown.
		SchoolSearchResultViewModel model = new SchoolSearchResultViewModel(a);
		List<String> shown = new ArrayList<>();
		SchoolSearchResultViewModel.SearchSchoolListener record = new SchoolSearchResultViewModel.SearchSchoolListener() {
			public void showSchool(List<School> result, int page) { result.forEach(s -> shown.add(s.getName())); }
			public void error(String msg, int page) { shown.add(msg); }
		};
		SearchInfo before = new SearchInfo(), now = new SearchInfo();
		before.setQuery("清华");
		now.setQuery("北大");
		// Two searches back to back. A late reply to the first must be dropped.
		model.searchSchool(before, record);
		model.searchSchool(now, record);
		assertTrue(TestServer.idleUntil(() -> shown.contains("北京大学")));
		// Another 0.5 s of idling means a late 清华 reply would already have been recorded before
		// the exact check.
		long end = System.nanoTime() + 500_000_000L;
		TestServer.idleUntil(() -> System.nanoTime() > end);
		assertEquals(List.of("北京大学"), shown);
	}

	@Test
	public void detailTabsShowTheServersData() {
		SchoolDetailActivity a = detail("pku");
		// The expected text for each tab index, 0 to 6. The assert message is that text, so a
		// failure shows which tab it was.
		String[] tabs = {"你的分数600分", "创建时间：1898", "计算机科学与技术|重点|", "2015年招生计划|北京|", "欢迎来燕园参加校园开放日", "暂无内容", "010-62751407"};
		for (int i = 0; i < tabs.length; i++) {
			assertTrue(tabs[i], tabShows(a, i, tabs[i]));
		}
		// Turned, the screen is made again from its saved fragments and still fills the tab picked.
		SchoolDetailActivity turned = Robolectric.buildActivity(SchoolDetailActivity_.class, a.getIntent()).setup().recreate().get();
		assertTrue(TestServer.idleUntil(() -> turned.viewPager.getAdapter() != null));
		assertTrue(tabShows(turned, 1, "创建时间：1898"));
		// The introduction's 更多 opens the whole introduction.
		assertTrue(tabShows(a, 1, "更多|"));
		a.fragments[1].getView().findViewById(R.id.more).performClick();
		assertTrue(Screens.text(Screens.open(shadowOf(a).getNextStartedActivity())).contains("初名京师大学堂"));
	}

	/**
	 * Returns -1 on any failure, so a polling wait just tries again.
	 */
	static int follows(TestUsers me) {
		try {
			return TestUsers.post("/follow/readSchools", me.userNumber, "{}").getAsJsonArray("data").size();
		} catch (Exception e) {
			return -1;
		}
	}

	@Test
	public void followShowsInHubThenUnfollow() throws Exception {
		SchoolDetailActivity a = detail("thu");
		TestUsers me = TestUsers.create("学生").signIn(getApplication()); // after loading: no follow-state read left in flight to undo the tap
		shadowOf(a).clickMenuItem(R.id.action_star);
		assertTrue(TestServer.idleUntil(() -> a.viewModel.isFollowed()));

		// A bare host activity. executePendingTransactions attaches the hub before onPagerSelected
		// asks it to load.
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		SchoolFragment hub = SchoolFragment_.builder().build();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, hub).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		hub.onPagerSelected();
		assertTrue(shows(hub.recyclerView, "清华大学"));
		// findViewById on the list returns the first match, so this deletes the first row's
		// follow.
		hub.recyclerView.findViewById(R.id.school_item_delete).performClick();
		assertTrue(TestServer.idleUntil(() -> !text(hub.recyclerView).contains("清华大学")));
		// The removal must also reach the server, leaving this user with zero follows.
		assertTrue(TestServer.idleUntil(() -> follows(me) == 0));
	}

	@Test
	public void guestbookQuestionShowsOnceAnswered() throws Exception {
		TestUsers.create("考生").signIn(getApplication());
		SchoolDetailActivity a = detail("whu");
		a.viewPager.setCurrentItem(5);
		a.fab.performClick();
		NewGuestBookActivity g = Robolectric.buildActivity(NewGuestBookActivity_.class, shadowOf(a).getNextStartedActivity()).setup().get();
		g.contentEdit.setText("宿舍有空调吗");
		shadowOf(g).clickMenuItem(R.id.action_confirm);
		assertTrue(TestServer.idleUntil(g::isFinishing));
		assertTrue(ShadowToast.getTextOfLatestToast().startsWith("留言成功"));
		// An unanswered question is absent, so this waits out idleUntil's full timeout before
		// returning false.
		assertFalse(tabShows(detail("whu"), 5, "宿舍有空调吗"));

		// Once the question is answered on the server, a newly opened detail screen lists it.
		assertTrue(ApiServer.answerGuestbook("whu", "每间宿舍都有空调"));
		assertTrue(tabShows(detail("whu"), 5, "宿舍有空调吗"));
	}

	/**
	 * Builds a 200×200 grey frame with one byte per pixel: 0 where a QR module is set and 255
	 * elsewhere. Pixel i sits at x = i % 200, y = i / 200, so i = 401 is (1, 2). A null code gives
	 * an all-white frame.
	 */
	static CameraCodeActivity scan(String code) throws Exception {
		CameraCodeActivity a = Robolectric.buildActivity(CameraCodeActivity.class).setup().get();
		byte[] frame = new byte[200 * 200];
		BitMatrix m = code == null ? new BitMatrix(200) : new QRCodeWriter().encode(code, BarcodeFormat.QR_CODE, 200, 200);
		for (int i = 0; i < frame.length; i++) frame[i] = m.get(i % 200, i / 200) ? 0 : (byte) 255;
		Camera camera = CameraCodeActivity.getCamera(a);
		Camera.Parameters p = camera.getParameters();
		// The preview size is set to match the frame, so the frame is read as 200 by 200.
		p.setPreviewSize(200, 200);
		camera.setParameters(p);
		a.previewCallback.onPreviewFrame(frame, camera);
		return a;
	}

	@Test
	public void scanSchoolQrCode() throws Exception {
		CameraCodeActivity a = scan("http://eve.example/qa?schoolHashId=pku");
		assertTrue(TestServer.idleUntil(a::isFinishing));
		Intent qa = shadowOf(a).getNextStartedActivity();
		assertEquals(QAActivity_.class.getName(), qa.getComponent().getClassName());
		assertEquals("北京大学", ((School) qa.getSerializableExtra("school")).getName());

		// A well-formed link for an unknown school ends scanning with an error toast.
		CameraCodeActivity b = scan("http://eve.example/qa?schoolHashId=nowhere");
		assertTrue(TestServer.idleUntil(b::isFinishing));
		assertEquals("无法识别该二维码", ShadowToast.getTextOfLatestToast());

		CameraCodeActivity c = scan(null);
		// Nothing decodes from a blank frame, so the screen stays open and starts nothing.
		assertFalse(TestServer.idleUntil(c::isFinishing));
		assertNull(shadowOf(c).getNextStartedActivity());

		CameraCodeActivity d = scan("mailto:zsb@pku.edu.cn"); // not a school's code: scanning goes on
		assertTrue(CameraCodeActivity.isCameraActive(d));
		assertNull(shadowOf(d).getNextStartedActivity());
	}

	@Test
	public void scoreLinesForAnotherProvince() {
		School pku = new com.google.gson.Gson().fromJson("{schoolHashId:'pku',name:'北京大学'}", School.class);
		SchoolScoreActivity a = Robolectric.buildActivity(SchoolScoreActivity_.class,
				SchoolScoreActivity_.intent(getApplication()).extra("school", pku).get()).setup().get();
		assertTrue(shows(a.recyclerView, "暂无内容")); // no lines in 浙江
		a.findViewById(R.id.filter_province).performClick();
		View panel = a.findViewById(R.id.fragment_content);
		assertTrue(TestServer.idleUntil(() -> panel.findViewById(R.id.recycler_view) != null));
		RecyclerView provinces = (RecyclerView) panel.findViewById(R.id.recycler_view);
		// HuBei's ordinal is taken as its adapter position in the province list.
		provinces.scrollToPosition(Province.HuBei.ordinal());
		assertTrue(TestServer.idleUntil(() -> provinces.findViewHolderForAdapterPosition(Province.HuBei.ordinal()) != null));
		provinces.findViewHolderForAdapterPosition(Province.HuBei.ordinal()).itemView.performClick();
		// After the province is picked, the score list shows lines for 2015.
		assertTrue(shows(a.recyclerView, "2015年"));
	}
}
