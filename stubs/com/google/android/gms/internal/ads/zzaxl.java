// Stand-in for a Google Mobile Ads internal numbered enum: zzax(int) returns the value with that
// number, or null.
package com.google.android.gms.internal.ads;

public enum zzaxl implements zzbbr {
    VALUE_0(0),
    VALUE_1(1),
    VALUE_2(2);

    private final int number;

    zzaxl(int number) {
        this.number = number;
    }

    public static zzaxl zzax(int number) {
        for (zzaxl value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
