/*
 * Sets the overlay window's background to the drawable prepared by AdBackgroundLoader, which posts
 * this task once it has the bitmap.
 */
package app.adoverlay;

import android.graphics.drawable.Drawable;

public final class WindowBackgroundTask implements Runnable {
  public final AdBackgroundLoader owner;
  public final Drawable background;

  public WindowBackgroundTask(AdBackgroundLoader owner, Drawable background) {
    this.owner = owner;
    this.background = background;
  }

  @Override
  public final void run() {
    owner.overlay.e.getWindow().setBackgroundDrawable(background);
  }
}
