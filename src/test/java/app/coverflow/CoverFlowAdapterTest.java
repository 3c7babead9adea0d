/*
 * Checks CoverFlowAdapter's row recycling, cover scaling and labels under Robolectric.
 */
package app.coverflow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import naveen.flowerclock.livewallpapper.R;

@RunWith(RobolectricTestRunner.class)
public class CoverFlowAdapterTest {

    @Test
    public void rowsShowEachCoverAtAThirdAndAreReused() {
        CoverFlowAdapter adapter = new CoverFlowAdapter(RuntimeEnvironment.getApplication());
        adapter.items.add(new CoverItem(R.drawable.n1));
        adapter.items.add(new CoverItem(R.drawable.n2));
        // The width of the last item's drawable, the one the reused row ends up showing.
        int width = BitmapFactory.decodeResource(RuntimeEnvironment.getApplication().getResources(), R.drawable.n2).getWidth();

        View row = adapter.getView(0, null, null);
        View reused = adapter.getView(1, row, null);
        // Passing a row back as convertView returns that same row instead of inflating a new one.
        assertSame(row, reused);
        CoverFlowAdapter.ViewHolder holder = (CoverFlowAdapter.ViewHolder) reused.getTag();
        // The cover is a third of the source width by integer division, so 301 px becomes 100.
        assertEquals(width / 3, ((BitmapDrawable) holder.image.getBackground()).getBitmap().getWidth());
        // Every row's label shows the app name, not anything taken from the item.
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.app_name),
                ((TextView) reused.findViewById(R.id.label)).getText().toString());
        assertEquals(2, adapter.getCount());
    }
}
