/*
 * Robolectric tests of the app's SQLite table helpers. Each test uses a new in-memory database
 * from SQLiteDatabase.create(null), and init creates the table before any insert. Rows are built
 * through each table's POJO and filtered through its Query object. The last two tests also use
 * UserHelper's stored sign-in, because friend invites and topic notices are tied to whoever is
 * signed in when they are written. Gson's lenient parsing turns the unquoted JSON literals into
 * model objects.
 */
package com.velvano.eve.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velvano.eve.pojo.AccountInfo;
import com.velvano.eve.pojo.TopicMsg;
import com.velvano.model.user.UserInfo;
import com.velvano.tools.GsonUtil;
import com.velvano.tools.UserHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class TablesTest {

	static QATable.POJO qa(String school, boolean read) {
		QATable.POJO pojo = new QATable.POJO();
		pojo.message = "{}";
		pojo.type = "Question";
		pojo.isSendByMe = true;
		pojo.schoolHashId = school;
		pojo.isRead = read;
		return pojo;
	}

	@Test
	public void qaUnreadCountPagingAndMarkAsRead() {
		// A database with no file: the test's rows are gone with it and no other test sees them.
		SQLiteDatabase db = SQLiteDatabase.create(null);
		QATable table = new QATable();
		table.init(db);
		table.insert(db, qa("s1", false));
		table.insert(db, qa("s1", true));
		table.insert(db, qa("s1", false));
		table.insert(db, qa("s2", false));

		// Matches rows 1 and 3 only: row 2 is already read and row 4 belongs to school s2.
		QATable.Query unread = new QATable.Query();
		unread.schoolHashId = "s1";
		unread.isRead = false;
		assertEquals(2, table.count(db, unread));

		// Pages come newest first by _id: ids run 1 to 4 in insert order, s1 holds 1, 2 and 3, and
		// a page of 2 returns 3 then 2.
		QATable.Query page = new QATable.Query();
		page.schoolHashId = "s1";
		page.size = 2;
		List<QATable.POJO> rows = table.query(db, page);
		assertEquals(2, rows.size());
		assertEquals(Integer.valueOf(3), rows.get(0)._id);
		assertEquals(Integer.valueOf(2), rows.get(1)._id);

		ContentValues values = new ContentValues();
		values.put(QATable.IS_READ, true);
		// Sets the read flag on every row the unread query matches; the unfiltered count staying
		// at 4 shows the rows were changed in place, not removed.
		table.update(db, unread, values);
		assertEquals(0, table.count(db, unread));
		assertEquals(4, table.count(db, new QATable.Query()));
	}

	@Test
	public void majorLikeQueryAndDeleteByHashId() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		MajorLikeTable table = new MajorLikeTable();
		table.init(db);
		for (String hash : new String[]{"m1", "m2"}) {
			MajorLikeTable.POJO pojo = new MajorLikeTable.POJO();
			pojo.majorHashId = hash;
			// Each content names its own hash, so the row a query returns shows which one matched.
			pojo.content = "{\"name\":\"" + hash + "\"}";
			table.insert(db, pojo);
		}
		MajorLikeTable.Query query = new MajorLikeTable.Query();
		query.majorHashId = "m2";
		assertEquals("{\"name\":\"m2\"}", table.query(db, query).get(0).content);

		// The delete uses the same filter, so only m2 goes and m1 is left.
		table.delete(db, query);
		assertTrue(table.query(db, query).isEmpty());
		assertEquals(1, table.query(db, new MajorLikeTable.Query()).size());
	}

	static <T> T json(String json, Class<T> type) {
		return GsonUtil.getInstance().getGson().fromJson(json, type);
	}

	static void signIn(Context context, String userNumber) {
		// Gson reads the unquoted key and single-quoted value, and the saved user then counts as
		// signed in for the tables.
		UserHelper.saveUserInfo(context, json("{userNumber:'" + userNumber + "'}", UserInfo.class), false);
	}

	static FriendTable.POJO invite(String from) {
		FriendTable.POJO pojo = new FriendTable.POJO();
		pojo.easemobId = from;
		pojo.isAdded = false;
		pojo.isRead = false;
		return pojo;
	}

	@Test
	public void topicNoticesAndInvitesBelongToTheSignedInUser() {
		Context app = RuntimeEnvironment.getApplication();
		SQLiteDatabase db = SQLiteDatabase.create(null);
		TopicMessageTable notices = new TopicMessageTable();
		notices.init(db);
		FriendTable invites = new FriendTable();
		invites.init(db);
		TopicMsg onTopic7 = json("{content:'回复',originTopic:{id:7}}", TopicMsg.class);

		// Insert order: e0 and a topic-7 notice with nobody signed in, a topic-7 notice and e1 as
		// u1, then topic-7 and topic-8 notices and e2 as u2.
		invites.insert(db, app, invite("e0"));
		notices.insert(db, app, onTopic7);
		signIn(app, "u1");
		notices.insert(db, app, onTopic7);
		invites.insert(db, app, invite("e1"));
		signIn(app, "u2");
		notices.insert(db, app, onTopic7);
		notices.insert(db, app, json("{originTopic:{id:8}}", TopicMsg.class));
		invites.insert(db, app, invite("e2"));

		TopicMessageTable.Query read7 = new TopicMessageTable.Query();
		read7.isRead = false;
		read7.originId = 7;
		// Runs while u2 is signed in; afterwards u2 keeps one unread notice (topic 8) and u1 keeps
		// its topic-7 notice, so only the signed-in user's rows are marked.
		notices.markAsRead(db, app, read7);
		TopicMessageTable.Query unread = new TopicMessageTable.Query();
		unread.isRead = false;
		unread.userNumber = "u2";
		assertEquals(1, notices.count(db, unread));
		unread.userNumber = "u1";
		assertEquals(1, notices.count(db, unread));
		assertEquals("回复", notices.queryMessages(db, unread).get(0).getContent());

		signIn(app, "u1");
		assertEquals("e1", invites.queryLastMessage(db, app).getEasemobId());
		assertEquals(2, invites.count(db, new FriendTable.Query()));
		// With nobody signed in, the same table has no last invite to return.
		UserHelper.clearUserInfo(app);
		assertNull(invites.queryLastMessage(db, app));
	}

	@Test
	public void accountCacheKeepsOneRowPerAccountFoundByEasemobId() {
		SQLiteDatabase db = SQLiteDatabase.create(null);
		UserTable users = new UserTable();
		users.init(db);
		// Account 1 is written twice, so the second write replaces nickname 甲 with 丙 and leaves
		// two rows; a lookup by chat user name em1 returns 丙, and em3, never stored, returns null.
		users.insertOrUpdate(db, json("{accountId:1,nickname:'甲',easemob:{username:'em1'}}", AccountInfo.class));
		users.insertOrUpdate(db, json("{accountId:2,nickname:'乙',easemob:{username:'em2'}}", AccountInfo.class));
		users.insertOrUpdate(db, json("{accountId:1,nickname:'丙',easemob:{username:'em1'}}", AccountInfo.class));
		assertEquals(2, users.query(db, new UserTable.Query()).size());
		assertEquals("丙", users.query(db, "em1").getNickname());
		assertNull(users.query(db, "em3"));
	}
}
