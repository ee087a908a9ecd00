package com.velvano.eve.database;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentValues;
import android.database.sqlite.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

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
		SQLiteDatabase db = SQLiteDatabase.create(null);
		QATable table = new QATable();
		table.init(db);
		table.insert(db, qa("s1", false));
		table.insert(db, qa("s1", true));
		table.insert(db, qa("s1", false));
		table.insert(db, qa("s2", false));

		QATable.Query unread = new QATable.Query();
		unread.schoolHashId = "s1";
		unread.isRead = false;
		assertEquals(2, table.count(db, unread));

		QATable.Query page = new QATable.Query();
		page.schoolHashId = "s1";
		page.size = 2;
		List<QATable.POJO> rows = table.query(db, page);
		assertEquals(2, rows.size());
		assertEquals(Integer.valueOf(3), rows.get(0)._id);
		assertEquals(Integer.valueOf(2), rows.get(1)._id);

		ContentValues values = new ContentValues();
		values.put(QATable.IS_READ, true);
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
			pojo.content = "{\"name\":\"" + hash + "\"}";
			table.insert(db, pojo);
		}
		MajorLikeTable.Query query = new MajorLikeTable.Query();
		query.majorHashId = "m2";
		assertEquals("{\"name\":\"m2\"}", table.query(db, query).get(0).content);

		table.delete(db, query);
		assertTrue(table.query(db, query).isEmpty());
		assertEquals(1, table.query(db, new MajorLikeTable.Query()).size());
	}
}
