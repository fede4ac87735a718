/*
 * Checks the launch path through FlashScreen under Robolectric: the package's launcher intent must
 * name FlashScreen, the screen must finish by itself after a wall-clock wait and hand over to
 * MainActivity, and a screen left by back press plus one rebuilt by recreation must not open
 * MainActivity twice.
 */
package com.torvavo.organic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;

@RunWith(RobolectricTestRunner.class)
public class FlashScreenTest {

	@Test
	public void launcherShowsFlashScreenThenOpensMainActivity() throws Exception {
		Context app = RuntimeEnvironment.getApplication();
		Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
		assertEquals(FlashScreen.class.getName(), launch.getComponent().getClassName());
		long start = System.currentTimeMillis();
		FlashScreen flash = Robolectric.buildActivity(FlashScreen.class, launch).setup().get();
		while (!flash.isFinishing() && System.currentTimeMillis() - start < 5000) Thread.sleep(10);
		assertTrue(flash.isFinishing());
		assertTrue(System.currentTimeMillis() - start >= 800);
		Intent next = shadowOf(flash).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
	}

	@Test
	public void backOrRotationDuringWaitOpensMainActivityOnlyOnce() throws Exception {
		ActivityController<FlashScreen> backed = Robolectric.buildActivity(FlashScreen.class).setup();
		backed.get().onBackPressed();
		backed.pause().stop().destroy();
		Robolectric.buildActivity(FlashScreen.class).setup().recreate();
		Thread.sleep(1500);
		ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
		assertNotNull(app.getNextStartedActivity());
		// Each read removes the intent it returns, so a null second read means the two screens
		// together recorded exactly one start.
		assertNull(app.getNextStartedActivity());
	}
}
