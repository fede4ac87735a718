/*
 * Runs the app's real start-up in a test JVM: it asks the package manager for the launcher
 * activity, waits for that activity to finish, starts whatever activity it asked for, prints each
 * list group title, then renders the main window into a PNG. Native graphics mode is set so the
 * decor view is actually drawn into the bitmap.
 */
package com.torvavo.organic;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;

import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The start command (README), kept out of the test run by its name: starts the app as Android
 * does, from the manifest's launcher activity, prints the list and saves a screenshot of it.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Launch {

	/**
	 * Builds and sets up whichever Activity class the intent's component names, so start-up
	 * follows the manifest rather than a fixed class; it throws if the name does not load or is
	 * not an Activity.
	 */
	private static Activity start(Intent intent) throws Exception {
		Class<?> type = Class.forName(intent.getComponent().getClassName());
		return Robolectric.buildActivity(type.asSubclass(Activity.class), intent).setup().get();
	}

	@Test
	public void start() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Activity flash = start(app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
		while (!flash.isFinishing()) Thread.sleep(10);
		Activity main = start(shadowOf(flash).getNextStartedActivity());
		// Runs work queued on the main looper so the list is filled before it is read.
		shadowOf(Looper.getMainLooper()).idle();

		ExpandableListAdapter list = ((ExpandableListView) main.findViewById(R.id.explv)).getExpandableListAdapter();
		for (int g = 0; g < list.getGroupCount(); g++) System.out.println(list.getGroup(g));

		View screen = main.getWindow().getDecorView();
		Bitmap shot = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(shot));
		// The stream is closed by try-with-resources; it fails if the target directory does not
		// exist under the working directory.
		try (FileOutputStream out = new FileOutputStream("target/main-screen.png")) {
			shot.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screenshot: target/main-screen.png");
	}
}
