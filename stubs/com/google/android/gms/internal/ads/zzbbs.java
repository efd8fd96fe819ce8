// Stand-in for the Google Mobile Ads internal lookup from a number to an enum value.
package com.google.android.gms.internal.ads;

public interface zzbbs {
    zzbbr zzq(int number);
}
