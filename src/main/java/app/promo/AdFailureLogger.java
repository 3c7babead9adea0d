/*
 * Ad listener that writes an error log entry tagged "dd" whenever an ad fails to load, without
 * using the LoadAdError.
 */
package app.promo;

import android.util.Log;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.LoadAdError;

public final class AdFailureLogger extends AdListener {

  @Override
  public final void onAdFailedToLoad(LoadAdError error) {
    Log.e("dd", "");
  }
}
