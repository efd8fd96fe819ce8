// Stand-in for a Google Mobile Ads internal numbered enum: zzau(int) returns the value with that
// number, or null.
package com.google.android.gms.internal.ads;

public enum zzaxa implements zzbbr {
    VALUE_0(0),
    VALUE_1(1),
    VALUE_2(2);

    private final int number;

    zzaxa(int number) {
        this.number = number;
    }

    public static zzaxa zzau(int number) {
        for (zzaxa value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
