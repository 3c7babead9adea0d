/*
 * Ad listener whose closed, loaded and opened callbacks do nothing, leaving all other events to
 * AdListener.
 */
package app.promo;

import com.google.android.gms.ads.AdListener;

public final class AdEventListener extends AdListener {

  @Override
  public final void onAdClosed() {

  }

  @Override
  public final void onAdLoaded() {

  }

  @Override
  public final void onAdOpened() {

  }
}
