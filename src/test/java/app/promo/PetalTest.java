/*
 * Checks Petal's vertical motion, its alpha fade bands and its sway away from a touch, using a
 * 200×200 bitmap and a 900 px bound. Alpha is read from the static Petal.paint, which every Petal
 * shares, so each check reads whatever the last call left there.
 */
package app.promo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PetalTest {

    static Petal petal() {
        return new Petal(Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888), 900, 480);
    }

    @Test
    public void fallsFadingThroughItsBandsAndWrapsToTheTop() {
        Petal petal = petal();
        float height = petal.bitmap.getHeight();
        // A new petal starts one bitmap height above the top, at -200, and bottom is 900 + 200 =
        // 1100.
        assertEquals(-height, petal.posY, 0f);
        assertEquals(900 + (int) height, petal.bottom);

        petal.advance(true);
        assertEquals(-height + petal.speed, petal.posY, 0.001f);
        assertEquals(255, Petal.paint.getAlpha());
        // When falling, y = 1100*3/4 - 1 = 824 gives alpha 190 and y = 1099 gives 0, so the fade
        // deepens toward the bottom.
        petal.posY = petal.bottom * 3 / 4 - 1;
        petal.updateAlpha();
        assertEquals(190, Petal.paint.getAlpha());
        petal.posY = petal.bottom - 1;
        petal.updateAlpha();
        assertEquals(0, Petal.paint.getAlpha());

        // From 1099 one downward step crosses bottom, so the petal goes back to -200 and to its
        // starting x.
        petal.advance(true);
        assertEquals(-height, petal.posY, 0f);
        assertEquals(petal.startX, petal.posX, 0f);
    }

    @Test
    public void risesFadingTowardTheTopAndWrapsToTheBottom() {
        Petal petal = petal();
        petal.posY = petal.bottom - 10;
        petal.advance(false);
        assertEquals(petal.bottom - 10 - petal.speed, petal.posY, 0.001f);
        assertEquals(255, Petal.paint.getAlpha());
        // When rising, y = 1100/5 + 1 = 221 gives alpha 160. From -199, one upward step wraps the
        // petal to bottom.
        petal.posY = petal.bottom / 5 + 1;
        petal.updateAlpha();
        assertEquals(160, Petal.paint.getAlpha());

        petal.posY = -petal.bitmap.getHeight() + 1;
        petal.advance(false);
        assertEquals(petal.bottom, petal.posY, 0f);
    }

    @Test
    public void swaysAwayFromATouchUntilTheSwingDiesOut() {
        Petal petal = petal();
        petal.posX = 100;
        petal.posY = 100;
        petal.ifRepainting = true;
        // A touch at the origin pushes the petal 8 px away on both axes. A later touch beyond it
        // pulls both coordinates back below 108.
        petal.sway(0, 0);
        assertEquals(108, petal.posX, 0f);
        assertEquals(108, petal.posY, 0f);
        petal.sway(1000, 1000);
        assertTrue(petal.posX < 108 && petal.posY < 108);
        for (int i = 2; i < 19; i++) {
            petal.sway(0, 0);
        }
        assertTrue(petal.ifRepainting);
        // The swing stays on through the 19th sway call and stops on the 20th, with swingStep back
        // at 8.
        petal.sway(0, 0);
        assertFalse(petal.ifRepainting);
        assertEquals(8f, petal.swingStep, 0f);
    }
}
