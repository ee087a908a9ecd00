package com.velvano.eve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.TestUsers;
import com.velvano.eve.pojo.School;
import com.velvano.tools.GsonUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class QAActivityTest {

	static QAActivity open(School school) {
		return Robolectric.buildActivity(QAActivity_.class, QAActivity_.intent(org.robolectric.RuntimeEnvironment.getApplication()).school(school).get()).setup().get();
	}

	/** Text of the message row at position. */
	static String row(QAActivity a, int position) {
		a.recyclerView.scrollToPosition(position);
		TestServer.idleUntil(() -> a.recyclerView.findViewHolderForAdapterPosition(position) != null);
		return ((TextView) a.recyclerView.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.msg_content_view)).getText().toString();
	}

	static String ask(QAActivity a, String question) {
		int size = a.messageItems.size();
		if (a.buttonMode) a.bottomBarSwitch.performClick();
		a.inputEdit.setText(question);
		a.sendButton.performClick();
		assertTrue(TestServer.idleUntil(() -> a.messageItems.size() == size + 2));
		assertEquals(question, row(a, size));
		return row(a, size + 1);
	}

	@Test
	public void robotsAnswerAndHistorySurvivesRestart() throws Exception {
		TestUsers.fresh();
		QAActivity general = open(null);
		assertTrue(TestServer.idleUntil(() -> general.messageItems.size() == 1));
		assertTrue(row(general, 0).startsWith("你好！我是高考志愿机器人"));
		assertTrue(ask(general, "什么是平行志愿").startsWith("平行志愿按分数优先"));
		assertEquals("抱歉，这个问题我还不会回答。", ask(general, "火星上有大学吗"));

		QAActivity again = open(null);
		assertEquals(4, again.messageItems.size());
		assertEquals("火星上有大学吗", row(again, 2));

		QAActivity pku = open(GsonUtil.getInstance().getGson().fromJson("{schoolHashId:'pku',name:'北京大学'}", School.class));
		assertTrue(TestServer.idleUntil(() -> pku.messageItems.size() == 1));
		assertTrue(ask(pku, "北京大学的录取分数线是多少").startsWith("北京大学近年"));
		assertTrue(ask(pku, "食堂好吃吗").endsWith("可以给学校留言或咨询人工客服。"));
	}
}
