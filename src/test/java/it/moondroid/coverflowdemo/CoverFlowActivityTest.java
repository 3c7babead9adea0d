/*
 * Checks that the cover-flow gallery offers 39 items and that each laid-out cover shows its
 * background reduced to a third, labelled with the app name.
 */
package it.moondroid.coverflowdemo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.Gallery;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import naveen.flowerclock.livewallpapper.R;

@RunWith(RobolectricTestRunner.class)
public class CoverFlowActivityTest {

    @Test
    public void showsEachBackgroundAtAThirdWithTheAppName() {
        CoverFlowActivity flow = Robolectric.buildActivity(CoverFlowActivity.class).setup().get();
        Gallery gallery = flow.findViewById(R.id.coverflow);
        assertEquals(39, gallery.getAdapter().getCount());
        assertTrue(gallery.getChildCount() > 0);
        // Only covers the Gallery has laid out are checked. getPositionForView maps each one back
        // to its adapter position, so the matching backgroundIds entry is decoded.
        for (int i = 0; i < gallery.getChildCount(); i++) {
            View cover = gallery.getChildAt(i);
            int position = gallery.getPositionForView(cover);
            Bitmap full = BitmapFactory.decodeResource(flow.getResources(), flow.backgroundIds[position]);
            Bitmap shown = ((BitmapDrawable) cover.findViewById(R.id.image).getBackground()).getBitmap();
            // Uses integer division, like the expected size, so a 1000 px source gives 333.
            assertEquals(full.getWidth() / 3, shown.getWidth());
            assertEquals(full.getHeight() / 3, shown.getHeight());
            assertEquals(flow.getString(R.string.app_name),
                    ((TextView) cover.findViewById(R.id.label)).getText().toString());
        }
    }
}
