/*
 * Checks that each labelled button of the live-wallpaper menu starts its screen, finding the
 * button by its shown text and reading the next started activity from the shadow after the click.
 * Every read consumes one recorded start, so each assertion sees only the intent of the click just
 * made. The preview button is checked through its live-wallpaper component extra, not through the
 * intent's target.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import it.moondroid.coverflowdemo.CoverFlowActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLWPTest {

    MainActivityLWP menu;

    Intent click(View view) {
        view.performClick();
        return shadowOf(menu).getNextStartedActivity();
    }

    /**
     * Returns the started component's class name; a label no view shows, or a click that starts
     * nothing, makes this throw.
     */
    String opened(String label) {
        return click(MainActivityTest.byText(menu, label)).getComponent().getClassName();
    }

    @Test
    public void buttonsOpenTheirScreens() {
        menu = Robolectric.buildActivity(MainActivityLWP.class).setup().get();
        assertEquals(CoverFlowActivity.class.getName(), opened("Wallpaper Gallery"));
        assertEquals(Clock.class.getName(), opened("Set Clock Styles"));
        assertEquals(ClockFaceActivity.class.getName(), opened("Clock Dials"));
        assertEquals(ClockNeedleActivity.class.getName(), opened("Clock Hands"));
        assertEquals(BubbleSettingsActivity.class.getName(), opened("Settings"));

        Button preview = menu.findViewById(R.id.more);
        assertEquals("Preview Live Wallpaper", preview.getText().toString());
        // The code turns the started Intent into the chooser's after starting it; the host keeps
        // that object, so only its extra is read here.
        assertEquals(new ComponentName(menu, BubbleWallpaperService.class),
                click(preview).getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
    }
}
