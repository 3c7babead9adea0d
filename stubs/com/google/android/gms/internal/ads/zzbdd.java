// Stand-in for the Google Mobile Ads SDK internal class of this name: no network, no real ads; only
// the members this app calls. It carries an error code and message across a Parcel.
package com.google.android.gms.internal.ads;

import android.os.Parcel;
import android.os.Parcelable;

public final class zzbdd implements Parcelable {

    public static final Creator<zzbdd> CREATOR = new Creator<zzbdd>() {
        @Override
        public zzbdd createFromParcel(Parcel in) {
            return new zzbdd(in.readInt(), in.readString());
        }

        @Override
        public zzbdd[] newArray(int size) {
            return new zzbdd[size];
        }
    };

    public final int code;
    public final String message;

    public zzbdd(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel out, int flags) {
        out.writeInt(code);
        out.writeString(message);
    }
}
