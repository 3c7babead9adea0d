/*
 * RelativeLayout that hands each intercepted touch to a helper set up with an ad unit, slot id and
 * impression id, unless blocked is true.
 */
package app.adoverlay;

import android.content.Context;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.internal.util.zzau;

public final class TouchInterceptLayout extends RelativeLayout {
  public final zzau touchHelper;
  public boolean blocked;

  public TouchInterceptLayout(Context context, String adUnit, String slotId, String impressionId) {
    super(context);
    touchHelper = new zzau(context, adUnit);
    touchHelper.zzd(slotId);
    touchHelper.zzc(impressionId);
  }

  @Override
  public final boolean onInterceptTouchEvent(MotionEvent ev) {
    if (!blocked) {
      touchHelper.zza(ev);
    }
    // Returning false never takes over a gesture, so children still receive every touch.
    return false;
  }
}
