/*
 * Creates accounts by posting a QQ-type login to the test server and keeps the user number and IM
 * credentials from the answer. signIn stores the number as the app's user and logs the shared IM
 * client in, while client logs in a separate IM client. The server must be started first, by fresh
 * or TestServer.start, because post reads the host it sets.
 */
package com.velvano.eve;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.easemob.EMCallBack;
import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.TextMessageBody;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.service.BaseService;
import com.velvano.eve.service.ServiceManager;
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

/** Accounts made on the stand-in server (QQ login path), signed in to the app or to a test's IM client. */
public final class TestUsers {
	public String userNumber, emUser, emPwd;
	/**
	 * The user number parsed as an int, so create requires the server to return a numeric user
	 * number.
	 */
	public int accountId;

	/** Drops the IM listeners, chat helper and database earlier tests' applications left in statics; sets this one up again. */
	public static void fresh() throws Exception {
		TestServer.start();
		// Each helper's static instance is closed if it is closable and then cleared, so the next
		// lookup builds one for this test's application.
		for (Class<?> c : new Class<?>[]{EMHelper.class, EveDBHelper.class}) {
			Field f = c.getDeclaredField("instance");
			f.setAccessible(true);
			if (f.get(null) instanceof AutoCloseable) ((AutoCloseable) f.get(null)).close();
			f.set(null, null);
		}
		// The shared chat manager's listener list is emptied by reflection. Otherwise listeners
		// left by earlier tests' applications would also get this test's events.
		Field f = EMChatManager.class.getDeclaredField("eventListeners");
		f.setAccessible(true);
		((List<?>) f.get(EMChatManager.getInstance())).clear();
		// Calling onCreate again redoes the application's setup on the cleared statics, and the
		// service manager is then created for this application.
		RuntimeEnvironment.getApplication().onCreate();
		ServiceManager.getInstance(RuntimeEnvironment.getApplication());
	}

	public static JsonObject post(String path, String userNumber, String data) throws Exception {
		HttpURLConnection c = (HttpURLConnection) new URL(BaseService.HOST + "/api/v20/mobile" + path).openConnection();
		c.setDoOutput(true);
		// The body is form-encoded, with only data URL-encoded. A null userNumber is written as
		// the text "null".
		c.getOutputStream().write(("userNumber=" + userNumber + "&data=" + URLEncoder.encode(data, "UTF-8")).getBytes("UTF-8"));
		// Reading the input stream sends the request. For an error status, getInputStream throws
		// an IOException instead of returning JSON.
		return JsonParser.parseReader(new InputStreamReader(c.getInputStream(), "UTF-8")).getAsJsonObject();
	}

	public static TestUsers create(String nickname) throws Exception {
		TestUsers u = new TestUsers();
		// The openid is the current nanoTime, so every call makes a new account, even with the
		// same nickname.
		JsonObject d = post("/login", null, "{loginType:'qq',loginData:{openid:'" + System.nanoTime() + "',nickname:'" + nickname + "'}}").getAsJsonObject("data");
		u.userNumber = d.get("userNumber").getAsString();
		u.accountId = Integer.parseInt(u.userNumber);
		u.emUser = d.getAsJsonObject("easemob").get("username").getAsString();
		u.emPwd = d.getAsJsonObject("easemob").get("password").getAsString();
		return u;
	}

	/**
	 * Only the user number is saved as the app's user. The IM login uses NO_CALLBACK, so a failed
	 * login is not reported.
	 */
	public TestUsers signIn(Context context) {
		UserInfo info = new UserInfo();
		info.setUserNumber(userNumber);
		UserHelper.saveUserInfo(context, info, false);
		EMChatManager.getInstance().login(emUser, emPwd, NO_CALLBACK);
		return this;
	}

	/**
	 * A separate chat manager logged in with the same credentials, acting as a second device or
	 * the other party in a chat.
	 */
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

	/** The view with id in the list's row at position, once laid out. */
	public static TextView view(RecyclerView list, int position, int id) {
		// Scrolling first makes the list bind the row. If the row never appears within ten
		// seconds, the final lookup throws a NullPointerException.
		list.scrollToPosition(position);
		TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null
				&& list.findViewHolderForAdapterPosition(position).itemView.findViewById(id) != null);
		return (TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id);
	}

	/**
	 * Callback that ignores every result, used where a test waits for the outcome by polling.
	 */
	public static final EMCallBack NO_CALLBACK = new EMCallBack() {
		public void onSuccess() {}
		public void onError(int code, String message) {}
		public void onProgress(int progress, String status) {}
	};
}
