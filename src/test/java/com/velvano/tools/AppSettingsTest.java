/*
 * Checks the school search history: newest first, at most five entries, and a name added again
 * moves to the front rather than appearing twice.
 */
package com.velvano.tools;

import static org.junit.Assert.assertEquals;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppSettingsTest {

	@Test
	public void schoolSearchHistoryKeepsNewestFiveAndMovesRepeatToFront() {
		Context context = RuntimeEnvironment.getApplication();
		for (String name : new String[]{"A", "B", "C", "D", "E", "F"}) {
			AppSettings.addSchoolSearchHistory(context, name);
		}
		AppSettings.addSchoolSearchHistory(context, "D");
		// After A to F the list is F E D C B, with A dropped; adding D again gives D F E C B.
		assertEquals(Arrays.asList("D", "F", "E", "C", "B"), AppSettings.getSchoolSearchHistory(context));
	}
}
