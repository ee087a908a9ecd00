package com.velvano.eve.activity;

import static com.velvano.eve.TestServer.idleUntil;
import static com.velvano.eve.TestUsers.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMMessage;
import com.easemob.chat.EMServer;
import com.easemob.chat.ImageMessageBody;
import com.google.gson.Gson;
import com.velvano.eve.R;
import com.velvano.eve.TestUsers;
import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.School;
import com.velvano.eve.service.BaseService;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Q&A robot, online teachers, a school's customer service and chat. */
@RunWith(RobolectricTestRunner.class)
public class ChatActivityTest {
	final Application app = RuntimeEnvironment.getApplication();
	/**
	 * A school with hash id pku, used by both the school robot and the school's customer-service
	 * list.
	 */
	final School pku = new Gson().fromJson("{schoolHashId:'pku',name:'北京大学'}", School.class);

	/**
	 * A null school opens the general robot. The wait ends once any message, such as the greeting,
	 * is listed.
	 */
	QAActivity qa(School school) {
		QAActivity a = Robolectric.buildActivity(QAActivity_.class, QAActivity_.intent(app).school(school).get()).setup().get();
		idleUntil(() -> !a.messageItems.isEmpty());
		return a;
	}

	static String ask(QAActivity a, String question) {
		int size = a.messageItems.size();
		// In button mode the text input is not in use, so the switch is clicked to bring it up.
		if (a.buttonMode) a.bottomBarSwitch.performClick();
		a.inputEdit.setText(question);
		a.sendButton.performClick();
		// One question adds two rows: the question at index size and the answer at size + 1. For
		// example, after only the greeting (size 1), the question is row 1 and the answer is row
		// 2.
		assertTrue(idleUntil(() -> a.messageItems.size() == size + 2));
		assertEquals(question, view(a.recyclerView, size, R.id.msg_content_view).getText().toString());
		return view(a.recyclerView, size + 1, R.id.msg_content_view).getText().toString();
	}

	@Test
	public void robotsAnswerAndKeepHistory() throws Exception {
		TestUsers.fresh();
		QAActivity general = qa(null);
		assertTrue(view(general.recyclerView, 0, R.id.msg_content_view).getText().toString().startsWith("你好！我是高考志愿机器人"));
		assertTrue(ask(general, "什么是平行志愿").startsWith("平行志愿按分数优先"));
		assertEquals("抱歉，这个问题我还不会回答。", ask(general, "火星上有大学吗"));
		// A new general robot screen reloads the saved conversation, and its row 2 holds the
		// second question asked above.
		assertEquals("火星上有大学吗", view(qa(null).recyclerView, 2, R.id.msg_content_view).getText().toString());

		QAActivity school = qa(pku);
		assertTrue(ask(school, "北京大学的录取分数线是多少").startsWith("北京大学近年"));
		assertTrue(ask(school, "食堂好吃吗").endsWith("可以给学校留言或咨询人工客服。"));
	}

	@Test
	public void teachersAndSchoolCsOpenChat() throws Exception {
		TestUsers.fresh();
		TestUsers.create("学生").signIn(app);
		CSListIndexActivity index = Robolectric.buildActivity(CSListIndexActivity_.class).setup().get();
		// The index is loaded once it holds four entries.
		assertTrue(idleUntil(() -> index.dataArray.size() == 4));
		((View) view(index.recyclerView, 0, R.id.user_name).getParent()).performClick();
		Intent intent = shadowOf(app).getNextStartedActivity();
		assertEquals(ChatActivity_.class.getName(), intent.getComponent().getClassName());
		assertEquals("北大招生办王老师", ((AccountInfo) intent.getSerializableExtra("accountInfo")).getNickname());

		CSListActivity list = Robolectric.buildActivity(CSListActivity_.class, CSListActivity_.intent(app).extra("school", pku).get()).setup().get();
		// The pku list is loaded once it holds three entries. Row 1 shows the consult-now status,
		// and tapping row 2 opens that teacher's chat.
		assertTrue(idleUntil(() -> list.dataArray.size() == 3));
		assertEquals("立即咨询", view(list.recyclerView, 1, R.id.status).getText());
		((View) view(list.recyclerView, 2, R.id.status).getParent()).performClick();
		assertEquals("北大招生办李老师", ((AccountInfo) shadowOf(app).getNextStartedActivity().getSerializableExtra("accountInfo")).getNickname());
	}

	@Test
	public void chatShowsReplyAndMarksItRead() throws Exception {
		TestUsers.fresh();
		TestUsers me = TestUsers.create("学生").signIn(app);
		// The first customer-service account the server lists for pku is taken as the teacher.
		// Registering its IM name on EMServer lets the teacher client log in.
		AccountInfo teacher = new Gson().fromJson(TestUsers.post("/school/readCS", null, "{schoolHashId:'pku'}")
				.getAsJsonObject("data").getAsJsonArray("accountInfos").get(0), AccountInfo.class);
		EMServer.register(teacher.getEasemob().getUsername(), "pw");
		EMChatManager teacherClient = new EMChatManager();
		teacherClient.login(teacher.getEasemob().getUsername(), "pw", TestUsers.NO_CALLBACK);

		ChatActivity c = Robolectric.buildActivity(ChatActivity_.class, ChatActivity_.intent(app).extra("accountInfo", teacher).get()).setup().get();
		c.inputEdit.setText("老师好");
		c.sendButton.performClick();
		// The sent text reaches the teacher's conversation as one unread message.
		assertTrue(idleUntil(() -> teacherClient.getConversation(me.emUser).getUnreadMsgCount() == 1));
		teacherClient.sendMessage(TestUsers.text(me.emUser, "欢迎报考北大"), TestUsers.NO_CALLBACK);
		// The list reaches three entries: the sent text is row 1 and the teacher's reply is row 2.
		assertTrue(idleUntil(() -> c.messages.size() == 3));
		assertEquals("老师好", view(c.recyclerView, 1, R.id.text).getText());
		assertEquals("欢迎报考北大", view(c.recyclerView, 2, R.id.text).getText());
		// Showing the reply in the open chat marks it read, so the total unread count returns to
		// zero.
		assertTrue(idleUntil(() -> EMChatManager.getInstance().getUnreadMsgsCount() == 0));

		File photo = new File(app.getCacheDir(), "photo.png");
		// The image is downloaded from the server into the cache, because ImageMessageBody takes a
		// local file.
		Files.write(photo.toPath(), new URL(BaseService.HOST + "/img/photo").openStream().readAllBytes());
		EMMessage picture = EMMessage.createSendMessage(EMMessage.Type.IMAGE);
		picture.addBody(new ImageMessageBody(photo));
		picture.setReceipt(me.emUser);
		teacherClient.sendMessage(picture, TestUsers.NO_CALLBACK);
		assertTrue(idleUntil(() -> c.messages.size() == 4));
		c.recyclerView.scrollToPosition(3);
		// The wait ends only when the image row's view holds a decoded bitmap, not just when the
		// row exists.
		assertTrue(idleUntil(() -> c.recyclerView.findViewHolderForAdapterPosition(3) != null
				&& ((ImageView) c.recyclerView.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.image_view)).getDrawable() instanceof BitmapDrawable));

		AccountInfo myself = new Gson().fromJson("{accountId:" + me.accountId + ",easemob:{username:'" + me.emUser + "'}}", AccountInfo.class);
		// Opening a chat with one's own account finishes the screen during create and shows a
		// toast.
		assertTrue(Robolectric.buildActivity(ChatActivity_.class, ChatActivity_.intent(app).extra("accountInfo", myself).get()).create().get().isFinishing());
		assertEquals("请不要咨询自己~ ~", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void failedFirstMessageIsResentLater() throws Exception {
		TestUsers.fresh();
		TestUsers me = TestUsers.create("学生").signIn(app);
		String peer = "classmate" + System.nanoTime(); // no IM account yet: sending to it fails
		Intent chat = ChatActivity_.intent(app).extra("accountInfo", new Gson().fromJson("{accountId:99,easemob:{username:'" + peer + "'}}", AccountInfo.class)).get();
		// This send fails because the peer has no IM account yet.
		ChatActivity first = Robolectric.buildActivity(ChatActivity_.class, chat).setup().get();
		first.inputEdit.setText("在吗");
		first.sendButton.performClick();

		// A second screen with the same intent reloads the conversation. The failed message is
		// shown with its resend button.
		ChatActivity c = Robolectric.buildActivity(ChatActivity_.class, chat).setup().get();
		assertEquals("在吗", view(c.recyclerView, 0, R.id.text).getText());
		View resend = c.recyclerView.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.resent_btn);
		assertTrue(resend.isShown());
		// The peer is registered before resending so the send now succeeds. The peer client logs
		// in afterwards and still finds exactly one message.
		EMServer.register(peer, "pw");
		resend.performClick();
		EMChatManager peerClient = new EMChatManager();
		peerClient.login(peer, "pw", TestUsers.NO_CALLBACK);
		assertTrue(idleUntil(() -> peerClient.getConversation(me.emUser).getAllMessages().size() == 1));
	}
}
