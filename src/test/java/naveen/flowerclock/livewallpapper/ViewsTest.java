/*
 * Renders single views into bitmaps and runs the paused main looper to check lock-screen widgets,
 * the cleanup after unlocking, and one row of the settings list. Several views change state each
 * time they draw, so the tests draw a known number of times and compare scroll offsets before and
 * after. The lock screen comes from ShutterActivityTest.lock, and the needle setting must be
 * written before that call.
 */
package naveen.flowerclock.livewallpapper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.provider.Settings;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import com.example.foru.shutter.ClockViewOld;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

/**
 * NATIVE graphics mode is needed so draw and blank see real pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ViewsTest {

    /**
     * The view must already be laid out: createBitmap throws IllegalArgumentException for a zero
     * width or height. Each call runs the view's draw once, which the offset checks below count
     * on.
     */
    static Bitmap draw(View view) {
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return bitmap;
    }

    /**
     * A new ARGB_8888 bitmap is all transparent zeros, so blank means the view drew nothing; any
     * pixel with even its alpha alone set counts as drawn.
     */
    static boolean blank(Bitmap bitmap) {
        for (int x = 0; x < bitmap.getWidth(); x++) {
            for (int y = 0; y < bitmap.getHeight(); y++) {
                if (bitmap.getPixel(x, y) != 0) return false;
            }
        }
        return true;
    }

    /**
     * Moves the paused main looper's clock forward and runs every task that falls due in that
     * span, such as the clock's next tick.
     */
    static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void lockScreenViewsTickSlideShineAndTurn() {
        // commit writes synchronously, so the needle is set before lock builds the screen; the
        // hands check below expects mmm2 for needle2.
        RuntimeEnvironment.getApplication().getSharedPreferences("cube2settings", Context.MODE_PRIVATE)
                .edit().putString("set_needle", "needle2").commit();
        ShutterActivity activity = ShutterActivityTest.lock();

        DigitalClock clock = activity.rootLayout.findViewById(R.id.digiclock);
        // Default 12-hour text, such as "3:07 PM"; after the switch to 24-hour and one idle second
        // the clock shows "k:mm", hours 1 to 24, such as "15:07".
        assertEquals(DateFormat.format("h:mm aa", System.currentTimeMillis()).toString(), clock.getText().toString());
        ShadowSettings.set24HourTimeFormat(true);
        idle(1000);
        assertEquals(DateFormat.format("k:mm", System.currentTimeMillis()).toString(), clock.getText().toString());

        SlidemeTextViewL slide = activity.rootLayout.findViewById(R.id.textslide);
        float offset = slide.scrollOffset;
        assertFalse(blank(draw(slide)));
        // One draw advances the text by 5, which is why the offset is read before blank draws it.
        assertEquals(offset + 5, slide.scrollOffset, 0f);
        slide.setStart(false);
        // With start turned off the view draws nothing at all.
        assertTrue(blank(draw(slide)));

        // the shine has swept from -0.3 to 1.3 of the width (Robolectric ends endless animations)
        ShinnyTextView shine = activity.rootLayout.findViewById(R.id.blink);
        assertEquals(1.3f, shine.shineOffset, 1e-5f);

        ClockViewOld hands = (ClockViewOld) activity.yearLayout.getChildAt(0);
        draw(hands);
        // sameAs compares size, config and every pixel, so the minute hand must be the mmm2 image
        // unscaled; it is compared only after a draw.
        assertTrue(hands.minuteHand.sameAs(BitmapFactory.decodeResource(activity.getResources(), R.drawable.mmm2)));

        int band = activity.movingClock.scrollOffset;
        draw(activity.movingClock);
        draw(activity.movingClock);
        // Two draws move the band by exactly 2, one step per draw.
        assertEquals(band + 2, activity.movingClock.scrollOffset);
    }

    @Test
    public void anUnlockedLockScreenLeavesNoClockObserver() {
        ShutterActivity activity = ShutterActivityTest.lock();
        // Swipes from (150, 400) up to (160, 50), 350 px upward, which must unlock the screen.
        ShutterActivityTest.fling(activity, 150, 400, 160, 50);
        assertFalse(ShutterActivityTest.locked(activity));
        // No ContentObserver may remain on Settings.System.CONTENT_URI once unlocked, so the
        // clock's registration must be undone on that path.
        assertTrue(shadowOf(activity.getContentResolver()).getContentObservers(Settings.System.CONTENT_URI).isEmpty());
    }

    @Test
    public void settingsRowBindsItsIconAndText() {
        BubbleSettingsActivity settings = Robolectric.buildActivity(BubbleSettingsActivity.class).setup().get();
        ListView list = settings.getListView();
        ListAdapter rows = list.getAdapter();
        int share = 0;
        while (rows.getItem(share) != settings.sharePreference) share++;
        // With no view to reuse, the adapter inflates a fresh row.
        View row = rows.getView(share, null, list);
        assertEquals(settings.getString(R.string.paper_share_to),
                ((TextView) row.findViewById(R.id.recommend_text)).getText().toString());
        // The cast requires the row's icon to be a BitmapDrawable.
        Bitmap icon = ((BitmapDrawable) ((ImageView) row.findViewById(R.id.recommend_image)).getDrawable()).getBitmap();
        assertTrue(icon.sameAs(BitmapFactory.decodeResource(settings.getResources(), R.drawable.ashare)));
    }
}
