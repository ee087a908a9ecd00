/*
 * Robolectric tests that follow the app from its launcher intent through the splash screen to
 * either the first-run guide or the main screen, and then check the popup ad and the start ad's
 * web page. Before each test the test server is started and the settings cache is cleared, so
 * whether a device number is stored decides where the splash screen leads. The helpers chain
 * screens together: next runs the main looper until the activity has started another screen, and
 * open builds and sets up that screen from the class the intent names. popup polls the main
 * screen's fragments for the ad dialog.
 */
package com.velvano.eve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.cache.SettingCache;
import com.velvano.eve.fragment.MicroyanFragment;
import com.velvano.eve.fragment.PopupAdDialog;
import com.velvano.eve.service.BaseService;
import com.velvano.eve.service.ServiceManager;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Splash, guide, main screen, popup ad and web page. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
	final Application app = RuntimeEnvironment.getApplication();
	SettingCache settings;

	@Before
	public void server() {
		TestServer.start();
		settings = SettingCache.getInstance(app);
		// Removes any device number an earlier test stored; the first-start test needs it absent
		// and laterStartGoesToMain puts one back itself.
		settings.clear();
	}

	/** Starts the screen an intent names, as the system does. */
	@SuppressWarnings("unchecked")
	static <T extends Activity> T open(Intent intent) throws Exception {
		// The intent must name an explicit component, and the caller's target type must match that
		// class, since the unchecked cast only fails at the assignment; setup() takes the screen
		// through create, start and resume.
		return Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
	}

	/** The next screen the activity starts, letting time pass. */
	static Intent next(Activity activity) throws Exception {
		// Up to 300 rounds, each moving the main looper's clock 100 ms ahead and sleeping 10 ms of
		// real time so background work can post back: about 30 simulated seconds and 3 real ones
		// before null is returned.
		for (int i = 0; i < 300; i++, Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			Intent next = shadowOf(activity).getNextStartedActivity();
			if (next != null) return next;
		}
		return null;
	}

	WelcomeActivity launch() throws Exception {
		// The package's launcher intent starts whatever screen the manifest marks as the entry,
		// which the caller receives as WelcomeActivity.
		return open(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
	}

	@Test
	public void firstStartShowsGuideThenMainWithFourTabs() throws Exception {
		// No device number is stored yet, so the splash screen leads to the guide, and by then a
		// number starting with D is saved and matches the service manager's.
		GuideActivity guide = open(next(launch()));
		String device = settings.getValue("device_number");
		assertTrue(device.startsWith("D"));
		assertEquals(device, ServiceManager.getDeviceNumber());
		guide.findViewById(R.id.skip).performClick();
		MainActivity main = open(next(guide));
		assertEquals(4, main.tabViews.size());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.main_content) instanceof MicroyanFragment);
		main.tabViews.get(3).performClick();
		// Drains the looper so the fragment transaction started by the tab click has committed
		// before the content is read.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("MeFragment2_", main.getSupportFragmentManager().findFragmentById(R.id.main_content).getClass().getSimpleName());
	}

	@Test
	public void splashGoesOnWithoutServer() throws Exception {
		// Nothing listens on port 1, so every request from the splash screen fails, and it must
		// still move on to the guide.
		BaseService.HOST = "http://127.0.0.1:1";
		assertEquals(GuideActivity_.class.getName(), next(launch()).getComponent().getClassName());
	}

	@Test
	public void laterStartGoesToMain() throws Exception {
		// A stored device number marks a later start, so the guide is skipped.
		settings.putValue("device_number", "D1");
		assertEquals(MainActivity_.class.getName(), next(launch()).getComponent().getClassName());
	}

	@Test
	public void carouselEntersMain() throws Exception {
		CarouselActivity carousel = open(new Intent(app, CarouselActivity_.class));
		carousel.closeButton.performClick();
		assertEquals(MainActivity_.class.getName(), next(carousel).getComponent().getClassName());
	}

	/** The popup ad the main screen shows within a second, or null. */
	static PopupAdDialog popup(MainActivity main) throws Exception {
		// 100 rounds of idling plus a 10 ms sleep give the dialog about one second of real time to
		// appear.
		for (int i = 0; i < 100; i++, Thread.sleep(10)) {
			shadowOf(Looper.getMainLooper()).idle();
			for (Object f : main.getSupportFragmentManager().getFragments())
				if (f instanceof PopupAdDialog) return (PopupAdDialog) f;
		}
		return null;
	}

	@Test
	public void popupAdShowsOnceAndOpensItsPage() throws Exception {
		MainActivity main = open(MainActivity_.intent(app).get());
		PopupAdDialog ad = popup(main);
		ad.getDialog().findViewById(R.id.popup_ad).performClick();
		assertTrue(shadowOf(main).getNextStartedActivity().getStringExtra("url").endsWith("/app/page/ad-3"));
		// A second main screen gets no popup, so the ad shows only once; this call waits the full
		// second before returning null.
		assertNull(popup(open(MainActivity_.intent(app).get())));
	}

	@Test
	public void tappingStartAdOpensItsPage() throws Exception {
		WelcomeActivity welcome = launch();
		// The splash image is clicked only after the ad has loaded, so the click has an ad page to
		// open.
		TestServer.idleUntil(() -> welcome.advertisementLoaded);
		welcome.splashImage.performClick();
		WebActivity web = open(shadowOf(welcome).getNextStartedActivity());
		assertTrue(shadowOf(web.webView).getLastLoadedUrl().endsWith("/app/page/ad-4"));
		// Opened with only a url: the page's own title shows.
		shadowOf(web.webView).performSuccessfulPageLoadClientCallbacks();
		// Loads the same URL again after the success callbacks and drains the looper, so the
		// toolbar has taken the title from the page load before it is compared.
		web.webView.loadUrl(shadowOf(web.webView).getLastLoadedUrl());
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(web.webView.getTitle(), web.toolbar.getTitle());
	}
}
