/*
 * Tests the check-in screen with the server's clock pinned by ApiServer.setNow, which is reset
 * after each test. setUp starts the server and a fresh service manager. login signs in through a
 * QQ-type login and stores the user in the app, and post calls the API directly. until also moves
 * the looper clock, so the screen's delayed work runs while it polls.
 */
package com.velvano.eve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.service.BaseService;
import com.velvano.eve.service.ServiceManager;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.time.Duration;
import java.time.LocalDateTime;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class ClockActivityTest {
	Application app = RuntimeEnvironment.getApplication();

	/** The server's clock runs again for the next tests. */
	@After
	public void clock() {
		ApiServer.setNow(0);
	}

	@Before
	public void setUp() {
		TestServer.start();
		// Clearing the singleton first makes getInstance build one for this test's application.
		ServiceManager.sInstance = null;
		ServiceManager.getInstance(app);
	}

	/** Posts to the server as the app does; returns the answer's data. */
	public static String post(String path, String userNumber, String data) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BaseService.HOST + "/api/v20/mobile" + path).openConnection();
		c.setDoOutput(true);
		// The output stream is closed before the answer is read.
		try (OutputStream out = c.getOutputStream()) {
			out.write(("userNumber=" + userNumber + "&data=" + URLEncoder.encode(data, "UTF-8")).getBytes("UTF-8"));
		}
		// String.valueOf on the data element gives its JSON text, so a missing data field comes
		// back as the string "null".
		return String.valueOf(JsonParser.parseString(new String(c.getInputStream().readAllBytes(), "UTF-8")).getAsJsonObject().get("data"));
	}

	/** Signs in on the server (QQ) and stores the user in the app. */
	public static String login(String nickname) throws Exception {
		// The openid is the nickname itself, so each test's nickname identifies its account.
		String number = JsonParser.parseString(post("/login", "", "{loginType:'qq',loginData:{openid:'" + nickname + "',nickname:'" + nickname + "'}}"))
				.getAsJsonObject().get("userNumber").getAsString();
		UserInfo info = new UserInfo();
		info.setUserNumber(number);
		UserHelper.saveUserInfo(RuntimeEnvironment.getApplication(), info, false);
		return number;
	}

	public static String texts(View v) {
		// Every TextView adds its text and a "|" whether shown or not, and its children are not
		// visited. So "早起鸟|六点半打卡|" means the two texts are next to each other in view order.
		if (v instanceof TextView)
			return ((TextView) v).getText() + "|";
		StringBuilder b = new StringBuilder();
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			b.append(texts(((ViewGroup) v).getChildAt(i)));
		return b.toString();
	}

	public static boolean until(java.util.function.BooleanSupplier done) {
		return TestServer.idleUntil(() -> {
			// Each poll also advances the main looper's clock by 50 ms, so delayed posts and
			// timers in the screen run, not only messages that are already due.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			return done.getAsBoolean();
		});
	}

	@Test
	public void clockInInsideWindowShowsTodayRankAndMyHistory() throws Exception {
		// 6:30 falls inside the morning window named in the refusal message tested below.
		ApiServer.setNow(LocalDateTime.of(2016, 5, 9, 6, 30));
		login("早起鸟");
		ClockActivity a = Robolectric.buildActivity(ClockActivity_.class, ClockActivity_.intent(app).get()).setup().get();
		// The button turns enabled once the screen has loaded its state from the server.
		assertTrue(until(() -> a.checkInButton.isEnabled()));
		a.checkInInput.setText("六点半打卡");
		a.checkInButton.performClick();
		assertTrue(until(() -> texts(a.viewPager).contains("早起鸟|六点半打卡|")));
		// After a check-in, the button reports that the current time slot is done.
		assertEquals("本时间段已打卡", a.checkInButton.getText().toString());
		assertTrue(texts(a.viewPager).contains("我今天的排名：第 1 名"));

		a.findViewById(R.id.clock_me).performClick();
		// The screen started by clock_me is built from the captured intent.
		ClockMeActivity me = Robolectric.buildActivity(ClockMeActivity_.class, shadowOf(a).getNextStartedActivity()).setup().get();
		assertTrue(until(() -> texts(me.recyclerView).contains("六点半打卡|")));
	}

	@Test
	public void clockInAfterTheWindowClosedShowsTheServersRefusal() throws Exception {
		ApiServer.setNow(LocalDateTime.of(2016, 5, 9, 7, 59));
		login("迟到者");
		ClockActivity a = Robolectric.buildActivity(ClockActivity_.class, ClockActivity_.intent(app).get()).setup().get();
		assertTrue(until(() -> a.checkInButton.isEnabled()));
		// The screen loaded at 7:59, inside the window. The clock is then moved to 8:01, so the
		// server refuses the click and the screen shows its message.
		ApiServer.setNow(LocalDateTime.of(2016, 5, 9, 8, 1));
		a.checkInButton.performClick();
		assertTrue(until(() -> a.checkInButton.isEnabled()));
		assertEquals("不在打卡时间内，打卡时间为每天4:00-8:00和21:00-24:00", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void totalRankCountsDaysWithAClockIn() throws Exception {
		String me = login("一天两次");
		// Three check-ins fall on two days: 6:00 and 21:00 on the 11th, and 6:00 on the 12th. The
		// total therefore reads 2 days, not 3 check-ins.
		for (LocalDateTime t : new LocalDateTime[]{LocalDateTime.of(2016, 5, 11, 6, 0), LocalDateTime.of(2016, 5, 11, 21, 0), LocalDateTime.of(2016, 5, 12, 6, 0)}) {
			ApiServer.setNow(t);
			post("/clock", me, "{content:'打卡'}");
		}
		ClockActivity a = Robolectric.buildActivity(ClockActivity_.class, ClockActivity_.intent(app).get()).setup().get();
		// Switches to the total ranking tab.
		a.findViewById(R.id.btn_total).performClick();
		assertTrue(until(() -> texts(a.viewPager).contains("累计打卡 2 天")));
	}
}
