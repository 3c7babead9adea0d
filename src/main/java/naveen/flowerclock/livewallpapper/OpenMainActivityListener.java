/*
 * Ad-finish step that opens MainActivityLWP from the activity held in the given CircleActivityRef,
 * once AdManager reports the interstitial done or skipped.
 */
package naveen.flowerclock.livewallpapper;

import android.content.Intent;

public final class OpenMainActivityListener implements AdManager.AdFinishListener  {
    public final CircleActivityRef menuListener;

    public OpenMainActivityListener(CircleActivityRef menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onFinished() {
        menuListener.activity.startActivity(new Intent(menuListener.activity, MainActivityLWP.class));
    }
}
