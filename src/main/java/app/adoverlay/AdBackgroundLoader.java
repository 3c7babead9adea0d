/*
 * Background step for a zzl overlay: it fetches a bitmap named by the overlay's configuration and
 * wraps it in a drawable. It then posts a WindowBackgroundTask, which applies that drawable to the
 * overlay window.
 */
package app.adoverlay;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.google.android.gms.ads.internal.overlay.zzl;
import com.google.android.gms.ads.internal.util.zzac;
import com.google.android.gms.ads.internal.util.zzb;
import com.google.android.gms.ads.internal.util.zzr;
import com.google.android.gms.ads.internal.zzs;

public final class AdBackgroundLoader extends zzb {
  public final zzl overlay;

  public AdBackgroundLoader(zzl overlay) {
    this.overlay = overlay;
  }

  @Override
  public final void zza() {
    Bitmap bitmap = zzs.zzv().zza(overlay.f.zzo.zzf);
    // When no bitmap comes back, nothing is posted and the window background stays unchanged.
    if (bitmap != null) {
      zzac helper = zzs.zze();
      Drawable drawable = helper.zzd(overlay.e, bitmap,
        overlay.f.zzo.zzd, overlay.f.zzo.zze);
      zzr.zza.post(new WindowBackgroundTask(this, drawable));
    }
  }

}
