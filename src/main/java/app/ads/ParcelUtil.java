/*
 * Decodes the nullable framing a writer makes with an int marker before the object, as the test
 * does for binder code 3.
 */
package app.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class ParcelUtil {

    /**
     * Reads a 0 marker as null; any other marker is followed by the object the creator reads.
     */
    public static <T> T readParcelable(Parcel data, Parcelable.Creator<T> creator) {
        return data.readInt() == 0 ? null : creator.createFromParcel(data);
    }
}
