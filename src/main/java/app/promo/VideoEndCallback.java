/*
 * Video lifecycle callback whose end handler only calls the base implementation.
 */
package app.promo;

import com.google.android.gms.ads.VideoController;

public final class VideoEndCallback extends VideoController.VideoLifecycleCallbacks {

  @Override
  public final void onVideoEnd() {
    super.onVideoEnd();
  }
}
