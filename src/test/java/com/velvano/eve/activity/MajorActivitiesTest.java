/*
 * Robolectric tests for the major screens. They cover the search activity with its tag, hint and
 * result fragments, the detail screen's tabs, and the flow from job class to major type with
 * liking. Lists are checked by waiting on the data rows behind their adapters. One step drives
 * MajorSearchResultViewModel directly to show that a search replaced in flight reports only the
 * newer search's majors.
 */
package com.velvano.eve.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.TestUsers;
import com.velvano.eve.fragment.MajorNearFragment;
import com.velvano.eve.fragment.MajorSchoolFragment;
import com.velvano.eve.fragment.MajorSearchResultFragment;
import com.velvano.eve.mvvm.model.MajorSearchResultViewModel;
import com.velvano.eve.pojo.Job;
import com.velvano.eve.pojo.Major;
import com.velvano.eve.pojo.MajorType;
import com.velvano.eve.pojo.SearchInfo;
import com.velvano.tools.GsonUtil;
import com.velvano.widget.model.ItemData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MajorActivitiesTest {

	/** Waits until the names of the rows of a type are as expected. */
	static void rows(List<ItemData> items, int type, String... names) {
		assertTrue(TestServer.idleUntil(() -> {
			List<String> shown = new ArrayList<>();
			for (ItemData i : items)
				if (i.getDataType() == type) shown.add(i.getData() instanceof Major ? ((Major) i.getData()).getName() : ((MajorType) i.getData()).getMajorType());
			// List equality also checks order and duplicates. For example, expected names (A, B)
			// do not match shown [B, A].
			return shown.equals(List.of(names));
		}));
	}

	@Test
	public void searchesByDegreeAndNameAndReadsADetail() {
		TestServer.start();
		MajorSearchActivity a = Robolectric.buildActivity(MajorSearchActivity_.class).setup().get();
		TestServer.idleUntil(() -> a.findViewById(R.id.search_tag2) != null);
		a.findViewById(R.id.search_tag2).performClick();
		TestServer.idleUntil(() -> a.getSupportFragmentManager().findFragmentById(R.id.search_content) instanceof MajorSearchResultFragment);
		MajorSearchResultFragment result = (MajorSearchResultFragment) a.getSupportFragmentManager().findFragmentById(R.id.search_content);
		// One row of data type 3 is expected after the tag search.
		rows(result.items, 3, "计算机应用技术");

		((EditText) a.findViewById(R.id.search_input)).setText("计算");
		// Typing fills the hint fragment's list, and the submit waits until the expected hint is
		// present.
		assertTrue(TestServer.idleUntil(() -> a.hintFragment.hints != null && a.hintFragment.hints.contains("计算机科学与技术")));
		a.findViewById(R.id.search_submit).performClick();
		rows(result.items, 3, "计算机科学与技术", "计算机应用技术");
		// A new search while the one before is on its way: only the new one's majors are shown.
		List<String> shown = new ArrayList<>();
		MajorSearchResultViewModel.SearchMajorListener record = new MajorSearchResultViewModel.SearchMajorListener() {
			public void showMajor(List<Major> majors, int page) { majors.forEach(m -> shown.add(m.getName())); }
			public void error(String msg, int page) { shown.add(msg); }
		};
		SearchInfo before = new SearchInfo(), now = new SearchInfo();
		before.setQuery("会计");
		now.setQuery("软件");
		// The second searchMajor follows at once, before the first reply has been handled.
		result.viewModel.searchMajor(before, record);
		result.viewModel.searchMajor(now, record);
		assertTrue(TestServer.idleUntil(() -> shown.contains("软件工程")));
		// Another half second of idling gives any late reply to the 会计 search time to be recorded
		// before the exact check.
		long end = System.nanoTime() + 500_000_000L;
		TestServer.idleUntil(() -> System.nanoTime() > end);
		// Neither 会计 majors nor an error message may appear, only the newer search's one major.
		assertEquals(List.of("软件工程"), shown);
		result.recyclerView.findViewHolderForAdapterPosition(0).itemView.performClick();

		MajorDetailActivity d = Robolectric.buildActivity(MajorDetailActivity_.class, shadowOf(a).getNextStartedActivity()).setup().get();
		// The detail tabs' fragments start null and are filled once loaded, so each one is awaited
		// before it is read.
		assertTrue(TestServer.idleUntil(() -> d.fragments[1] != null));
		assertEquals("授予学位：工学学士", d.degreeView.getText().toString());
		assertEquals("清华大学", ((MajorSchoolFragment) d.fragments[1]).schools.get(0).getSchoolName());
		d.viewPager.setCurrentItem(2);
		assertTrue(TestServer.idleUntil(() -> d.fragments[2] != null));
		assertEquals("软件工程", ((MajorNearFragment) d.fragments[2]).nearMajors.get(0).getNearMajorName());
	}

	@Test
	public void jobClassListsMajorTypesWhoseMajorsCanBeLiked() throws Exception {
		TestUsers.fresh();
		Job r1 = GsonUtil.getInstance().getGson().fromJson("{jobClassCode:'R1',name:'工程技术类'}", Job.class);
		JobActivity job = Robolectric.buildActivity(JobActivity.class, new Intent(RuntimeEnvironment.getApplication(), JobActivity.class).putExtra("job", r1)).setup().get();
		// The same type name appears twice among the expected rows, and the order counts.
		rows(job.items, 2, "计算机类", "电子信息类", "计算机类");
		job.majorList.findViewHolderForAdapterPosition(0).itemView.performClick();
		Intent types = shadowOf(job).getNextStartedActivity();

		MajorTypeDetailActivity type = Robolectric.buildActivity(MajorTypeDetailActivity.class, types).setup().get();
		rows(type.items, 2, "计算机科学与技术", "软件工程");
		type.recyclerView.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.major_like).performClick();
		// A second activity built from the same Intent must show the like, so the like was stored
		// and not only kept in the first screen.
		assertTrue(Robolectric.buildActivity(MajorTypeDetailActivity.class, types).setup().get().likedHashIds.contains("m0809a"));
	}
}
