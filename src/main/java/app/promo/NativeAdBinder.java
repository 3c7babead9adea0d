/*
 * Listener for native ad loads that shows only each ad's headline.
 */
package app.promo;

import android.app.Activity;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.ads.nativead.NativeAd;

import naveen.flowerclock.livewallpapper.AdManager;

/**
 * Keeps each loaded native ad in AdManager.nativeAd and shows it in the given frame, replacing the
 * one shown before.
 */
public final class NativeAdBinder implements NativeAd.OnNativeAdLoadedListener {

  public final Activity activity;
  public final FrameLayout frame;

  public NativeAdBinder(Activity activity, FrameLayout frame) {
    this.activity = activity;
    this.frame = frame;
  }

  @Override
  public final void onNativeAdLoaded(NativeAd ad) {
    // Stored in a static field, so the latest ad stays reachable after this binder is gone.
    AdManager.nativeAd = ad;
    TextView headline = new TextView(activity);
    headline.setText(ad.getHeadline());
    // Clearing first keeps one headline in the frame; otherwise every load would add another view.
    frame.removeAllViews();
    frame.addView(headline);
  }
}
