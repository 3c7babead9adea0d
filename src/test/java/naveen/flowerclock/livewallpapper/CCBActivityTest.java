/*
 * Checks that each item of the CircleMenuLayout shows its label as a toast when clicked.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;

import com.zhy.view.CircleMenuLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class CCBActivityTest {

    @Test
    public void eachItemToastsItsLabel() {
        CCBActivity ccb = Robolectric.buildActivity(CCBActivity.class).setup().get();
        CircleMenuLayout menu = ccb.findViewById(R.id.id_menulayout);
        String[] labels = {"Live Wallpaper", "Lock Screen", "Apply LWP", "Preview Lock", "Rate it", "Share App"};
        // The layout holds one more child than there are labels, and that extra child is never
        // clicked.
        assertEquals(labels.length + 1, menu.getChildCount());
        for (int i = 0; i < labels.length; i++) {
            menu.getChildAt(i).performClick();
            assertEquals(labels[i], ShadowToast.getTextOfLatestToast());
        }
    }
}
