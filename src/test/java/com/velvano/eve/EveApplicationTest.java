/*
 * Checks the account-conflict path. A second IM client logs in with the signed-in user's
 * credentials, as another device would. The app is then expected to clear its stored login, start
 * a screen, and show the conflict notice as a dialog on that screen.
 */
package com.velvano.eve;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.velvano.tools.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** What the manifest's application sets up in onCreate. */
@RunWith(RobolectricTestRunner.class)
public class EveApplicationTest {

	@Test
	public void signingInElsewhereLogsOutAndShowsTheConflictNotice() throws Exception {
		Application app = RuntimeEnvironment.getApplication();
		TestServer.start();
		TestUsers.create("学生").signIn(app).client();
		// Polls for up to ten seconds until the stored login is gone.
		assertTrue(TestServer.idleUntil(() -> !UserHelper.isLogin(app)));
		// The logout must already have started a screen. Opening it builds the activity so that
		// its dialog is shown.
		Intent main = shadowOf(app).getNextStartedActivity();
		Screens.open(main);
		assertTrue(ShadowDialog.getShownDialogs().stream().anyMatch(d -> Screens.text(d.getWindow().getDecorView()).contains("您的账号已在其他设备登录，请重新登录")));
	}
}
