/*
 * Robolectric tests of the me tab and the school preference page: editing fields through screens
 * started for a result, changing the avatar through a picker and a crop screen, and the settings
 * and about screens. edit holds the shared pattern: click a view, open the screen it started for a
 * result, let the lambda act there, then hand that screen's result code and intent back to the
 * caller as the system would. serverInfo reads the account back from the server to show that an
 * edit reached it.
 */
package com.velvano.eve.fragment;

import static com.velvano.eve.Screens.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.TestUsers;
import com.velvano.eve.activity.MainActivity_;
import com.velvano.eve.plugin.SchoolPlugin;
import com.velvano.tools.UserHelper;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.Consumer;

import javax.imageio.ImageIO;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MeFragment2Test {

	/** Opens what a click starts for a result, lets act work there and hands the result back. */
	public static void edit(Activity from, int view, Consumer<Activity> act) {
		from.findViewById(view).performClick();
		// The click must start a screen for a result; otherwise there is no started request and
		// this line fails.
		Intent started = shadowOf(from).getNextStartedActivityForResult().intent;
		Activity screen = open(started);
		act.accept(screen);
		// The result is handed back only after act has run, so it is whatever the screen set while
		// acting.
		shadowOf(from).receiveResult(started, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
	}

	public static void type(Activity editor, String text) {
		((EditText) editor.findViewById(R.id.edit_text)).setText(text);
		// The right toolbar button confirms the text typed into the editor.
		editor.findViewById(R.id.text_right_btn).performClick();
	}

	/** The me tab of the main screen, once it shows the server's data (the level). */
	static Activity meTab() throws Exception {
		signIn();
		// Position 3 opens the main screen straight on the me tab.
		Activity main = Robolectric.buildActivity(MainActivity_.class, new Intent().putExtra("Position", 3)).setup().get();
		// The level line appears only after the server's account data has arrived.
		assertTrue(TestServer.idleUntil(() -> text(main).contains("LV.1\n")));
		return main;
	}

	static JsonObject serverInfo(Activity main) throws Exception {
		return TestUsers.post("/account/readInfo", UserHelper.getUserNumber(main), "{}").getAsJsonObject("data");
	}

	@Test
	public void showsServerDataAndSavesScoreAndProvince() throws Exception {
		Activity main = meTab();
		edit(main, R.id.score_item, e -> type(e, "612"));
		// Picks the second province in the list; the province shown is then checked against
		// whatever the server stored.
		edit(main, R.id.province_item, e -> ((RecyclerView) e.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(1).itemView.performClick());
		assertTrue(TestServer.idleUntil(() -> text(main).contains("\n612分\n")));
		JsonObject info = serverInfo(main);
		assertEquals(612, info.get("score").getAsInt());
		assertTrue(text(main).contains("\n" + info.get("province").getAsString() + "\n"));
	}

	@Test
	public void changesAvatar() throws Exception {
		Activity main = meTab();
		File png = new File(main.getCacheDir(), "photo.png");
		// A blank 300 by 200 PNG in the cache directory serves as the picked photo.
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
		edit(main, R.id.profile_image_view, photo -> {
			photo.findViewById(R.id.pick_image).performClick();
			// Answers the picker's request with the file's URI, which leads the photo screen to
			// start the crop screen.
			shadowOf(photo).receiveResult(shadowOf(photo).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
			Intent started = shadowOf(photo).getNextStartedActivityForResult().intent;
			Activity crop = open(started);
			shadowOf(crop).clickMenuItem(R.id.action_confirm);
			// Confirming the crop finishes the screen only after its work is done, which is waited
			// for before its result goes back, with no data intent.
			assertTrue(TestServer.idleUntil(crop::isFinishing));
			shadowOf(photo).receiveResult(started, shadowOf(crop).getResultCode(), null);
		});
		String url = UserHelper.readUserInfo(main).getPortraitUrl();
		// start() is called here for the running server's host; the new portrait must be a file on
		// that server and match what the server stores.
		assertTrue(url.startsWith(TestServer.start().host() + "/files/"));
		assertEquals(url, serverInfo(main).get("portraitUrl").getAsString());
	}

	@Test
	public void settingsShareIsReportedUpdateCheckSaysNoneAboutShowsVersion() throws Exception {
		Activity main = meTab();
		shadowOf(main).clickMenuItem(R.id.action_setting);
		Activity settings = open(shadowOf(main).getNextStartedActivityForResult().intent);
		// The update check reports no newer version than 3.7.5.
		assertTrue(TestServer.idleUntil(() -> text(settings).contains("已是最新版本 3.7.5")));
		settings.findViewById(R.id.share_item).performClick();
		// Sharing is first recorded locally and then on the server's account.
		assertTrue(TestServer.idleUntil(() -> UserHelper.isSharedApp(main)));
		assertTrue(serverInfo(main).get("isShared").getAsBoolean());
		settings.findViewById(R.id.about_item).performClick();
		Activity about = open(next(settings));
		assertTrue(text(about).contains("版本 3.7.5"));
		// Six taps on the app key text bring up a toast with the shown value.
		for (int i = 0; i < 6; i++) about.findViewById(R.id.appKey_text).performClick();
		assertEquals("placeholder#eve", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void storesSchoolPreferences() {
		// The preference page is hosted alone; the score typed in is saved in the local user info
		// and shown.
		Activity host = host(new SchoolPlugin().createPreferenceFragment());
		edit(host, R.id.score_item, e -> type(e, "580"));
		assertEquals(580, (int) UserHelper.readUserInfo(host).getScore());
		assertTrue(text(host).contains("\n580分\n"));
	}
}
