package naveen.flowerclock.livewallpapper;

import android.content.Intent;

/**
 * Ad-finish step that opens BubbleSettingsActivity from the activity held in the given
 * CircleActivityRef.
 */
public final class OpenBubbleSettingsListener implements AdManager.AdFinishListener {
    public final CircleActivityRef outerActivity;

    public OpenBubbleSettingsListener(CircleActivityRef outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFinished() {
        outerActivity.activity.startActivity(new Intent(outerActivity.activity, BubbleSettingsActivity.class));
    }
}
