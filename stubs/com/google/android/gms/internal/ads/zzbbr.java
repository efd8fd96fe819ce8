// Stand-in for the Google Mobile Ads internal interface of a numbered enum value.
package com.google.android.gms.internal.ads;

public interface zzbbr {
}
