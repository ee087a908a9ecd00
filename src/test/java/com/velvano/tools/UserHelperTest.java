/*
 * Exercises UserHelper on Robolectric's application: login state follows a saved UserInfo and ends
 * at logout, and the recommend quota is 3 for a guest and 5 when logged in, plus a share bonus
 * that outlasts clearing the user.
 */
package com.velvano.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.velvano.model.user.UserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UserHelperTest {

	/**
	 * Only the user number is set; the other UserInfo fields keep their defaults.
	 */
	static void login(Context context, String userNumber) {
		UserInfo info = new UserInfo();
		info.setUserNumber(userNumber);
		UserHelper.saveUserInfo(context, info, false);
	}

	@Test
	public void loginStateAndLogoutClearing() {
		Context context = RuntimeEnvironment.getApplication();
		assertFalse(UserHelper.isLogin(context));
		assertNull(UserHelper.getUserNumber(context));
		// With no one signed in, isDefaultUser holds for whatever readUserInfo returns.
		assertTrue(UserHelper.isDefaultUser(UserHelper.readUserInfo(context)));

		login(context, "u1");
		assertTrue(UserHelper.isLogin(context));
		assertEquals("u1", UserHelper.getUserNumber(context));
		assertEquals("u1", UserHelper.getLoginUser(context).getUserNumber());

		UserHelper.logout(context);
		assertFalse(UserHelper.isLogin(context));
		assertNull(UserHelper.getLoginUser(context));
		assertNull(UserHelper.getUserNumber(context));
	}

	@Test
	public void recommendQuotaGrowsWithLoginAndShareBonusOnly() {
		// The count starting at 0 relies on Robolectric giving each test fresh preferences.
		Context context = RuntimeEnvironment.getApplication();
		assertEquals(3, UserHelper.getRecommendMaxCount(context));
		UserHelper.increaseRecommendCount(context);
		UserHelper.increaseRecommendCount(context);
		assertEquals(2, UserHelper.getRecommendCount(context));

		login(context, "u1");
		assertEquals(5, UserHelper.getRecommendMaxCount(context));
		UserHelper.addExtRecommendChoice(context, 10);
		assertEquals(15, UserHelper.getRecommendMaxCount(context));

		// Logging out neither resets the count nor takes the share bonus away.
		UserHelper.clearUserInfo(context);
		assertEquals(2, UserHelper.getRecommendCount(context));
		// Without login the base falls back to 3, so 3 + 10 = 13.
		assertEquals(13, UserHelper.getRecommendMaxCount(context));
	}
}
