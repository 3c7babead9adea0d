/*
 * Abstract menu click listener holding a final CircleActivity, so subclasses can call back into
 * the activity after an ad finishes.
 */
package naveen.flowerclock.livewallpapper;

import com.zhy.view.CircleMenuLayout;

/**
 * CircleActivity's menu listener; the ad-finish steps it hands on reach the activity through it.
 */
public abstract class CircleActivityRef implements CircleMenuLayout.OnMenuItemClickListener {
    public final CircleActivity activity;

    public CircleActivityRef(CircleActivity activity) {
        this.activity = activity;
    }
}
