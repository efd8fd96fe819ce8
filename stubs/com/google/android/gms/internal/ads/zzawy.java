// Stand-in for a Google Mobile Ads internal numbered enum: zzat(int) returns the value with that
// number, or null.
package com.google.android.gms.internal.ads;

public enum zzawy implements zzbbr {
    VALUE_0(0),
    VALUE_1(1),
    VALUE_2(2);

    private final int number;

    zzawy(int number) {
        this.number = number;
    }

    public static zzawy zzat(int number) {
        for (zzawy value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
