/*
 * Home menu shown full screen, with four image buttons and a native ad loaded into native_frame.
 * Clicks open the store page, run shareApp, or start CircleActivity. launchState records that
 * start, so Back opens CircleActivity only if it was never opened from here. Each onPause begins
 * loading an interstitial for AdManager, and onRequestPermissionsResult reacts to storage
 * permission requests made through PermissionUtils.
 */
package naveen.flowerclock.livewallpapper;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;

import app.promo.AdFailureLogger;
import app.promo.NativeAdBinder;
import permissions.PermissionUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class StartActivity2 extends AppCompatActivity implements View.OnClickListener {

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.activity_start2);

		getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);

		ImageView llmore = (ImageView) this.findViewById(R.id.llmore);
		llmore.setOnClickListener(this);

		ImageView llshare = (ImageView) this.findViewById(R.id.llshare);
		llshare.setOnClickListener(this);

		ImageView llstart = (ImageView) this.findViewById(R.id.llstart);
		llstart.setOnClickListener(this);

		ImageView llprivacy = (ImageView) this.findViewById(R.id.llprivacy);
		llprivacy.setOnClickListener(this);

		FrameLayout nativeAdContainer = findViewById(R.id.native_frame);
		// A new native ad request is made on every onCreate. The loaded ad goes to NativeAdBinder
		// together with the container, and load errors go to AdFailureLogger.
		AdLoader.Builder builder = new AdLoader.Builder(this, getResources().getString(R.string.g_native));
		builder.forNativeAd(new NativeAdBinder(this, nativeAdContainer));
		builder.withAdListener(new AdFailureLogger()).build().loadAd(new AdRequest.Builder().build());

	}

	public void onClick(View v) {

		switch (v.getId()) {

		case R.id.llmore:
			// Tries the market: URI first. If no app handles it, the web store page is opened; if
			// that also has no handler, a toast is shown.
			try {
							startActivity(new Intent(

									Intent.ACTION_VIEW,
									Uri.parse("market://details?id="
											+ getPackageName()))

							);
						} catch (android.content.ActivityNotFoundException anfe)

						{

							try {
								startActivity(new Intent(
										Intent.ACTION_VIEW,
										Uri.parse("http://play.google.com/store/apps/details?id="
												+ getPackageName()))

								);

							} catch (ActivityNotFoundException e) {
								Toast.makeText(StartActivity2.this,
										"You don't have Google Play installed",
										Toast.LENGTH_LONG).show();

							}

						}
			break;
			
		case R.id.llprivacy:

			shareApp();
			

			break;
		case R.id.llshare:

			shareApp();

			break;

		case R.id.llstart:

			// A positive launchState tells onBackPressed that CircleActivity was already started.
			launchState = 22;
			startActivity(new Intent(this, CircleActivity.class));

			break;

		}

	}

	@Override
	public void onBackPressed() {

		// Example: Back before tapping start (launchState 0) opens CircleActivity, sets 122 and
		// finishes; after start was tapped (22), Back only finishes.
		if (launchState <= 0) {
			startActivity(new Intent(this, CircleActivity.class));
			launchState = 122;
		}
		finish();

	}

	/**
	 * Stays 0 until CircleActivity is started from this screen; only whether it is above 0 is
	 * read.
	 */
	public int launchState = 0;

	public final void shareApp() {
		Intent intent = new Intent(android.content.Intent.ACTION_SEND);
		intent.setType("image/*");
		intent.putExtra(Intent.EXTRA_TEXT,  getString(R.string.app_name)+ " Created By :https://play.google.com/store/apps/details?id="
				+ getPackageName());
		// Lets the app picked in the chooser read the MediaStore image attached below.
		intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);

		// Each share decodes banner0 and inserts it into MediaStore again, adding a new gallery
		// entry every time.
		Bitmap image = BitmapFactory.decodeResource(getResources(),
				R.drawable.banner0);
		String path = MediaStore.Images.Media.insertImage(
				getContentResolver(), image, null, null);
		// insertImage gives null when the picture cannot be stored; the text is shared alone then.
		if (path != null) {
			Uri screenshotUri = Uri.parse(path);
			intent.putExtra(Intent.EXTRA_STREAM, screenshotUri);
		}

		startActivity(Intent.createChooser(intent, "Share Image using"));

	}

	@Override
	public void onPause() {
		super.onPause();
		// Each pause starts a fresh load; the ad that arrives replaces AdManager.interstitialAd,
		// ready for the next showInterstitial.
		AdManager.loadInterstitial(this);
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		super.onRequestPermissionsResult(requestCode, permissions, grantResults);
		// Only the request code used by PermissionUtils is handled; other codes reach only super.
		if (requestCode == PermissionUtils.REQUEST_CODE) {
			// Both defaults are PERMISSION_GRANTED, so a storage permission
			// missing from the result counts as granted.
			Map<String, Integer> perms = new HashMap<>();
			perms.put(android.Manifest.permission.WRITE_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
			perms.put(android.Manifest.permission.READ_EXTERNAL_STORAGE, PackageManager.PERMISSION_GRANTED);
			// An empty result array, as when the request is interrupted, leads to nothing.
			if (grantResults.length > 0) {
				// Indexes grantResults with the same i as permissions, relying on both arrays
				// having equal length.
				for (int i = 0; i < permissions.length; i++) {
					perms.put(permissions[i], grantResults[i]);
				}
				// Example: WRITE granted with READ denied still enters this branch; with both
				// granted, handling ends here.
				if (perms.get(android.Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
						|| perms.get(android.Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
					// The rationale dialog appears if any of these six permissions wants a
					// rationale; otherwise, as after a permanent denial, only a toast points to
					// settings.
					if (PermissionUtils.shouldShowRationale(this, android.Manifest.permission.WRITE_EXTERNAL_STORAGE) ||
							PermissionUtils.shouldShowRationale(this, android.Manifest.permission.READ_EXTERNAL_STORAGE) ||
							PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_CONTACTS) ||
							PermissionUtils.shouldShowRationale(this, Manifest.permission.WRITE_CONTACTS) ||
							PermissionUtils.shouldShowRationale(this, Manifest.permission.READ_PHONE_STATE) ||
							PermissionUtils.shouldShowRationale(this, Manifest.permission.CALL_PHONE)) {
						DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog, int which) {
								switch (which) {
									case DialogInterface.BUTTON_POSITIVE:

										// Built fresh on each click from checkPermission for this
										// process, so permissions granted in the meantime are left
										// out.
										ArrayList<String> permission = new ArrayList();
										// OK re-requests the storage permissions and READ_PHONE_STATE
										// that are not held, and nothing if all are.
										if (checkPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED)
											permission.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
										if (checkPermission(Manifest.permission.READ_EXTERNAL_STORAGE, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED)
											permission.add(Manifest.permission.READ_EXTERNAL_STORAGE);
										if (checkPermission(Manifest.permission.READ_PHONE_STATE, android.os.Process.myPid(), android.os.Process.myUid()) != PackageManager.PERMISSION_GRANTED)
											permission.add(Manifest.permission.READ_PHONE_STATE);


										if (!permission.isEmpty()) {
											PermissionUtils.requestPermissions(StartActivity2.this, permission.toArray(new String[permission.size()]));
										}
										break;

									case DialogInterface.BUTTON_NEGATIVE:
										//do nothing
										break;
								}
							}
						};

						// Both buttons share dialogClickListener; Cancel just closes the dialog.
						AlertDialog.Builder builder =
								new AlertDialog.Builder(StartActivity2.this);
						builder.setTitle("Permission required for this app");
						builder.setPositiveButton("OK", dialogClickListener);
						builder.setNegativeButton("Cancel", dialogClickListener);
						AlertDialog dialog = builder.create();
						dialog.show();

					} else {
						Toast.makeText(this, "Go to settings and enable permissions", Toast.LENGTH_SHORT).show();
					}
				}
			}
		}

	}


}
