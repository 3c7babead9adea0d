/*
 * Adapter that shows CoverItem entries, each as an inflated item_coverflow row with a label and an
 * image. Rows are recycled through a ViewHolder kept in the view's tag. Each bind decodes the
 * item's drawable resource, shrinks it to a third and sets it as the image background.
 */
package app.coverflow;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.ArrayList;

import naveen.flowerclock.livewallpapper.R;

public final class CoverFlowAdapter extends BaseAdapter {
  public Context context;

  public CoverFlowAdapter(Context context) {
    this.context = context;
  }

  /**
   * Backing list that getCount, getItem and getView all read, so an index outside its size throws.
   */
  public ArrayList<CoverItem> items = new ArrayList<CoverItem>(0);

  @Override
  public int getCount() {
    return items.size();
  }

  @Override
  public Object getItem(int i) {
    return items.get(i);
  }

  @Override
  public long getItemId(int i) {
    return i;
  }

  @Override
  public View getView(int i, View view, ViewGroup viewGroup) {
    ViewHolder viewHolder;

    // Only a new row is inflated and searched for its views; a recycled row reuses the holder from
    // its tag.
    if (view == null) {

      LayoutInflater layoutInflater =
        (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
      view = layoutInflater.inflate(R.layout.item_coverflow, null);

      viewHolder = new ViewHolder();
      viewHolder.label = (TextView) view.findViewById(R.id.label);
      viewHolder.image = (ImageView) view.findViewById(R.id.image);

      view.setTag(viewHolder);
    } else {
      viewHolder = (ViewHolder) view.getTag();
    }


    final int dynamicHeight, dynamicWidht;

    // The full-size bitmap is decoded again on every bind, whether the row is new or recycled.
    Bitmap mBitmap = BitmapFactory.decodeResource(context.getResources(),
      items.get(i).imageId);

    dynamicHeight = mBitmap.getHeight();
    dynamicWidht = mBitmap.getWidth();

    // Integer division by 3, so a 300x450 image becomes 100x150; filter false skips bilinear
    // smoothing.
    Bitmap scaledBitmap = Bitmap.createScaledBitmap(mBitmap,
      dynamicWidht / 3, dynamicHeight / 3,
      false);
    viewHolder.image.setBackground(new BitmapDrawable(context.getResources(),
      scaledBitmap));

    viewHolder.label.setText(items.get(i).labelId);

    return view;
  }

  public static final class ViewHolder {
    public ImageView image;
    public TextView label;
  }
}
