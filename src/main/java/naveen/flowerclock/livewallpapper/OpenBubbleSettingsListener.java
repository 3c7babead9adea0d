/*
 * Ad-finish step that opens BubbleSettingsActivity from the activity held in the given
 * CircleActivityRef, once AdManager reports the interstitial done or skipped.
 */
package naveen.flowerclock.livewallpapper;

import android.content.Intent;

public final class OpenBubbleSettingsListener implements AdManager.AdFinishListener {
    public final CircleActivityRef menuListener;

    public OpenBubbleSettingsListener(CircleActivityRef menuListener) {
        this.menuListener = menuListener;
    }

    @Override
    public void onFinished() {
        menuListener.activity.startActivity(new Intent(menuListener.activity, BubbleSettingsActivity.class));
    }
}
