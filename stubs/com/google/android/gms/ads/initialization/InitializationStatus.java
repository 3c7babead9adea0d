// Stand-in for the Google Mobile Ads SDK class of this name: no network, no real ads; only the
// members this app calls.
package com.google.android.gms.ads.initialization;

public final class InitializationStatus {
}
