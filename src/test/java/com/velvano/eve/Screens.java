package com.velvano.eve;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.service.ServiceManager;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** Signing in, the texts a screen shows, the screens it starts. */
public final class Screens {

	/** A new account on the server, signed in to the app. */
	public static TestUsers signIn() throws Exception {
		TestServer.start();
		ServiceManager.sInstance = null; // it would keep an earlier test's application and its signed-in user
		return TestUsers.create("小明").signIn(RuntimeEnvironment.getApplication());
	}

	/** Lays the screen out; its shown texts, one a line. */
	public static String text(Activity activity) {
		View root = activity.getWindow().getDecorView();
		// Measured and laid out at a fixed 1080 by 1920 so that list rows exist before the texts
		// are read.
		root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
		root.layout(0, 0, 1080, 1920);
		return text(root);
	}

	static String text(View v) {
		// Unlike LaunchApp's texts, an empty TextView still gives a line, and nothing is indented.
		String s = v instanceof TextView && v.isShown() ? ((TextView) v).getText() + "\n" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) s += text(((ViewGroup) v).getChildAt(i));
		return s;
	}

	/** The next screen the activity starts, once the server has answered. */
	public static Intent next(Activity activity) {
		Intent[] next = new Intent[1];
		// The array lets the lambda keep the intent it found. The result is null if nothing starts
		// within ten seconds.
		TestServer.idleUntil(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
		return next[0];
	}

	/** Starts the screen an intent names and lays it out. */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T open(Intent intent) {
		try {
			// The class comes from the intent's component, so the intent must be explicit.
			T activity = Robolectric.buildActivity((Class<T>) Class.forName(intent.getComponent().getClassName()), intent).setup().get();
			text(activity);
			return activity;
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Shows the fragment in a screen of its own. */
	public static FragmentActivity host(Fragment fragment) {
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		// The fragment goes into the activity's content frame. executePendingTransactions creates
		// its views before the texts are read.
		host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commit();
		host.getSupportFragmentManager().executePendingTransactions();
		text(host);
		return host;
	}
}
