/*
 * Pages through the signed-in user's topic messages in the local topic_message table, 20 rows at a
 * time, and hands each page straight to the listener on the calling thread. readMessageReset must
 * run before the first read so that paging starts at page 1. Once a page comes back short, end
 * stops further reads until the next reset.
 */
package com.velvano.eve.mvvm.model;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velvano.eve.database.EveDBHelper;
import com.velvano.eve.database.TopicMessageTable;
import com.velvano.eve.pojo.TopicMsg;
import com.velvano.tools.UserHelper;

import java.util.List;

import junit.framework.Assert;

public class TopicMessageViewModel {

	Context context;

	TopicMessageTable table;

	String userNumber;

	int page;

	boolean end;

	boolean loading;

	public TopicMessageViewModel(Context context) {
		this.context = context;
		this.table = (TopicMessageTable) EveDBHelper.getInstance(context)
				.getTable("topic_message");
		userNumber = UserHelper.getUserNumber(context);
		// Construction fails when no user number is stored, since every query filters by it.
		Assert.assertNotNull(userNumber);
	}

	public boolean isEnd() {
		return end;
	}

	public boolean isLoading() {
		return loading;
	}

	public void readMessageReset() {
		this.page = 1;
		this.end = false;
		this.loading = false;
	}

	public void readMessage(ReadMessageListener l) {
		if (!end && !loading) {
			TopicMessageTable.Query q = new TopicMessageTable.Query();
			q.size = 20;
			// For example, page 3 skips (3 - 1) * 20 = 40 rows.
			q.offset = (page - 1) * 20;
			q.userNumber = userNumber;
			// The page being read is captured before the counter advances, so the listener gets
			// the number that matches the rows it receives.
			int page = this.page;
			this.page++;
			SQLiteDatabase db = EveDBHelper.getInstance(context)
					.getReadableDatabase();
			List<TopicMsg> result = table.queryMessages(db, q);
			// a short page means there is nothing more to read
			if (result.size() < 20) {
				end = true;
			}
			l.onSuccess(result, page);
		}
	}

	public interface ReadMessageListener {
		void onSuccess(List<TopicMsg> datas, int page);

		void onError(String message, int page);
	}

}
