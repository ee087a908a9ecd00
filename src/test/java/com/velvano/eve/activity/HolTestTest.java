/*
 * Runs the simple and the professional personality tests through to their result screens. start
 * opens the entrance, taps one test's button and returns the intent that button starts. result
 * opens the screen the finished test starts, waits for four result items and returns the texts
 * shown.
 */
package com.velvano.eve.activity;

import static com.velvano.eve.Screens.*;
import static org.junit.Assert.*;

import android.app.Activity;
import android.content.Intent;
import android.widget.CheckBox;
import android.widget.LinearLayout;

import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.pojo.HolTest;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HolTestTest {

	static Intent start(int button) {
		TestServer.start();
		Activity entrance = Robolectric.buildActivity(HolTestEntranceActivity_.class).setup().get();
		entrance.findViewById(button).performClick();
		return next(entrance);
	}

	static String result(Activity test) {
		HolTestResultActivity result = open(next(test));
		// The wait is not asserted. A timeout shows up as missing text in the asserts that follow.
		TestServer.idleUntil(() -> result.items.size() == 4);
		return text(result);
	}

	@Test
	public void simpleTestGivesPersonalityOfTickedAnswersAndItsJobClasses() {
		Activity simple = open(start(R.id.hol_simple_test_btn));
		((CheckBox) ((LinearLayout) simple.findViewById(R.id.hol_question_list)).getChildAt(0)).setChecked(true); // R
		simple.findViewById(R.id.hol_test_submit_btn).performClick();
		String shown = result(simple);
		// The three-letter code and its names, followed by the job classes in the same order, must
		// both appear.
		assertTrue(shown, shown.contains("RIA\n实际型、研究型、艺术型\n") && shown.contains("工程技术类\n科学研究类\n文学艺术类"));
	}

	@Test
	@SuppressWarnings("unchecked")
	public void proTestCountsYesAnswers() {
		Intent intent = start(R.id.hol_pro_test_btn);
		Activity pro = open(intent);
		pro.findViewById(R.id.hol_test_begin_btn).performClick();
		// The questions come from the intent's extra. Answering yes only to S questions and no to
		// all others is expected to give SRI.
		for (HolTest q : (List<HolTest>) intent.getSerializableExtra("holTestPro"))
			pro.findViewById("S".equals(q.getPersonalityCode()) ? R.id.hol_test_yes_btn : R.id.hol_test_no_btn).performClick();
		String shown = result(pro);
		assertTrue(shown, shown.contains("\nSRI\n") && shown.contains("教育医疗类\n工程技术类"));
	}
}
