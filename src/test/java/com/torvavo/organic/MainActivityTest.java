/*
 * Drives MainActivity through Robolectric: a fresh activity and its expandable list are built
 * before each test, children are tapped and buttons clicked through small helpers, and each
 * outgoing action is read back from the recorded started intents. Network state and intent
 * resolution are set through shadows, so the offline dialog and the store-app-or-web fallbacks are
 * reached without a device.
 */
package com.torvavo.organic;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	private MainActivity main;
	private ExpandableListView explv;

	@Before
	public void setUp() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		explv = main.findViewById(R.id.explv);
	}

	/**
	 * Expands the group first because a child has no flat position while its group is collapsed;
	 * with one child per group, if only group 2 is open its child sits at flat position 3, and
	 * after a loop has opened groups 0 to g it sits at 2g+1. Returns null when the tap starts
	 * nothing, as when the offline dialog shows instead.
	 */
	private Intent tapChild(int group) {
		explv.expandGroup(group);
		explv.performItemClick(null,
				explv.getFlatListPosition(ExpandableListView.getPackedPositionForChild(group, 0)), 0);
		return shadowOf(main).getNextStartedActivity();
	}

	/**
	 * Returns the intent the click started, or null if none was recorded.
	 */
	private Intent click(int id) {
		main.findViewById(id).performClick();
		return shadowOf(main).getNextStartedActivity();
	}

	/** Lets an address be opened, and makes every other one throw ActivityNotFoundException. */
	private void handles(String address) {
		// The package and class names only label the handler; matching is on the view intent for
		// the given address, so it must be the address the activity builds.
		ResolveInfo info = new ResolveInfo();
		info.activityInfo = new ActivityInfo();
		info.activityInfo.packageName = "handler";
		info.activityInfo.name = "Handler";
		shadowOf(main.getPackageManager())
				.addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(address)), info);
		shadowOf(main.getApplication()).checkActivities(true);
	}

	@Test
	public void actionBarIsTheSupportActionBarWithLogoAndColourAndTheBannerIsThere() {
		Toolbar bar = main.findViewById(R.id.action_bar);
		// The title is pinned to a single space on both the toolbar and the support action bar;
		// the logo is checked by the drawable resource it was made from.
		assertEquals(" ", bar.getTitle());
		assertEquals(" ", main.getSupportActionBar().getTitle());
		assertEquals(R.drawable.actionbarimg, shadowOf(bar.getLogo()).getCreatedFromResId());
		// Compared as packed ARGB with alpha 0xFF, so the background must be an opaque
		// ColorDrawable; any other drawable type fails the cast.
		assertEquals(0xFF00BFFF, ((ColorDrawable) bar.getBackground()).getColor());
		assertTrue(main.findViewById(R.id.adView1) instanceof AdView);
	}

	@Test
	public void listShowsTheSixteenClassesWithImagesAndExpandsAndCollapses() {
		ExpandableListAdapter adapter = explv.getExpandableListAdapter();
		assertEquals(16, adapter.getGroupCount());
		assertEquals("Alkanes", adapter.getGroup(0));
		assertEquals("Ketones", adapter.getGroup(8));
		assertEquals("Benzene Diazonium Chloride", adapter.getGroup(15));
		for (int g = 0; g < 16; g++) {
			assertEquals(1, adapter.getChildrenCount(g));
			assertEquals("Reaction summery", adapter.getChild(g, 0));
		}
		// A null convertView makes the adapter build a fresh row, whose image for group 8 must
		// come from the aldehyde drawable.
		ImageView image = adapter.getGroupView(8, false, null, explv).findViewById(R.id.organicimg);
		assertEquals(R.drawable.aldehyde, shadowOf(image.getDrawable()).getCreatedFromResId());
		TextView child = adapter.getChildView(0, 0, true, null, explv).findViewById(R.id.tvChild);
		assertEquals("Reaction summery", child.getText().toString());

		// With every group collapsed, flat position 0 is group 0's header; the first click expands
		// it and the second, at the same position, collapses it.
		explv.performItemClick(null, 0, 0);
		assertTrue(explv.isGroupExpanded(0));
		explv.performItemClick(null, 0, 0);
		assertFalse(explv.isGroupExpanded(0));
	}

	@Test
	public void eachChildSendsItsOwnAssetPageToReactionView() throws Exception {
		java.util.Set<String> pages = new java.util.HashSet<>();
		for (int g = 0; g < 16; g++) {
			Intent intent = tapChild(g);
			// The action is the package-name string, and resolving it with MATCH_DEFAULT_ONLY
			// checks that the manifest routes it to ReactionView.
			assertEquals("com.torvavo.organic", intent.getAction());
			ResolveInfo target = main.getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY);
			assertEquals(ReactionView.class.getName(), target.activityInfo.name);
			String url = intent.getStringExtra("url");
			assertTrue(url, url.startsWith("file:///android_asset/"));
			// Strips the asset prefix to get the asset path, for example benzene diazoniam.htm,
			// and opening it throws if that page is not packaged.
			main.getAssets().open(url.substring("file:///android_asset/".length())).close();
			pages.add(url);
		}
		// Sixteen distinct URLs means no two children share a page.
		assertEquals(16, pages.size());
		assertTrue(pages.contains("file:///android_asset/benzene diazoniam.htm"));
		// No dialog is expected under the default network state.
		assertNull(ShadowAlertDialog.getLatestAlertDialog());
	}

	@Test
	public void offlineTapShowsTheDialogWhoseCloseFinishes() {
		ConnectivityManager connec = main.getSystemService(ConnectivityManager.class);
		// Wi-Fi and mobile are both marked disconnected, so the tap below finds no usable network.
		for (int type : new int[] { ConnectivityManager.TYPE_WIFI, ConnectivityManager.TYPE_MOBILE }) {
			shadowOf(connec).setNetworkInfo(type, ShadowNetworkInfo.newInstance(
					NetworkInfo.DetailedState.DISCONNECTED, type, 0, true, NetworkInfo.State.DISCONNECTED));
		}
		// The returned intent is ignored; the effect checked here is the dialog.
		tapChild(2);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		assertEquals("PLEASE CONNECT THE INTERNET..", shadowOf(dialog).getMessage().toString());
		assertFalse(shadowOf(dialog).isCancelable());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// The button's click is handled through the main looper, so it is idled before checking
		// that the activity finishes.
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(main.isFinishing());
	}

	@Test
	public void menuButtonOpensAndClosesTheFiveButtons() {
		int[] ids = { R.id.fabshare, R.id.fababout, R.id.fabrate, R.id.fabmoreapps, R.id.fabvideo };
		// All five start hidden; the animation fields are read from the activity directly, so they
		// must stay visible to this package.
		for (int id : ids) assertEquals(View.INVISIBLE, main.findViewById(id).getVisibility());
		main.fab.performClick();
		// Opening rotates the menu button with rotateBackward and closing with rotateForward; each
		// of the five gets fabOpen or fabClose and is clickable only while open.
		assertSame(main.rotateBackward, main.fab.getAnimation());
		for (int id : ids) {
			assertTrue(main.findViewById(id).isClickable());
			assertSame(main.fabOpen, main.findViewById(id).getAnimation());
		}
		main.fab.performClick();
		assertSame(main.rotateForward, main.fab.getAnimation());
		for (int id : ids) {
			assertFalse(main.findViewById(id).isClickable());
			assertSame(main.fabClose, main.findViewById(id).getAnimation());
		}
	}

	@Test
	public void shareSendsTheStoreLinkAsText() {
		Intent share = click(R.id.fabshare);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("text/plain", share.getType());
		// Only the tail of the link is pinned, leaving its host free.
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("details?id=com.torvavo.organic"));
	}

	@Test
	public void aboutOpensAnEmailChooser() {
		// The mail intent is wrapped in a chooser and recovered from EXTRA_INTENT.
		Intent chooser = click(R.id.fababout);
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals("message/rfc822", mail.getType());
		assertArrayEquals(new String[] { "developer@example.com" },
				mail.getStringArrayExtra(Intent.EXTRA_EMAIL));
		assertEquals("About ORGANIC CHEMISTRY app", mail.getStringExtra(Intent.EXTRA_SUBJECT));
	}

	@Test
	public void rateOpensTheStoreAppWhenThereIsOne() {
		// Only the market: address resolves, so the activity's first choice succeeds.
		handles("market://details?id=com.torvavo.organic");
		assertEquals("market://details?id=com.torvavo.organic", click(R.id.fabrate).getDataString());
	}

	@Test
	public void rateFallsBackToTheWebListing() {
		// Only the web address resolves, so the market: start fails and the recorded start must
		// carry the web listing.
		handles("http://play.google.com/store/apps/details?id=com.torvavo.organic");
		assertEquals("http://play.google.com/store/apps/details?id=com.torvavo.organic",
				click(R.id.fabrate).getDataString());
	}

	@Test
	public void moreAppsFallsBackToTheWebPage() {
		// The address contains a space and is compared as the same string given to handles.
		String web = "https://play.google.com/store/apps/developer?id=Example Developer";
		handles(web);
		assertEquals(web, click(R.id.fabmoreapps).getData().toString());
	}

	@Test
	public void videoShowsTheDialogWhoseButtonOpensTheChannel() {
		main.findViewById(R.id.fabvideo).performClick();
		// This dialog is the support-library type, not an android.app.AlertDialog, so it is
		// fetched through ShadowDialog and cast to Dialog for the cancelable check.
		android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertFalse(shadowOf((Dialog) dialog).isCancelable());
		assertEquals("MS tube", ((TextView) dialog.findViewById(R.id.alertTitle)).getText().toString());
		ImageView icon = dialog.findViewById(android.R.id.icon);
		assertEquals(R.drawable.youtubeicon, shadowOf(icon.getDrawable()).getCreatedFromResId());
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Idles the looper so the button's queued click handler runs and starts the channel
		// intent.
		shadowOf(Looper.getMainLooper()).idle();
		Intent open = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, open.getAction());
		assertEquals("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?sub_confirmation=1",
				open.getDataString());
	}
}
