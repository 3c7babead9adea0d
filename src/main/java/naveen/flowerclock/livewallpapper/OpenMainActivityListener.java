package naveen.flowerclock.livewallpapper;

import android.content.Intent;

/**
 * Ad-finish step that opens MainActivityLWP from the activity held in the given CircleActivityRef.
 */
public final class OpenMainActivityListener implements AdManager.AdFinishListener  {
    public final CircleActivityRef outerActivity;

    public OpenMainActivityListener(CircleActivityRef outerActivity) {
        this.outerActivity = outerActivity;
    }

    @Override
    public void onFinished() {
        outerActivity.activity.startActivity(new Intent(outerActivity.activity, MainActivityLWP.class));
    }
}
