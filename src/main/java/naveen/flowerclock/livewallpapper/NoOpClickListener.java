package naveen.flowerclock.livewallpapper;

import android.view.View;

/**
 * A click listener that does nothing.
 */
public final class NoOpClickListener
        implements View.OnClickListener {

    /**
     * Registering it marks the view clickable, so taps are absorbed with no effect.
     */
    @Override
    public final void onClick(View v) {
    }
}
