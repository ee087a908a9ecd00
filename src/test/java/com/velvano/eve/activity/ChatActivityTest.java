package com.velvano.eve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMServer;
import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.TestUsers;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.School;
import com.velvano.tools.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	final Application app = RuntimeEnvironment.getApplication();

	static String text(RecyclerView list, int position, int id) {
		list.scrollToPosition(position);
		TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
		return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
	}

	Intent clickRow(RecyclerView list, int position) {
		list.scrollToPosition(position);
		TestServer.idleUntil(() -> list.findViewHolderForAdapterPosition(position) != null);
		list.findViewHolderForAdapterPosition(position).itemView.performClick();
		return shadowOf(app).getNextStartedActivity();
	}

	ChatActivity chat(AccountInfo peer) {
		return Robolectric.buildActivity(ChatActivity_.class, ChatActivity_.intent(app).extra("accountInfo", peer).extra("cs", true).get()).setup().get();
	}

	@Test
	public void onlineTeachersAndSchoolCsOpenChat() throws Exception {
		TestUsers.fresh();
		TestUsers.create("学生").signIn(app);
		CSListIndexActivity index = Robolectric.buildActivity(CSListIndexActivity_.class).setup().get();
		assertTrue(TestServer.idleUntil(() -> index.dataArray.size() == 3));
		assertEquals("北大招生办王老师", text(index.recyclerView, 0, R.id.user_name));
		Intent intent = clickRow(index.recyclerView, 0);
		assertEquals(ChatActivity_.class.getName(), intent.getComponent().getClassName());
		assertEquals("北大招生办王老师", ((AccountInfo) intent.getSerializableExtra("accountInfo")).getNickname());

		School pku = GsonUtil.getInstance().getGson().fromJson("{schoolHashId:'pku',name:'北京大学'}", School.class);
		CSListActivity list = Robolectric.buildActivity(CSListActivity_.class, CSListActivity_.intent(app).extra("school", pku).get()).setup().get();
		assertTrue(TestServer.idleUntil(() -> list.dataArray.size() == 3));
		assertEquals("立即咨询", text(list.recyclerView, 1, R.id.status));
		assertEquals("留言", text(list.recyclerView, 2, R.id.status));
		intent = clickRow(list.recyclerView, 2);
		assertEquals("北大招生办李老师", ((AccountInfo) intent.getSerializableExtra("accountInfo")).getNickname());
		assertTrue(intent.getBooleanExtra("cs", false));
	}

	@Test
	public void chatWithTeacherShowsReplyAndMarksRead() throws Exception {
		TestUsers.fresh();
		TestUsers me = TestUsers.create("学生").signIn(app);
		AccountInfo teacher = GsonUtil.getInstance().getGson().fromJson(TestUsers.post("/school/readCS", null, "{schoolHashId:'pku'}")
				.getAsJsonObject("data").getAsJsonArray("accountInfos").get(0), AccountInfo.class);
		EMServer.register(teacher.getEasemob().getUsername(), "pw");
		EMChatManager teacherClient = new EMChatManager();
		teacherClient.login(teacher.getEasemob().getUsername(), "pw", TestUsers.NO_CALLBACK);

		ChatActivity c = chat(teacher);
		c.inputEdit.setText("老师好");
		c.sendButton.performClick();
		assertTrue(TestServer.idleUntil(() -> teacherClient.getConversation(me.emUser).getUnreadMsgCount() == 1));
		teacherClient.sendMessage(TestUsers.text(me.emUser, "欢迎报考北大"), TestUsers.NO_CALLBACK);
		assertTrue(TestServer.idleUntil(() -> c.messages.size() == 2));
		assertEquals("老师好", text(c.recyclerView, 0, R.id.text));
		assertEquals("欢迎报考北大", text(c.recyclerView, 1, R.id.text));
		assertTrue(TestServer.idleUntil(() -> EMChatManager.getInstance().getUnreadMsgsCount() == 0));

		// No chat with oneself, and none while signed out.
		ChatActivity self = chat(GsonUtil.getInstance().getGson().fromJson("{accountId:" + me.accountId + ",easemob:{username:'" + me.emUser + "'}}", AccountInfo.class));
		assertTrue(self.isFinishing());
		assertEquals("请不要咨询自己~ ~", ShadowToast.getTextOfLatestToast());
	}
}
