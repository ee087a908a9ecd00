/*
 * Runs the app's start path under Robolectric against the local test server. It opens the launcher
 * activity, then each activity the current one starts, tapping skip if the guide screen appears.
 * Between steps it advances the main looper in 100 ms steps of app time, each with a short real
 * sleep. It prints the shown texts at each step and finally paints the last screen into a PNG.
 */
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velvano.eve.R;
import com.velvano.eve.TestServer;
import com.velvano.eve.activity.GuideActivity;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start: mvn -q test -Dtest=LaunchApp. Starts the stand-in server, the launcher the manifest
 * declares, follows the app's first screens to the main screen, prints each screen's texts and
 * writes the main screen to target/launch.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xxhdpi")
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		System.out.println("server: " + TestServer.start().host());
		Application app = RuntimeEnvironment.getApplication();
		// The launcher intent names the activity by its component class, which show loads by
		// reflection.
		Activity screen = show(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		// The launcher must start another screen within 30 s of app time, or next fails the test.
		screen = show(next(screen));
		// Only the guide screen needs the skip tap. Any other second screen is taken as the main
		// screen.
		if (screen instanceof GuideActivity) {
			screen.findViewById(R.id.skip).performClick();
			screen = show(next(screen));
		}
		// Three more seconds of app time let delayed loading finish before the texts are read and
		// the screen is drawn.
		idle(3000);
		System.out.print(screen.getLocalClassName() + " now shows:\n" + texts(screen.getWindow().getDecorView()));
		View root = screen.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size. The 360x640 dp qualifier at xxhdpi (3
		// px per dp) gives a 1080x1920 px screen, and NATIVE graphics mode makes draw paint real
		// pixels.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The target directory must already exist, as it does under Maven. PNG is lossless, so the
		// quality value of 100 has no effect.
		try (OutputStream out = new FileOutputStream("target/launch.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/launch.png");
	}

	static Activity show(Intent intent) throws Exception {
		// setup runs the activity through create, start, resume and becoming visible, so the
		// returned screen is laid out and its texts can be read.
		Activity screen = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
		idle(300);
		System.out.print("== " + screen.getLocalClassName() + "\n" + texts(screen.getWindow().getDecorView()));
		return screen;
	}

	/** The next screen the app starts, letting up to 30 s of app time pass. */
	static Intent next(Activity screen) throws Exception {
		// 300 rounds of 100 ms make up the 30 s limit. getNextStartedActivity removes the intent
		// it returns, so each call yields a newly started screen.
		for (int i = 0; i < 300; i++) {
			idle(100);
			Intent next = shadowOf(screen).getNextStartedActivity();
			if (next != null) return next;
		}
		throw new AssertionError(screen.getLocalClassName() + " started no screen");
	}

	static void idle(long millis) throws Exception {
		for (long t = 0; t < millis; t += 100) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
			// The real sleep gives background threads, such as network replies, time to post their
			// results to the main looper.
			Thread.sleep(10);
		}
	}

	static String texts(View v) {
		// Hidden and empty TextViews are skipped. The tree is walked depth-first, so texts come
		// out in view order, each indented and on its own line.
		String s = v instanceof TextView && v.isShown() && ((TextView) v).length() > 0 ? "  " + ((TextView) v).getText() + "\n" : "";
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++)
			s += texts(((ViewGroup) v).getChildAt(i));
		return s;
	}
}
