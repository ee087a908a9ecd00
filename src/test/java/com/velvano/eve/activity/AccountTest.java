/*
 * Drives the account screens end to end under Robolectric: each test fills fields, clicks, and
 * then checks the stored user, the chat connection or data on the server. Screens that start one
 * another are linked by hand: the started Intent is taken from the shadow, the next activity is
 * built from it, and its result is handed back with receiveResult. SMS codes are read from
 * ApiServer. Every wait goes through TestServer.idleUntil so that replies can arrive before a
 * check runs.
 */
package com.velvano.eve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.DialogFragment;

import com.easemob.chat.EMChatManager;
import com.velvano.eve.R;
import com.velvano.eve.Screens;
import com.velvano.eve.TestServer;
import com.velvano.eve.TestUsers;
import com.velvano.eve.fragment.MeFragment2Test;
import com.velvano.eve.service.ServiceManager;
import com.velvano.tools.UserHelper;

import java.awt.image.BufferedImage;
import java.io.File;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import server.ApiServer;

/** Login, QQ login, register, find password, bind mobile and log out against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

	/**
	 * Seeded from the clock modulo 10,000,000 so that separate runs start at different mobiles.
	 * newMobile increments it before each use.
	 */
	static int next = (int) (System.nanoTime() % 10000000);

	@Before
	public void setUp() {
		// The service singleton keeps the first test's application, whose stored user is not this test's.
		ServiceManager.sInstance = null;
		TestServer.start();
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().visible().get();
	}

	/**
	 * Returns false if the activity never finishes within idleUntil's wait, so callers assert on
	 * it. Code 1 is the result the tests expect on success.
	 */
	static boolean done(Activity a, int code) {
		return TestServer.idleUntil(a::isFinishing) && shadowOf(a).getResultCode() == code;
	}

	/**
	 * Waits until the server has recorded a code for this mobile. The assertion fails the test if
	 * no code is ever sent.
	 */
	static String code(String mobile) {
		assertTrue(TestServer.idleUntil(() -> ApiServer.smsCode(mobile) != null));
		return ApiServer.smsCode(mobile);
	}

	/**
	 * Waits for the latest alert dialog, then clicks its positive button. It throws if no dialog
	 * appeared.
	 */
	static void confirmDialog() {
		TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
		ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestServer.idleUntil(() -> true);
	}

	/** Fills the register form, confirms the mobile and enters the SMS code; returns the code screen's result. */
	static Intent register(RegisterActivity_ form, String mobile, String password) {
		form.nicknameEditText.setText("小明");
		form.mobileEditText.setText(mobile);
		form.passwordEdit.setText(password);
		form.findViewById(R.id.submit_button).performClick();
		confirmDialog();
		// Confirming the dialog starts the code screen, and that Intent is used to build the
		// activity.
		Intent toCode = shadowOf(form).getNextStartedActivity();
		RegisterCodeActivity_ screen = start(RegisterCodeActivity_.class, toCode);
		screen.codeEditText.setText(code(mobile));
		screen.submitButton.performClick();
		assertTrue(done(screen, 1));
		// The code screen's result goes back to the form with code 1. The form's own result Intent
		// is what the caller receives.
		shadowOf(form).receiveResult(toCode, 1, shadowOf(screen).getResultIntent());
		return shadowOf(form).getResultIntent();
	}

	static LoginActivity_ login(String mobile, String password) {
		LoginActivity_ a = start(LoginActivity_.class, new Intent());
		a.mobileEditText.setText(mobile);
		a.passwordEditText.setText(password);
		a.loginButton.performClick();
		return a;
	}

	static String newMobile() {
		return String.format("139%08d", ++next);
	}

	/**
	 * Native graphics mode lets Robolectric decode and draw the PNG for real instead of using
	 * placeholder bitmaps.
	 */
	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void registerWithAvatarThenLogInAndCompleteInfo() throws Exception {
		LoginActivity_ a = start(LoginActivity_.class, new Intent());
		shadowOf(a).clickMenuItem(R.id.action_register);
		Intent toRegister = shadowOf(a).getNextStartedActivity();
		RegisterActivity_ form = start(RegisterActivity_.class, toRegister);
		// The avatar: picked from the gallery, then cropped.
		File png = new File(form.getCacheDir(), "photo.png");
		// A blank 300×200 PNG in the app's cache is the photo the gallery returns below.
		ImageIO.write(new BufferedImage(300, 200, BufferedImage.TYPE_INT_RGB), "png", png);
		form.findViewById(R.id.next_button).performClick();
		TestServer.idleUntil(() -> form.getSupportFragmentManager().findFragmentByTag("pick_image") != null);
		((DialogFragment) form.getSupportFragmentManager().findFragmentByTag("pick_image")).getDialog().findViewById(R.id.pick_image).performClick();
		// The gallery pick is answered with RESULT_OK and the file's URI. The form then starts the
		// crop screen, whose Intent is taken next.
		shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
		Intent toCrop = shadowOf(form).getNextStartedActivityForResult().intent;
		Activity crop = start(ProfilePhotoRegisterActivity_.class, toCrop);
		shadowOf(crop).clickMenuItem(R.id.action_confirm);
		shadowOf(form).receiveResult(toCrop, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
		assertTrue(form.imagePath != null && form.avatarImage.getDrawable() != null);
		Intent result = register(form, newMobile(), "pw1");
		// Hands the register result back to the login screen, which must then finish with code 1.
		shadowOf(a).receiveResult(toRegister, 1, result);
		assertTrue(done(a, 1));
		assertEquals("小明", UserHelper.readUserInfo(a).getNickname());
		assertTrue(UserHelper.readUserInfo(a).getPortraitUrl().contains("/files/"));
		assertTrue(EMChatManager.getInstance().isConnected());
		// A new account completes its info next.
		Activity info = Screens.open(shadowOf(a).getNextStartedActivity());
		MeFragment2Test.edit(info, R.id.score_text, e -> MeFragment2Test.type(e, "598"));
		assertTrue(TestServer.idleUntil(() -> Screens.text(info).contains("分数  598")));
		String score = null;
		// Polls the server up to 100 times, 50 ms apart, which is about 5 s. toString of a JSON
		// number gives 598 without quotes, so a score stored as a string would never match.
		for (int i = 0; i < 100 && !"598".equals(score); i++, Thread.sleep(50))
			score = TestUsers.post("/account/readInfo", UserHelper.getUserNumber(a), "{}").getAsJsonObject("data").get("score").toString();
		assertEquals("598", score);
	}

	@Test
	public void logInWithMobileAndPassword() throws Exception {
		String mobile = newMobile();
		register(start(RegisterActivity_.class, new Intent()), mobile, "right");
		// A wrong password must leave the login screen open and show an error toast.
		LoginActivity_ wrong = login(mobile, "wrong");
		TestServer.idleUntil(() -> "手机号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals("手机号或密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(wrong.isFinishing());
		LoginActivity_ right = login(mobile, "right");
		assertTrue(done(right, 1));
		// An account that already exists gets no follow-up screen.
		assertNull(shadowOf(right).getNextStartedActivity());
		// Stored user info is read through any activity's context, so the earlier screen sees the
		// later login.
		assertEquals(mobile, UserHelper.readUserInfo(wrong).getMobile());
	}

	@Test
	public void logInWithQq() {
		LoginActivity_ a = start(LoginActivity_.class, new Intent());
		a.findViewById(R.id.qq_login).performClick();
		assertTrue(done(a, 1));
		// QQ login needs no input here and stores a nickname that starts with QQ用户.
		assertTrue(UserHelper.readUserInfo(a).getNickname().startsWith("QQ用户"));
	}

	@Test
	public void findPasswordThenLogIn() {
		String mobile = newMobile();
		register(start(RegisterActivity_.class, new Intent()), mobile, "old");
		FindPasswordActivity_ a = start(FindPasswordActivity_.class, new Intent());
		a.phoneEditText.setText(mobile);
		a.submitButton.performClick();
		Intent toNew = shadowOf(a).getNextStartedActivity();
		FindPasswordNewActivity_ b = start(FindPasswordNewActivity_.class, toNew);
		b.codeEditText.setText(code(mobile));
		b.newPasswordEditText.setText("new");
		b.submitButton.performClick();
		assertTrue(done(b, 1));
		// The new-password screen's success result makes the first find-password screen finish as
		// well.
		shadowOf(a).receiveResult(toNew, 1, null);
		assertTrue(a.isFinishing());
		assertTrue(done(login(mobile, "new"), 1));
	}

	@Test
	public void bindMobile() {
		// Starts from a QQ account, so the number bound below differs from the stored one.
		logInWithQq();
		String mobile = newMobile();
		ChangeMobileActivity_ a = start(ChangeMobileActivity_.class, new Intent());
		a.mobileEditText.setText(mobile);
		a.getCodeButton.performClick();
		a.codeEditText.setText(code(mobile) + "0"); // refused: the number stays as it was
		a.findViewById(R.id.text_right_btn).performClick();
		assertTrue(TestServer.idleUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast())));
		assertFalse(a.isFinishing());
		assertNotEquals(mobile, UserHelper.readUserInfo(a).getMobile());
		// The code the server sent, now without the extra digit, is accepted and stored as the
		// user's mobile.
		a.codeEditText.setText(code(mobile));
		a.findViewById(R.id.text_right_btn).performClick();
		assertTrue(done(a, 1));
		assertEquals(mobile, UserHelper.readUserInfo(a).getMobile());
	}

	@Test
	public void logOut() {
		logInWithQq();
		AppPreferenceActivity_ a = start(AppPreferenceActivity_.class, new Intent());
		// The login row may appear only after the screen has loaded, so it is awaited before the
		// click.
		TestServer.idleUntil(() -> a.findViewById(R.id.login_item) != null);
		a.findViewById(R.id.login_item).performClick();
		confirmDialog();
		// Confirming logs the user out locally, disconnects chat and sets the screen's result code
		// to 1.
		assertFalse(UserHelper.isLogin(a));
		assertFalse(EMChatManager.getInstance().isConnected());
		assertEquals(1, shadowOf(a).getResultCode());
	}
}
