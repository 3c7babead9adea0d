/*
 * Shows the splash layout for four seconds, then the interstitial through AdManager, and opens
 * StartActivity2 once that finishes. Back jumps to StartActivity2 at once.
 */
package naveen.flowerclock.livewallpapper;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.Window;

public class SplashActivity extends Activity {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// requestWindowFeature has to run before setContentView, or the framework throws.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);

		setContentView(R.layout.activity_splash);

		// The no-argument Handler posts to this thread's looper, here the main thread, after 4000
		// ms.
		new Handler().postDelayed(new Runnable() {
			public void run() {
				// Back already opened StartActivity2 and closed the splash.
				if (isFinishing()) return;
				AdManager.showInterstitial(SplashActivity.this, new AdManager.AdFinishListener() {
					@Override
					public void onFinished() {
						startActivity(new Intent(SplashActivity.this, StartActivity2.class));
						SplashActivity.this.finish();
					}
				});
			}
		}, 4000);

	}

	
	

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			startActivity(new Intent(SplashActivity.this, StartActivity2.class));

			SplashActivity.this.finish();
		}
		// Returns false for every key, Back included, after handling it.
		return false;
	}

	

	

	

	public void onPause() {
		super.onPause();

		

	}

	
	public void onResume() {
		super.onResume();

	}




}
