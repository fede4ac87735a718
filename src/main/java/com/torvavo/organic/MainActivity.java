/*
 * Builds the main screen: an expandable list of sixteen organic compound categories, each with one
 * "Reaction summery" child, and a floating button that fans out five more buttons for sharing, a
 * feedback email, rating, the publisher's store page and a video-channel dialog. prepareListData
 * fills three parallel collections (names, group icons, child lists keyed by name) and hands them
 * to ExpLvAdapter. Tapping a child maps its group position to a bundled HTML asset path. It then
 * starts an activity for the action "com.torvavo.organic", passing the path as the "url" extra
 * that ReactionView reads. Each child tap also runs the connectivity check, which can show a
 * blocking dialog whose button finishes this activity.
 */
package com.torvavo.organic;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.FloatingActionButton;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.webkit.WebView;
import android.widget.ExpandableListView;
import android.widget.ImageView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class MainActivity extends AppCompatActivity {

	private ExpandableListView explv;

	/**
	 * The order of names here fixes each group's position, which the if-chain in onChildClick and
	 * the organic_pic entries must follow index for index.
	 */
	private ArrayList<String> listCatogory;
	private ArrayList<Integer> organic_pic;

	/**
	 * Maps each category name to its child list; names act as keys, so they need to be unique.
	 */
	private Map<String, ArrayList<String>> mapChild;

	private ExpLvAdapter adapter;

	WebView webview;

	/**
	 * fab toggles the other five through animateFab, which animates them in or out and switches
	 * their clickability together.
	 */
	FloatingActionButton fab, fabshare, fababout, fabrate, fabmoreapps,fabvideo;
	
	 ImageView headerviewimg;

	Animation fabOpen, fabClose, rotateForward, rotateBackward;
	/**
	 * Tracks whether the five secondary buttons are shown; starting false means the first tap on
	 * fab runs the opening branch.
	 */
	boolean isOpen = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		
		
		Toolbar tb=(Toolbar)findViewById(R.id.action_bar);
		
		// The title is a single space, leaving the logo set below as the toolbar's visible
		// content.
		getSupportActionBar().setTitle(" ");
		
		tb.setBackgroundColor(Color.parseColor("#00BFFF"));
		tb.setLogo(R.drawable.actionbarimg);

		fab = (FloatingActionButton) findViewById(R.id.fab);
		fabshare = (FloatingActionButton) findViewById(R.id.fabshare);
		fababout = (FloatingActionButton) findViewById(R.id.fababout);
		fabrate = (FloatingActionButton) findViewById(R.id.fabrate);
		fabmoreapps = (FloatingActionButton) findViewById(R.id.fabmoreapps);
		fabvideo = (FloatingActionButton) findViewById(R.id.fabvideo);

		fabOpen = AnimationUtils.loadAnimation(this, R.anim.fab_open);
		fabClose = AnimationUtils.loadAnimation(this, R.anim.fab_close);
		rotateForward = AnimationUtils
				.loadAnimation(this, R.anim.rotate_forward);
		rotateBackward = AnimationUtils.loadAnimation(this,
				R.anim.rotate_backward);

		fab.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				animateFab();
			}
		});

		fabshare.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the store link as plain text to whichever app handles ACTION_SEND for that
				// type.
				Intent sendIntent = new Intent();
				sendIntent.setAction(Intent.ACTION_SEND);
				sendIntent
						.putExtra(
								Intent.EXTRA_TEXT,
								"Download ORGANIC CHEMISTRY app http://play.google.com/store/apps/details?id=com.torvavo.organic");
				sendIntent.setType("text/plain");
				startActivity(sendIntent);

			}
		});
		fababout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Intent i = new Intent(Intent.ACTION_SEND);
				i.putExtra(Intent.EXTRA_EMAIL,
						new String[] { "developer@example.com" });
				i.putExtra(Intent.EXTRA_SUBJECT, "About ORGANIC CHEMISTRY app");
				i.putExtra(Intent.EXTRA_TEXT, "message ");
				// The message/rfc822 type limits the targets to apps that handle email, and
				// createChooser asks the user to pick one each time.
				i.setType("message/rfc822");
				startActivity(Intent.createChooser(i, "Choose an Email client :"));

			}
		});

		fabrate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				rateme();
			}

		});

		fabmoreapps.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				String pub = "Example Developer";
				// The market: scheme opens the Play Store app; if no app handles it, the catch
				// retries with the same publisher name as a web address.
				try {
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("market://pub:" + pub)));
				} catch (ActivityNotFoundException anfe) {
					// the Google Play app isn't installed so open it in the web
					// browser
					startActivity(new Intent(Intent.ACTION_VIEW, Uri
							.parse("https://play.google.com/store/apps/developer?id="
									+ pub)));
				}

			}
		});

		fabvideo.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				youtubemessage();

			}
		});

		// Initializes the ads SDK with the app id from resources before the banner below requests
		// its first ad.
		MobileAds.initialize(this, getString(R.string.admob_app_id));

		AdView mAdView = (AdView) findViewById(R.id.adView1);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLeftApplication() {

			}
		});

		explv = (ExpandableListView) findViewById(R.id.explv);

		listCatogory = new ArrayList<>();
		organic_pic=new ArrayList<>();
		
		mapChild = new HashMap<>();

		// Must run after explv and the three collections exist, because prepareListData() fills them
		// and attaches the adapter.
		prepareListData();

		explv.setOnChildClickListener(new ExpandableListView.OnChildClickListener() {

			@Override
			public boolean onChildClick(ExpandableListView parent, View v,
					int groupPosition, int childPosition, long id) {
				// This is the default page. Every group has exactly one child (index 0), added in
				// prepareListData(), and positions not matched below keep this value.
				String get_url = "file:///android_asset/alkane.htm";
				// Group positions follow the order of listCatogory in prepareListData(). Reordering
				// or inserting a category means renumbering these branches.
				if (groupPosition == 0) {
					// checkConnection() may show a dialog, but the page still loads below whatever
					// the result.
					checkConnection();

					if (childPosition == 0) {
						get_url = "file:///android_asset/alkane.htm";
					}

				} else if (groupPosition == 1) {

					checkConnection();
					if (childPosition == 0) {
						get_url = "file:///android_asset/alkene.htm";
					}

				} else if (groupPosition == 2) {

					checkConnection();

					if (childPosition == 0) {
						get_url = "file:///android_asset/alkyne.htm";
					}

				}

				else if (groupPosition == 3) {

					checkConnection();

					if (childPosition == 0) {
						get_url = "file:///android_asset/benzene.htm";
					}

				}

				else if (groupPosition == 4) {

					checkConnection();
					if (childPosition == 0) {
						get_url = "file:///android_asset/alkyl.htm";
					}

				}

				else if (groupPosition == 5) {

					checkConnection();
					if (childPosition == 0) {
						get_url = "file:///android_asset/alcohol.htm";
					}

				}

				else if (groupPosition == 6) {

					checkConnection();
					if (childPosition == 0) {
						get_url = "file:///android_asset/phenol.htm";
					}

				}

				else if (groupPosition == 7) {

					checkConnection();
					if (childPosition == 0) {
						get_url = "file:///android_asset/aldihyde.htm";
					}

				}

				else if (groupPosition == 8) {

					checkConnection();
					if (childPosition == 0) {
						get_url = "file:///android_asset/keton.htm";
					}

				}

				else if (groupPosition == 9) {

					checkConnection();
					if (childPosition == 0) {
						get_url = "file:///android_asset/carboxylic.htm";
					}

				}

				else if (groupPosition == 10) {

					checkConnection();
					if (childPosition == 0) {
						// Example of the mapping: group 9 ("Carboxylic acids") opens
						// carboxylic.htm, while group 10 ("Carboxylic acid Chlorides") opens
						// carboxylic_acid.htm.
						get_url = "file:///android_asset/carboxylic_acid.htm";
					}

				}

				else if (groupPosition == 11) {

					checkConnection();
					if (childPosition == 0) {
						get_url = "file:///android_asset/ester.htm";
					}

				}

				else if (groupPosition == 12) {

					checkConnection();
					if (childPosition == 0) {
						get_url = "file:///android_asset/amide.htm";
					}

				}

				else if (groupPosition == 13) {

					checkConnection();
					if (childPosition == 0) {
						get_url = "file:///android_asset/amine.htm";
					}

				}

				else if (groupPosition == 14) {

					checkConnection();
					if (childPosition == 0) {
						get_url = "file:///android_asset/aniline.htm";
					}

				}
				
				else if (groupPosition == 15) {

					checkConnection();
					if (childPosition == 0) {
						// This asset name contains a space, so the file under assets has to carry
						// that exact name.
						get_url = "file:///android_asset/benzene diazoniam.htm";
					}

				}

				// The system resolves the action string to whichever activity declares it; the
				// "url" extra key has to match the one ReactionView reads with getString("url").
				Intent intent = new Intent("com.torvavo.organic");
				intent.putExtra("url", get_url);
				startActivity(intent);

				// Returning false reports the click as not consumed, leaving the list's default
				// child-click handling in place.
				return false;
			}
		});

		explv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

			@Override
			public boolean onGroupClick(ExpandableListView parent, View v,
					int groupPosition, long id) {

				// Returning false lets the list carry out its default expand or collapse when a
				// group header is tapped.
				return false;
			}
		});

		explv.setOnGroupCollapseListener(new ExpandableListView.OnGroupCollapseListener() {

			@Override
			public void onGroupCollapse(int groupPosition) {

			}
		});

	}

	/**
	 * Fills the three collections the adapter shares: entry i of organic_pic, entry i of
	 * listCatogory and the child list stored under name i all describe group i. Nothing is cleared
	 * first, so a second call would append another sixteen groups.
	 */
	private void prepareListData() {

		ArrayList<String> child1 = new ArrayList<>();
		ArrayList<String> child2 = new ArrayList<>();
		ArrayList<String> child3 = new ArrayList<>();
		ArrayList<String> child4 = new ArrayList<>();
		ArrayList<String> child5 = new ArrayList<>();
		ArrayList<String> child6 = new ArrayList<>();
		ArrayList<String> child7 = new ArrayList<>();
		ArrayList<String> child8 = new ArrayList<>();
		ArrayList<String> child9 = new ArrayList<>();
		ArrayList<String> child10 = new ArrayList<>();
		ArrayList<String> child11 = new ArrayList<>();
		ArrayList<String> child12 = new ArrayList<>();
		ArrayList<String> child13 = new ArrayList<>();
		ArrayList<String> child14 = new ArrayList<>();
		ArrayList<String> child15 = new ArrayList<>();
		ArrayList<String> child16 = new ArrayList<>();
		
		//The image type pic add
		
		organic_pic.add(R.drawable.alkane);
		organic_pic.add(R.drawable.alkene);
		organic_pic.add(R.drawable.alkyne);
		organic_pic.add(R.drawable.benzen);
		organic_pic.add(R.drawable.alkylhalide);
		organic_pic.add(R.drawable.alcohol);
		organic_pic.add(R.drawable.phenol);
		organic_pic.add(R.drawable.aldehyde);
		organic_pic.add(R.drawable.aldehyde);
		organic_pic.add(R.drawable.carboxylicacid);
		organic_pic.add(R.drawable.carboxylicacid);
		organic_pic.add(R.drawable.ester);
		organic_pic.add(R.drawable.amide);
		organic_pic.add(R.drawable.amine);
		organic_pic.add(R.drawable.aniline);
		organic_pic.add(R.drawable.benzenediazonium);

		// Sixteen names at positions 0 to 15; the if-chain in onChildClick checks exactly these
		// positions, and organic_pic above lists its icons in the same order.
		listCatogory.add("Alkanes");
		listCatogory.add("Alkenes");
		listCatogory.add("Alkynes");
		listCatogory.add("Benzene");
		listCatogory.add("Alkyl halides");
		listCatogory.add("Alcohols");
		listCatogory.add("Phenol");
		listCatogory.add("Aldehydes");
		listCatogory.add("Ketones");
		listCatogory.add("Carboxylic acids");
		listCatogory.add("Carboxylic acid Chlorides");
		listCatogory.add("Esters");
		listCatogory.add("Amides");
		listCatogory.add("Amines");
		listCatogory.add("Aniline");
		listCatogory.add("Benzene Diazonium Chloride");
		

		// Each group gets exactly one child, so childPosition is 0 for every tap and the
		// childPosition checks in onChildClick always match.
		child1.add("Reaction summery");
		child2.add("Reaction summery");
		child3.add("Reaction summery");
		child4.add("Reaction summery");
		child5.add("Reaction summery");
		child6.add("Reaction summery");
		child7.add("Reaction summery");
		child8.add("Reaction summery");
		child9.add("Reaction summery");
		child10.add("Reaction summery");
		child11.add("Reaction summery");
		child12.add("Reaction summery");
		child13.add("Reaction summery");
		child14.add("Reaction summery");
		child15.add("Reaction summery");
		child16.add("Reaction summery");
	

		// Keys are taken from listCatogory by index rather than retyped, so a renamed category
		// still matches its child list. A duplicate name would overwrite the earlier entry, and
		// both groups would show the later list.
		mapChild.put(listCatogory.get(0), child1);
		mapChild.put(listCatogory.get(1), child2);
		mapChild.put(listCatogory.get(2), child3);
		mapChild.put(listCatogory.get(3), child4);
		mapChild.put(listCatogory.get(4), child5);
		mapChild.put(listCatogory.get(5), child6);
		mapChild.put(listCatogory.get(6), child7);
		mapChild.put(listCatogory.get(7), child8);
		mapChild.put(listCatogory.get(8), child9);
		mapChild.put(listCatogory.get(9), child10);
		mapChild.put(listCatogory.get(10), child11);
		mapChild.put(listCatogory.get(11), child12);
		mapChild.put(listCatogory.get(12), child13);
		mapChild.put(listCatogory.get(13), child14);
		mapChild.put(listCatogory.get(14), child15);
		mapChild.put(listCatogory.get(15), child16);

		// The adapter keeps references to these same list and map objects; they are complete
		// before setAdapter, so the list's first layout already sees all sixteen groups.
		adapter = new ExpLvAdapter(this, listCatogory, mapChild,organic_pic);

		explv.setAdapter(adapter);

	}

	// Check the internet connection and ask to connect if there is none
	public void onInternet() {

		// Wi-Fi is checked first. Only when it is neither connected nor connecting is the mobile
		// network checked, and the dialog appears only when both are down.
		ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

		if (!(connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI)
				.isConnectedOrConnecting())) {

			// Any exception thrown while checking the mobile network is caught and ignored, and
			// then no dialog is shown.
			try {

				if (!(connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE)
						.isConnectedOrConnecting())) {

					AlertDialog.Builder alerDialog = new AlertDialog.Builder(this);

					alerDialog.setMessage("PLEASE CONNECT THE INTERNET..");
					// With cancelling off, Back and taps outside cannot dismiss the dialog; CLOSE
					// is the only way out, and it finishes this activity.
					alerDialog.setCancelable(false);
					alerDialog.setPositiveButton("CLOSE",
							new DialogInterface.OnClickListener() {

								@Override
								public void onClick(DialogInterface dialog,
										int which) {

									finish();

								}
							});

					alerDialog.create().show();
				}

			} catch (Exception e) {
			}

		}

	}

	/**
	 * Each branch of onChildClick calls this before the page activity is started, without waiting
	 * on the result.
	 */
	private void checkConnection() {

		onInternet();
	}

	/**
	 * Builds a non-cancellable dialog whose single button opens the channel's subscribe page with
	 * ACTION_VIEW; that button is the only way to close it.
	 */
	public void youtubemessage() {

		android.support.v7.app.AlertDialog.Builder alertDialog = new android.support.v7.app.AlertDialog.Builder(
				this);
		alertDialog.setTitle("MS tube");
		alertDialog
				.setMessage(" *Marking schemes\n *Maths  \n *Maths tricks \n *Physics \n *chemistry...\n watch all videos and SUBSCRIBE for more videos");

		alertDialog.setIcon(R.drawable.youtubeicon);
		alertDialog.setCancelable(false);

		alertDialog.setPositiveButton("Ms tube",
				new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, int which) {

						try {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?sub_confirmation=1")));

						} catch (ActivityNotFoundException anfe) {
							startActivity(new Intent(Intent.ACTION_VIEW, Uri
									.parse("https://www.youtube.com/channel/EXAMPLE_CHANNEL_ID?sub_confirmation=1")));
						}

					}
				});
		alertDialog.create().show();

	}

	/* Do animation by the Floting action buttonns */

	private void animateFab() {
		// When open, fab rotates forward and the five buttons play fabClose; otherwise fab rotates
		// backward and they play fabOpen. isOpen flips at the end of each branch.
		if (isOpen) {
			fab.startAnimation(rotateForward);
			fababout.startAnimation(fabClose);
			fabrate.startAnimation(fabClose);
			fabshare.startAnimation(fabClose);
			fabmoreapps.startAnimation(fabClose);
			fabvideo.startAnimation(fabClose);
			// View animations change only how a button is drawn, not where it receives touches, so
			// clickability is switched by hand to stop hidden buttons from taking taps.
			fababout.setClickable(false);
			fabrate.setClickable(false);
			fabshare.setClickable(false);
			fabmoreapps.setClickable(false);
			fabvideo.setClickable(false);
			isOpen = false;
		} else {
			fab.startAnimation(rotateBackward);
			fabshare.startAnimation(fabOpen);
			fabrate.startAnimation(fabOpen);
			fababout.startAnimation(fabOpen);
			fabmoreapps.startAnimation(fabOpen);
			fabvideo.startAnimation(fabOpen);
			fabshare.setClickable(true);
			fababout.setClickable(true);
			fabrate.setClickable(true);
			fabmoreapps.setClickable(true);
			fabvideo.setClickable(true);
			isOpen = true;
		}
	}

	/* Rate the app */

	public void rateme() {

		try {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("market://details?id=" + getPackageName())));
		} catch (ActivityNotFoundException anfe) {
			startActivity(new Intent(Intent.ACTION_VIEW, Uri
					.parse("http://play.google.com/store/apps/details?id="
							+ getPackageName())));
		}

	}
}
