/*
 * For each of three style grids, opens the activity, loads an interstitial, builds one tile,
 * records the tile's colour and clicks it. It then checks that the tile's position is saved under
 * the grid's preference key, that the confirmation was spoken, and that Taps reports a preview
 * while no activity was started directly. Finally it clears the interstitial, runs the bubble
 * wallpaper with 3000, and checks that each recorded colour gives spot a positive first value.
 */
package naveen.flowerclock.livewallpapper;

import static naveen.flowerclock.livewallpapper.BubbleWallpaperServiceTest.colour;
import static naveen.flowerclock.livewallpapper.BubbleWallpaperServiceTest.spot;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowTextToSpeech;

/** MainActivityR (rays), MainActivityBl (bells) and MainActivityF (flower styles). */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StyleGridsTest {

    @Test
    public void aTileSavesItsStyleSpeaksAndAfterTheAdOpensTheWallpaperThatDrawsIt() throws Exception {
        // Each row holds the grid's activity class, its preference key and the tile position to
        // click.
        Object[][] grids = {{MainActivityR.class, "flowerrays", 3}, {MainActivityBl.class, "flowerbell", 2},
                {MainActivityF.class, "flowerbg", 17}};
        int[] chosen = new int[grids.length];
        for (int i = 0; i < grids.length; i++) {
            Activity grid = Robolectric.buildActivity(((Class<?>) grids[i][0]).asSubclass(Activity.class)).setup().get();
            AdManager.loadInterstitial(grid);
            shadowOf(Looper.getMainLooper()).idle();
            GridView tiles = grid.findViewById(R.id.gridview);
            int position = (int) grids[i][2];
            // The tile view is built directly by the adapter, and that same view is clicked, so
            // the recorded colour belongs to the tile that was chosen.
            View tile = tiles.getAdapter().getView(position, null, tiles);
            chosen[i] = colour(((BitmapDrawable) ((ImageView) tile.findViewById(R.id.image)).getDrawable()).getBitmap());
            tiles.performItemClick(tile, position, 0);

            // The position is saved as a string, for example "3" for the rays grid.
            assertEquals("" + position, Taps.settings().getString((String) grids[i][1], null));
            assertEquals("Selected Fall Flower Style Applies",
                    shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText());
            assertNull(shadowOf(grid).getNextStartedActivity());
            assertTrue(Taps.previewOpened(grid));
        }
        AdManager.interstitialAd = null;
        BubbleWallpaperServiceTest.start(3000);
        // Every chosen colour must give a positive first value from spot once the wallpaper has
        // run, so all three saved styles show up in the drawing.
        for (int c : chosen) assertTrue(spot(c)[0] > 0);
    }
}
