/*
 * Opens ReactionView with an intent shaped like MainActivity's, the package-name action plus a url
 * extra, and checks what the WebView was told to load.
 */
package com.torvavo.organic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ReactionViewTest {

	/**
	 * Each open also checks that the banner view is in the layout.
	 */
	private WebView open(String url) {
		Intent intent = new Intent("com.torvavo.organic").putExtra("url", url);
		ReactionView page = Robolectric.buildActivity(ReactionView.class, intent).setup().get();
		assertTrue(page.findViewById(R.id.adView2) instanceof AdView);
		return page.findViewById(R.id.webView2);
	}

	@Test
	public void loadsTheAssetPageWithZoom() {
		WebView web = open("file:///android_asset/benzene diazoniam.htm");
		assertEquals("file:///android_asset/benzene diazoniam.htm", shadowOf(web).getLastLoadedUrl());
		// Zoom is built in but the on-screen zoom buttons are hidden.
		assertTrue(web.getSettings().getBuiltInZoomControls());
		assertFalse(web.getSettings().getDisplayZoomControls());
	}

	@Test
	public void loadsNoAddressOutsideTheAssets() {
		// A null last URL means loadUrl was never called: a remote address and an asset path
		// climbing out with .. are both refused.
		assertNull(shadowOf(open("https://example.com/alkane.htm")).getLastLoadedUrl());
		assertNull(shadowOf(open("file:///android_asset/../databases/x.htm")).getLastLoadedUrl());
	}
}
