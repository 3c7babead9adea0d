/*
 * Checks Appspage's buttons. Four of them open store pages in the market scheme, four others
 * return to MainActivity, and the back key does the same and closes the page.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppspageTest {

    @Test
    public void buttonsReturnToMainOrOpenStorePages() {
        Appspage page = Robolectric.buildActivity(Appspage.class).setup().get();
        // The two arrays pair up by index: tile i opens the store page ending in ids[i].
        int[] games = {R.id.lefle11, R.id.lefle12, R.id.lefle13, R.id.lefle14};
        String[] ids = {"aquariumphotoframe", "snowbeauty", "tablatouch", "iwristwatch"};
        for (int i = 0; i < 4; i++) {
            page.findViewById(games[i]).performClick();
            // getNextStartedActivity removes the intent it returns, so each check sees only the
            // start caused by this click.
            assertEquals("market://details?id=appshunt." + ids[i],
                    shadowOf(page).getNextStartedActivity().getDataString());
        }
        for (int id : new int[] {R.id.exit, R.id.cancel, R.id.exit4, R.id.rate}) {
            page.findViewById(id).performClick();
            assertEquals(MainActivity.class.getName(),
                    shadowOf(page).getNextStartedActivity().getComponent().getClassName());
        }
        // The page is finishing once those four clicks are done.
        assertTrue(page.isFinishing());

        // A fresh page is built because the first one is already finishing.
        Appspage back = Robolectric.buildActivity(Appspage.class).setup().get();
        back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(MainActivity.class.getName(),
                shadowOf(back).getNextStartedActivity().getComponent().getClassName());
        assertTrue(back.isFinishing());
    }
}
