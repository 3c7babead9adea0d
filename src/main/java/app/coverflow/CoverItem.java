/*
 * Pairs an image resource id with a label id that starts as the app name.
 */
package app.coverflow;

import naveen.flowerclock.livewallpapper.R;

public final class CoverItem {
  public int imageId;
  public int labelId;

  public CoverItem(int image) {
    imageId = image;
    labelId = R.string.app_name;
  }
}
