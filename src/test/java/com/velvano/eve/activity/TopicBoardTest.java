/*
 * Robolectric tests for the topic board: paging a topic list, the theme filter and picker, posting
 * with a photo, replies, comments and votes, the live room, my questions and answers, topic
 * notifications and the full-screen picture viewer. Each test starts with TestUsers.fresh, either
 * directly or through account, and creates server data over HTTP with TestUsers.post. It then
 * opens screens and polls with until. The same post helper reads server state back to confirm that
 * taps reached the server.
 */
package com.velvano.eve.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.*;

import com.google.gson.Gson;
import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.TestUsers;
import com.velvano.eve.fragment.*;
import com.velvano.eve.pojo.*;
import com.velvano.eve.service.BaseService;
import com.velvano.widget.model.ItemData;

import java.io.*;
import java.net.URL;
import java.time.*;
import java.util.function.BooleanSupplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowAlertDialog;

import server.ApiServer;

@RunWith(RobolectricTestRunner.class)
public class TopicBoardTest {

	/** Idles the main looper, moving its clock on, until done holds or 10 s pass. */
	static boolean until(BooleanSupplier done) {
		for (long end = System.nanoTime() + 10_000_000_000L; !done.getAsBoolean() && System.nanoTime() < end; ) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
			try { Thread.sleep(10); } catch (InterruptedException e) { return false; }
		}
		return done.getAsBoolean();
	}

	/** A new account on the server, signed in to the app when app. */
	static String account(String name, boolean app) throws Exception {
		TestUsers.fresh();
		TestUsers u = TestUsers.create(name);
		if (app) u.signIn(RuntimeEnvironment.getApplication());
		return u.userNumber;
	}

	static <T extends android.app.Activity> T open(Class<T> c, Intent i) { return Robolectric.buildActivity(c, i).setup().get(); }

	/**
	 * Scrolls and waits until the holder at position is bound. It returns the whole row when id is
	 * 0, otherwise the row's child with that id.
	 */
	static View row(RecyclerView rv, int position, int id) {
		rv.scrollToPosition(position);
		until(() -> rv.findViewHolderForAdapterPosition(position) != null);
		View v = rv.findViewHolderForAdapterPosition(position).itemView;
		return id == 0 ? v : v.findViewById(id);
	}

	/**
	 * Reads topics without a user. An empty string on failure makes the equals and contains checks
	 * false, so polling continues.
	 */
	static String server(String read) {
		try {
			return TestUsers.post("/topic/readTopics", null, read).get("data").toString();
		} catch (Exception e) {
			return "";
		}
	}

	static String text(View v) { return ((TextView) v).getText().toString(); }

	/**
	 * Builds a Theme that carries only its id; theme(2) parses {id:2}.
	 */
	static Intent theme(int id) { return new Intent().putExtra("theme", new Gson().fromJson("{id:" + id + "}", Theme.class)); }

	/**
	 * True only when there is more than one item and every Topic has the given theme. Rows that
	 * are not topics are skipped.
	 */
	static boolean allOfTheme(ThemeTopicActivity a, int theme) {
		java.util.List<ItemData> l = ((TopicListFragment) a.topicFragment).items;
		return l != null && l.size() > 1 && l.stream().allMatch(d -> !(d.getData() instanceof Topic) || ((Topic) d.getData()).getTheme().getId() == theme);
	}

	@Test
	public void browsesAndPagesTopics() throws Exception {
		String u = account("a47", false);
		// 21 topics from one user. The first load is expected to bring exactly 21 items, with a
		// pinned topic first.
		for (int i = 0; i < 21; i++) TestUsers.post("/topic/createTopic", u, "{content:话题" + i + "}");
		FragmentActivity host = Robolectric.setupActivity(FragmentActivity.class);
		TopicListFragment f = TopicListFragment_.builder().arg("initial", true).build();
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, f).commit();
		assertTrue(until(() -> f.items != null && f.items.size() == 21));
		assertTrue(((Topic) f.items.get(0).getData()).getPinTop());
		// Scrolling to the last loaded position must fetch another page.
		f.topicList.scrollToPosition(20);
		assertTrue(until(() -> f.items.size() > 21));
	}

	@Test
	public void themeListFiltersAndPickerSwitchesTheme() throws Exception {
		TestUsers.fresh();
		ThemeTopicActivity a = open(ThemeTopicActivity_.class, theme(1));
		assertTrue(until(() -> allOfTheme(a, 1)));
		shadowOf(a).clickMenuItem(R.id.action_pick_theme);
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		PickThemeActivity p = open(PickThemeActivity_.class, pick);
		// The picker lists four themes. Row 1 is the one titled 志愿填报, with id 2.
		assertTrue(until(() -> p.items.size() == 4));
		row(p.recyclerView, 1, 0).performClick();
		// The picker's result goes back to the theme screen, which must retitle and then list only
		// theme 2.
		shadowOf(a).receiveResult(pick, shadowOf(p).getResultCode(), shadowOf(p).getResultIntent());
		assertEquals("志愿填报", a.getSupportActionBar().getTitle().toString());
		assertTrue(until(() -> allOfTheme(a, 2)));
	}

	@Test
	public void postsTopicWithPhotoAndSeesItFirst() throws Exception {
		account("a49", true);
		MainActivity main = open(MainActivity_.class, new Intent());
		// The tab strip's first child holds the tabs, and the third tab is the discussion board.
		ViewGroup tabs = (ViewGroup) ((ViewGroup) main.findViewById(R.id.tab_strip)).getChildAt(0);
		assertEquals("讨论区", text(tabs.getChildAt(2)));
		tabs.getChildAt(2).performClick();
		Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.main_content);
		// The board's list is a child fragment of the home fragment.
		TopicListFragment f = (TopicListFragment) home.getChildFragmentManager().getFragments().stream().filter(x -> x instanceof TopicListFragment).findFirst().get();
		assertTrue(until(() -> f.items.size() > 2));
		main.findViewById(R.id.fab1).performClick();
		Intent post = shadowOf(main).getNextStartedActivityForResult().intent;
		NewTopicActivity a = open(NewTopicActivity_.class, post);
		a.topicInput.setText("宿舍可以带电脑吗？");
		a.findViewById(R.id.image1).performClick();
		until(() -> a.getSupportFragmentManager().getFragments() != null);
		// The form's first fragment is the pick dialog, and its pick_image option opens the
		// gallery.
		a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.pick_image).performClick();
		Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
		File photo = new File(a.getCacheDir(), "p.png");
		// The photo's bytes are downloaded from the server's /img/p into the cache file.
		try (FileOutputStream out = new FileOutputStream(photo)) { out.write(new URL(BaseService.HOST + "/img/p").openStream().readAllBytes()); }
		// -1 is Activity.RESULT_OK.
		shadowOf(a).receiveResult(pick, -1, new Intent().setData(Uri.fromFile(photo)));
		shadowOf(a).clickMenuItem(R.id.action_confirm);
		assertTrue(until(a::isFinishing));
		shadowOf(main).receiveResult(post, shadowOf(a).getResultCode(), shadowOf(a).getResultIntent());
		// under the pinned live topic
		assertTrue(until(() -> f.items.size() > 1 && f.items.get(1).getData() instanceof Topic && "宿舍可以带电脑吗？".equals(((Topic) f.items.get(1).getData()).getContent())));
		// The new topic's row shows its photo thumbnail.
		assertEquals(View.VISIBLE, row(f.topicList, 1, R.id.thumbnail1).getVisibility());
	}

	@Test
	public void repliesCommentsVotesAndDeletesOwnReply() throws Exception {
		String id = TestUsers.post("/topic/createTopic", account("楼主", false), "{content:作息}").getAsJsonObject("data").get("id").getAsString();
		TopicDetailActivity a;
		synchronized (TestServer.start()) { // the menu key is pressed while the topic is on its way
			a = open(TopicDetailActivity_.class, new Intent().putExtra("topicId", id));
			a.getWindow().getDecorView().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_MENU));
		}
		// The topic counts as loaded once a row of type 3 sits past position 0.
		assertTrue(until(() -> a.itemArray != null && a.itemArray.findFirstTypePosition(3) > 0));
		// signs in with the topic open
		TestUsers.create("a50").signIn(RuntimeEnvironment.getApplication());
		EditText input = (EditText) a.findViewById(R.id.input);
		input.setText("早睡早起");
		a.findViewById(R.id.send_btn).performClick();
		// The reply lands at position 1, directly under the topic.
		assertTrue(until(() -> a.itemArray.findFirstTypePosition(4) == 1));
		// Starts a comment on the reply, and the appended text goes into the same input.
		row(a.recyclerView, 1, R.id.comment_btn).performClick();
		input.append("同意");
		a.findViewById(R.id.send_btn).performClick();
		// Waits until the bottom bar is neither sending nor replying.
		assertTrue(until(() -> !a.bottomBar.sending && !a.bottomBar.replying));
		// Reloading brings the reply back with its comment attached.
		a.onRefresh();
		assertTrue(until(() -> a.itemArray.size() > 2 && ((Topic) a.itemArray.get(1).getData()).hasComment()));
		// Likes the topic at row 0 and dislikes the reply at row 1. Both states are checked right
		// away, without a wait.
		row(a.recyclerView, 0, R.id.like_btn).performClick();
		row(a.recyclerView, 1, R.id.dislike_icon).performClick();
		assertTrue(a.topic.isLiked() && ((Topic) a.itemArray.get(1).getData()).isDisliked());
		// The user's own reply shows a delete button.
		assertEquals(View.VISIBLE, row(a.recyclerView, 1, R.id.delete_btn).getVisibility());
		row(a.recyclerView, 1, R.id.delete_btn).performClick();
		// -1 is DialogInterface.BUTTON_POSITIVE.
		ShadowAlertDialog.getLatestAlertDialog().getButton(-1).performClick();
		assertTrue(until(() -> a.itemArray.isEmptyOfType(4)));
		// On the server the topic must end with no replies and one like.
		assertTrue(until(() -> server("{topicId:" + id + "}").equals("[]") && server("{id:" + id + "}").contains("\"likeNum\":1")));
	}

	@Test
	public void liveRoomShowsItsState() throws Exception {
		TestUsers.fresh();
		// The server clock is fixed to a moment the room reports as live. It is reset in finally
		// so later tests do not inherit it.
		ApiServer.setNow(LocalDateTime.of(2016, 6, 25, 20, 30));
		try {
			LiveActivity a = open(LiveActivity_.class, new Intent().putExtra("topicId", "1"));
			assertTrue(until(() -> a.topic != null));
			assertEquals("直播中", text(a.findViewById(R.id.live_status)));
		} finally {
			ApiServer.setNow(0);
		}
	}

	@Test
	public void myQuestionsAndAnswersListThem() throws Exception {
		String me = account("a52", true);
		TestUsers.post("/topic/createTopic", me, "{content:我的问题}");
		TestUsers.post("/topic/createTopic", me, "{content:我的回答,topicId:2}");
		MyTopicActivity a = open(MyTopicActivity_.class, new Intent());
		// Fragment order is not fixed, so q picks the index of the questions fragment.
		until(() -> a.getSupportFragmentManager().getFragments().size() == 2);
		java.util.List<android.support.v4.app.Fragment> l = a.getSupportFragmentManager().getFragments();
		int q = l.get(0) instanceof MyTopicQuestFragment ? 0 : 1;
		RecyclerView quest = ((MyTopicQuestFragment) l.get(q)).recyclerView;
		RecyclerView answers = ((MyTopicAnswerFragment) l.get(1 - q)).recyclerView;
		// Each list is expected to hold two adapter items.
		assertTrue(until(() -> quest.getAdapter().getItemCount() == 2 && answers.getAdapter().getItemCount() == 2));
		assertEquals("我的问题", text(row(quest, 0, R.id.topic_content)));
		assertEquals("我的回答", text(row(answers, 0, R.id.topic_content)));
	}

	@Test
	public void topicNotificationOpensItsTopic() throws Exception {
		String id = TestUsers.post("/topic/createTopic", account("a53", true), "{content:考前}").getAsJsonObject("data").get("id").getAsString();
		// A second user likes the topic, and that should reach this account as a notification.
		TestUsers.post("/topic/like", TestUsers.create("小明").userNumber, "{topicId:" + id + "}");
		shadowOf(Looper.getMainLooper()).idle(); // the server's notice comes in over IM
		TopicMessageActivity a = open(TopicMessageActivity_.class, new Intent());
		// Two items are expected in the message list.
		assertTrue(until(() -> a.items.size() == 2));
		assertEquals("赞了我", text(row(a.recyclerView, 0, R.id.action)));
		row(a.recyclerView, 0, 0).performClick();
		Intent next = shadowOf(a).getNextStartedActivity();
		assertEquals(TopicDetailActivity_.class.getName(), next.getComponent().getClassName());
		// The Topic extra carries the id of the liked topic.
		assertEquals(Integer.valueOf(id), ((Topic) next.getSerializableExtra("topic")).getId());
	}

	/** With a still picture: a GIF needs the gif library's native code, which Robolectric cannot load. */
	@Test
	public void pictureOpensFullScreenAndSaves() throws Exception {
		TestUsers.fresh();
		String url = BaseService.HOST + "/img/full";
		ImageExploreActivity a = open(ImageExploreActivity_.class, new Intent()
				.putExtra("imageUrls", new String[]{url, url}).putExtra("imageMiddleUrls", new String[]{url + "m", url + "m"}));
		// The viewer opens on the first of the two pictures.
		assertEquals("1/2", text(a.findViewById(R.id.page_indicator)));
		TextView button = (TextView) a.findViewById(R.id.progress_text);
		assertTrue(until(() -> "查看原图".contentEquals(button.getText())));
		button.performClick();
		// Once the original is saved, its local path is set. The file then has bytes, and the
		// button is disabled and reads 已保存.
		assertTrue(until(() -> a.items.get(0).localPath != null));
		assertTrue(new File(a.items.get(0).localPath).length() > 0 && !button.isEnabled());
		assertEquals("已保存", text(button));
	}
}
