/*
 * Shows one bundled HTML reaction page in a WebView, under the same toolbar and banner ad setup as
 * the main screen. The page path arrives as the "url" intent extra and is loaded only if it passes
 * isAssetUrl; otherwise the WebView stays empty.
 */
package com.torvavo.organic;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class ReactionView extends AppCompatActivity{
	
	  WebView webview;
	 
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.img_reaction);
		
		Toolbar tb=(Toolbar)findViewById(R.id.action_bar);
		
		getSupportActionBar().setTitle(" ");
		
		tb.setBackgroundColor(Color.parseColor("#00BFFF"));
		tb.setLogo(R.drawable.actionbarimg);
	
		AdView mAdView = (AdView) findViewById(R.id.adView2);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			@Override
			public void onAdLeftApplication() {

			}
		});
		
		
		    String get_url=getIntent().getExtras().getString("url");
		    
		    
		   webview=(WebView)findViewById(R.id.webView2);
		    
		    webview.getSettings().setSupportZoom(true);
			 webview.getSettings().setBuiltInZoomControls(true);
			 webview.getSettings().setUseWideViewPort(true);
			 webview.getSettings().setJavaScriptEnabled(true);
			 
			 webview.getSettings().setDomStorageEnabled(true);
		    
		    if (isAssetUrl(get_url)) {
		        webview.loadUrl(get_url);
		    }
		    
		    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB)
			 {
				 // This method exists from API 11; with built-in zoom on, pinch zoom still works
				 // but the on-screen zoom buttons are hidden.
				 webview.getSettings().setDisplayZoomControls(false);    
			}
		    
			webview.setWebViewClient(new WebViewClient(){
				
				@Override
				public boolean shouldOverrideUrlLoading(WebView view, String url)
				{
					// Returning false lets this WebView load tapped links itself instead of
					// handing them to another app.
					return false;
				}
				
				
				@Override
				public void onPageFinished(WebView view, String url) {
				
				}
			});
	}

	private static boolean isAssetUrl(String url) {
		return url != null && url.startsWith("file:///android_asset/")
				&& !url.contains("..");
	}
}
