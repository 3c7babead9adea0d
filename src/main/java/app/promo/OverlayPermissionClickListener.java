/*
 * Click handler that dismisses a dialog and opens the system screen where this app can be allowed
 * to draw over other apps. The result comes back to CircleActivity.
 */
package app.promo;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;

import naveen.flowerclock.livewallpapper.CircleActivity;
import naveen.flowerclock.livewallpapper.MainActivity;

public final class OverlayPermissionClickListener implements View.OnClickListener {

  public final CircleActivity activity;
  public final Dialog dialog;

  public OverlayPermissionClickListener(CircleActivity activity, Dialog dialog) {

    this.activity = activity;
    this.dialog = dialog;
  }

  @Override
  public final void onClick(View view) {
    dialog.dismiss();
    // The package: URI opens Settings at this app's own entry.
    String packageUri = new StringBuilder("package:").append(activity.getPackageName()).toString();
    Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
      Uri.parse(packageUri));
    // The result reaches CircleActivity tagged with MainActivity's request-code constant.
    activity.startActivityForResult(intent, MainActivity.REQUEST_FOR_WINDOW_OVERLAY_PERMISSION);
  }
}
