/*
 * Checks BubbleSettingsActivity. Each preference row opens its screen or a chooser, and the list
 * preferences show summaries built from the stored value, which update after a choice in their
 * dialog.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.preference.Preference;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class BubbleSettingsActivityTest {

    /** Taps the row of the preference with this key. */
    static void tap(BubbleSettingsActivity settings, String key) {
        ListView rows = settings.getListView();
        // Clicks every row whose key matches and clicks nothing for a missing key. Each row is
        // cast to Preference. Idling afterwards lets the main looper run anything the click
        // queued.
        for (int i = 0; i < rows.getCount(); i++)
            if (key.equals(((Preference) rows.getItemAtPosition(i)).getKey())) rows.performItemClick(null, i, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachImageRowOpensItsScreen() {
        BubbleSettingsActivity settings = Robolectric.buildActivity(BubbleSettingsActivity.class).setup().get();
        // Each pair is a preference key and the activity its row must start.
        Object[][] rows = {{"needle", ClockNeedleActivity.class}, {"movebg", Sun.class},
                {"setclock", ClockFaceActivity.class}, {"hanging", MainActivityBl.class}, {"bgT", BestBacks.class},
                {"bgR", MainActivityR.class}, {"flowerstyle", MainActivityF.class}};
        for (Object[] row : rows) {
            tap(settings, (String) row[0]);
            assertEquals(((Class<?>) row[1]).getName(), Taps.opened(settings));
        }
        tap(settings, "set_as_live");
        assertTrue(Taps.previewOpened(settings));
        tap(settings, "sharing");
        // The sharing row starts a chooser, and the ACTION_SEND intent travels inside it as
        // EXTRA_INTENT.
        Intent share = Taps.next(settings).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("Try this live wallpaper: falling petals around an analogue clock.",
                share.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void listSummariesFollowTheStoredValue() {
        // These values are committed before the activity is built, so the summaries read them at
        // creation. Count 100 shows Many, speed 50 shows Slow, direction 1 shows Upward and flower
        // 1 shows Hidden.
        Taps.settings().edit().putString("leaf_number", "100").putString("leaf_falling_speed", "50")
                .putString("leaf_moving_direction", "1").putString("flower", "1").putString("clock_size", "Big")
                .putString("clock_Position", "Center").commit();
        BubbleSettingsActivity settings = Robolectric.buildActivity(BubbleSettingsActivity.class).setup().get();
        assertEquals("Petal count: Many", settings.leafNumberPreference.getSummary());
        assertEquals("Falling speed: Slow", settings.leafSpeedPreference.getSummary());
        assertEquals("Moving direction: Upward", settings.leafDirectionPreference.getSummary());
        assertEquals("Falling petals: Hidden", settings.flowerPreference.getSummary());
        assertEquals("Clock size: Big", settings.clockSizePreference.getSummary());
        assertEquals("Clock position: Center", settings.clockPositionPreference.getSummary());

        // Each entry holds a key, a dialog row index, the value then stored and the expected
        // summary. The row index is not the stored value: row 2 of the petal count stores 20.
        String[][] choices = {{"leaf_number", "2", "20", "Petal count: Few"},
                {"leaf_falling_speed", "0", "10", "Falling speed: Fast"},
                {"leaf_moving_direction", "0", "0", "Moving direction: Downward"}};
        for (String[] choice : choices) {
            tap(settings, choice[0]);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getListView()
                    .performItemClick(null, Integer.parseInt(choice[1]), 0);
            // The looper is idled so the choice has been applied before the stored value and the
            // summary are read.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(choice[2], Taps.settings().getString(choice[0], null));
            assertEquals(choice[3], settings.findPreference(choice[0]).getSummary());
        }
    }
}
