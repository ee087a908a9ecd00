/*
 * Checks the parameters that ServiceManager.obtainRequest builds: the map as JSON under "data",
 * fixed "ver" and "channelid", the saved user's number and an empty "jsessionid", with the user
 * number turning empty once the user is cleared.
 */
package com.velvano.eve.service;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import com.velvano.model.user.UserInfo;
import com.velvano.tools.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Collections;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ServiceManagerTest {

	@Test
	public void requestsCarryVersionChannelAndTheSignedInUser() {
		Context app = RuntimeEnvironment.getApplication();
		// Dropping the shared instance first makes getInstance run with no instance left over from
		// another test.
		ServiceManager.sInstance = null;
		ServiceManager.getInstance(app);
		UserInfo info = new UserInfo();
		info.setUserNumber("42");
		UserHelper.saveUserInfo(app, info, false);

		Map<String, String> params = ServiceManager.obtainRequest(Collections.singletonMap("name", "北京")).getParams();
		assertEquals("39", params.get("ver"));
		assertEquals("5", params.get("channelid"));
		assertEquals("42", params.get("userNumber"));
		assertEquals("", params.get("jsessionid"));
		// The non-ASCII value is expected to stay unescaped in the JSON.
		assertEquals("{\"name\":\"北京\"}", params.get("data"));
		assertEquals(5, params.size());

		UserHelper.clearUserInfo(app);
		assertEquals("", ServiceManager.obtainRequest(null).getParams().get("userNumber"));
	}
}
