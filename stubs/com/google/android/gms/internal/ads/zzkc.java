// Stand-in for the Google Mobile Ads SDK internal request class of this name: no network, no real
// ads; the app only passes it through.
package com.google.android.gms.internal.ads;

public final class zzkc {
}
