/*
 * Robolectric tests of the messages tab, the friends tab, the friend invite screen and a profile
 * screen, run against the test server and a chat service reached through TestUsers. Each test
 * resets the users, creates and signs in one, and acts as a second user through that user's own
 * chat client. The test then waits with idleUntil for pushed data to appear on screen. tab builds
 * a new main screen on the given tab and keeps it in main so the tab bar's badge can be read.
 */
package com.velvano.eve.fragment;

import static com.velvano.eve.TestServer.idleUntil;
import static com.velvano.eve.TestUsers.view;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.easemob.chat.EMChatManager;
import com.easemob.chat.EMContactManager;
import com.velvano.eve.R;
import com.velvano.eve.TestUsers;
import com.velvano.eve.activity.FriendInviteActivity;
import com.velvano.eve.activity.FriendInviteActivity_;
import com.velvano.eve.activity.MainActivity_;
import com.velvano.eve.activity.PersonCenterActivity;
import com.velvano.eve.activity.PersonCenterActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Inbox, friend requests, friends and profiles. */
@RunWith(RobolectricTestRunner.class)
public class MessageFragmentTest {
	final Application app = RuntimeEnvironment.getApplication();
	MainActivity_ main;

	Fragment tab(int position) {
		// Each call builds a new main screen and replaces the one held in main.
		main = Robolectric.buildActivity(MainActivity_.class, MainActivity_.intent(app).extra("Position", position).get()).setup().get();
		return main.getSupportFragmentManager().findFragmentById(R.id.main_content);
	}

	String clickRow(MessageFragment inbox, int position) {
		inbox.recyclerView.findViewHolderForAdapterPosition(position).itemView.performClick();
		// The row must start its screen through the application; the name returned is relative to
		// the package.
		return shadowOf(app).getNextStartedActivity().getComponent().getShortClassName();
	}

	@Test
	public void chatAndTopicNoticeShowWithUnreadCounts() throws Exception {
		TestUsers.fresh();
		TestUsers me = TestUsers.create("学生").signIn(app);
		MessageFragment inbox = (MessageFragment) tab(1);
		// The new topic's id comes from the data object of the server's reply.
		String topic = TestUsers.post("/topic/createTopic", me.userNumber, "{content:'考前怎么复习'}").getAsJsonObject("data").get("id").getAsString();
		TestUsers other = TestUsers.create("小明");
		other.client().sendMessage(TestUsers.text(me.emUser, "在吗"), TestUsers.NO_CALLBACK);
		// the server tells the topic's author of the reply
		TestUsers.post("/topic/createTopic", other.userNumber, "{content:'多做真题',topicId:" + topic + "}");

		assertTrue(idleUntil(() -> inbox.items.size() == 2));
		// the newer row first: the notice has the server's time, which a test may have set
		int notice = inbox.items.get(0).getDataType() == 3 << 8 ? 1 : 0, chat = 1 - notice;
		assertEquals("小明回复了你的话题", view(inbox.recyclerView, notice, R.id.topic_item_sub).getText());
		assertEquals("1", view(inbox.recyclerView, notice, R.id.unread_count).getText());
		assertEquals("小明", view(inbox.recyclerView, chat, R.id.name).getText());
		assertEquals("1", view(inbox.recyclerView, chat, R.id.unread_count).getText());
		// The tab badge counts both unread items: one chat message and one notice.
		assertTrue(idleUntil(() -> "2".contentEquals(((TextView) main.findViewById(R.id.message_count)).getText())));
		assertEquals(".activity.TopicMessageActivity_", clickRow(inbox, notice));
		assertEquals(".activity.ChatActivity_", clickRow(inbox, chat));
	}

	@Test
	public void invitationIsAcceptedAndFriendListed() throws Exception {
		TestUsers.fresh();
		TestUsers me = TestUsers.create("学生").signIn(app);
		// 小红's own client sends me a contact request with a greeting.
		new EMContactManager(TestUsers.create("小红").client()).addContact(me.emUser, "加个好友");
		// The message count becomes 1 once the request has reached me.
		assertTrue(idleUntil(() -> MessageFragment.getMessageCount(app) == 1));
		FriendInviteActivity invites = Robolectric.buildActivity(FriendInviteActivity_.class).setup().get();
		assertEquals("小红", view(invites.recyclerView, 0, R.id.name).getText());
		view(invites.recyclerView, 0, R.id.agree).performClick();
		// Accepting changes the button's text to 已添加 in place.
		assertEquals("已添加", view(invites.recyclerView, 0, R.id.agree).getText());

		FriendFragment friends = (FriendFragment) tab(2);
		assertTrue(idleUntil(() -> friends.items.size() == 1 && friends.items.get(0).getDataType() == 1));
		assertEquals("小红", view(friends.friendsList, 0, R.id.friend_item_name).getText());
	}

	@Test
	public void profileShowsLevelAndTopicsAndAddsFriend() throws Exception {
		TestUsers.fresh();
		TestUsers me = TestUsers.create("学生").signIn(app);
		TestUsers other = TestUsers.create("小刚");
		TestUsers.post("/topic/createTopic", other.userNumber, "{content:'北大和清华怎么选'}");
		PersonCenterActivity profile = Robolectric.buildActivity(PersonCenterActivity_.class,
				PersonCenterActivity_.intent(app).extra("AccountId", other.accountId).get()).setup().get();
		// Four items, an enabled button and a level text together mean the profile has loaded; the
		// topic is the row at position 2.
		assertTrue(idleUntil(() -> profile.items.size() == 4 && profile.optionButton.isEnabled() && profile.levelTextView.length() > 0));
		assertEquals("LV.1", profile.levelTextView.getText().toString());
		assertTrue(view(profile.recyclerView, 2, R.id.content).getText().toString().contains("北大和清华怎么选"));
		assertEquals("+好友", profile.optionButton.getText().toString());
		profile.optionButton.performClick();
		// The button turns off as soon as the request is sent.
		assertFalse(profile.optionButton.isEnabled());
		EMChatManager otherClient = other.client();
		assertTrue(idleUntil(() -> {
			try {
				// Accepting throws until the request has reached 小刚's client, so each round
				// retries until it succeeds.
				otherClient.acceptInvitation(me.emUser);
				return true;
			} catch (Exception e) {
				return false;
			}
		}));
	}
}
