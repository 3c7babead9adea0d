/*
 * Fills a CoverFlowAdapter with one CoverItem per background drawable and shows it in the layout's
 * Gallery.
 */
package it.moondroid.coverflowdemo;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Gallery;

import app.coverflow.CoverFlowAdapter;
import app.coverflow.CoverItem;
import naveen.flowerclock.livewallpapper.R;

/**
 * Shows the app's backgrounds as a flow of covers, one CoverItem each.
 */
public class CoverFlowActivity extends Activity {

    /**
     * Thirty-nine drawables, n1 to n39; their order here is the order of the covers.
     */
    public int[] backgroundIds = {R.drawable.n1, R.drawable.n2, R.drawable.n3, R.drawable.n4,
            R.drawable.n5, R.drawable.n6, R.drawable.n7, R.drawable.n8, R.drawable.n9,
            R.drawable.n10, R.drawable.n11, R.drawable.n12, R.drawable.n13, R.drawable.n14,
            R.drawable.n15, R.drawable.n16, R.drawable.n17, R.drawable.n18, R.drawable.n19,
            R.drawable.n20, R.drawable.n21, R.drawable.n22, R.drawable.n23, R.drawable.n24,
            R.drawable.n25, R.drawable.n26, R.drawable.n27, R.drawable.n28, R.drawable.n29,
            R.drawable.n30, R.drawable.n31, R.drawable.n32, R.drawable.n33, R.drawable.n34,
            R.drawable.n35, R.drawable.n36, R.drawable.n37, R.drawable.n38, R.drawable.n39};

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_coverflow);
        // Items go straight into the adapter's list; the adapter test shows getCount follows that
        // list.
        CoverFlowAdapter adapter = new CoverFlowAdapter(this);
        for (int id : backgroundIds) {
            adapter.items.add(new CoverItem(id));
        }
        // The layout's coverflow view must be a Gallery, or this cast throws.
        Gallery coverFlow = (Gallery) findViewById(R.id.coverflow);
        // All items are added before setAdapter, so the first layout already sees every cover.
        coverFlow.setAdapter(adapter);
    }
}
