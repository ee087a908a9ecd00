package com.velvano.eve.activity;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.*;
import com.velvano.eve.R;
import com.velvano.eve.TestUsers;
import com.velvano.eve.service.BaseService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopicDebugTest {
	@Test
	public void pic() throws Exception {
		TestUsers.fresh();
		String url = BaseService.HOST + "/img/full";
		ImageExploreActivity a = TopicBoardTest.open(ImageExploreActivity_.class, new Intent()
				.putExtra("imageUrls", new String[]{url, url}).putExtra("imageMiddleUrls", new String[]{url + "m", url + "m"}));
		TextView button = (TextView) a.findViewById(R.id.progress_text);
		TopicBoardTest.until(() -> false);
		System.out.println("DBG text=" + button.getText() + " toast=" + ShadowToast.getTextOfLatestToast() + " items=" + a.items.get(0).thumbUrl);
	}
	@Test
	public void detail() throws Exception {
		String id = TestUsers.post("/topic/createTopic", TopicBoardTest.account("楼主", false), "{content:作息}").getAsJsonObject("data").get("id").getAsString();
		TestUsers.create("a50").signIn(RuntimeEnvironment.getApplication());
		TopicDetailActivity a = TopicBoardTest.open(TopicDetailActivity_.class, new Intent().putExtra("topicId", id));
		TopicBoardTest.until(() -> a.itemArray != null && a.itemArray.findFirstTypePosition(3) > 0);
		((EditText) a.findViewById(R.id.input)).setText("早睡早起");
		a.findViewById(R.id.send_btn).performClick();
		TopicBoardTest.until(() -> a.itemArray.findFirstTypePosition(4) == 1);
		RecyclerView rv = a.recyclerView;
		System.out.println("DBG items=" + a.itemArray.size() + " h=" + rv.getHeight() + " w=" + rv.getWidth() + " children=" + rv.getChildCount() + " count=" + rv.getAdapter().getItemCount() + " toast=" + ShadowToast.getTextOfLatestToast());
	}
}
