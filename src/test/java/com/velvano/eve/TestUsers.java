package com.velvano.eve;

import android.content.Context;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.service.BaseService;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.EMHelper;
import com.velvano.tools.UserHelper;

import org.robolectric.RuntimeEnvironment;

import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

/** Accounts on the stand-in servers: made through the QQ login path, signed in to the app or to a test's own IM client. */
public final class TestUsers {
	public String userNumber, emUser, emPwd, nickname;
	public int accountId;

	/**
	 * Starts the API server and drops the IM listeners, chat helper and database that earlier
	 * tests' applications left in static fields, then runs this test's application setup again.
	 */
	public static void fresh() throws Exception {
		TestServer.start();
		for (Class<?> c : new Class<?>[]{EMHelper.class, EveDBHelper.class}) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			f.set(null, null);
		}
		Field f = EMChatManager.class.getDeclaredField("eventListeners");
		f.setAccessible(true);
		((List<?>) f.get(EMChatManager.getInstance())).clear();
		RuntimeEnvironment.getApplication().onCreate();
	}

	public static JsonObject post(String path, String userNumber, String data) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BaseService.HOST + "/api/v20/mobile" + path).openConnection();
		c.setDoOutput(true);
		c.getOutputStream().write(("userNumber=" + userNumber + "&data=" + URLEncoder.encode(data, "UTF-8")).getBytes("UTF-8"));
		return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
	}

	public static TestUsers create(String nickname) throws Exception {
		TestUsers u = new TestUsers();
		u.nickname = nickname;
		JsonObject d = post("/login", null, "{loginType:'qq',loginData:{openid:'" + System.nanoTime() + "',nickname:'" + nickname + "'}}").getAsJsonObject("data");
		u.userNumber = d.get("userNumber").getAsString();
		u.emUser = d.getAsJsonObject("easemob").get("username").getAsString();
		u.emPwd = d.getAsJsonObject("easemob").get("password").getAsString();
		u.accountId = Integer.parseInt(u.userNumber);
		return u;
	}

	/** Signs this account in to the app and to the app's IM client. */
	public TestUsers signIn(Context context) {
		UserInfo info = new UserInfo();
		info.setUserNumber(userNumber);
		UserHelper.saveUserInfo(context, info, false);
		EMChatManager.getInstance().login(emUser, emPwd, NO_CALLBACK);
		return this;
	}

	/** A separate IM client signed in as this account. */
	public EMChatManager client() {
		EMChatManager client = new EMChatManager();
		client.login(emUser, emPwd, NO_CALLBACK);
		return client;
	}

	public static EMMessage text(String to, String text) {
		EMMessage message = EMMessage.createSendMessage(EMMessage.Type.TXT);
		message.addBody(new TextMessageBody(text));
		message.setReceipt(to);
		return message;
	}

	public static final EMCallBack NO_CALLBACK = new EMCallBack() {
		public void onSuccess() {}
		public void onError(int code, String message) {}
		public void onProgress(int progress, String status) {}
	};
}
