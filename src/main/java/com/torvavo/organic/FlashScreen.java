package com.torvavo.organic;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

public class FlashScreen extends Activity {

	private Thread mythread;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.flash_screen);
		// Waits 800 ms off the UI thread, then opens MainActivity. finish() keeps Back from
		// returning to this screen; onDestroy (Back or rotation) interrupts the wait.
		mythread = new Thread() {
			public void run() {
				

				try {
					sleep(800);
					Intent intent = new Intent(getApplicationContext(),MainActivity.class);
					startActivity(intent);
					finish();

				} catch (InterruptedException e) {
					e.printStackTrace();
				}

			}

		};

		mythread.start();

	}

	@Override
	protected void onDestroy() {
		mythread.interrupt();
		super.onDestroy();
	}

}
