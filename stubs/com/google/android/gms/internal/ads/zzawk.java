// Stand-in for a Google Mobile Ads internal numbered enum: zzaq(int) returns the value with that
// number, or null.
package com.google.android.gms.internal.ads;

public enum zzawk implements zzbbr {
    VALUE_0(0),
    VALUE_1(1),
    VALUE_2(2);

    private final int number;

    zzawk(int number) {
        this.number = number;
    }

    public static zzawk zzaq(int number) {
        for (zzawk value : values()) {
            if (value.number == number) {
                return value;
            }
        }
        return null;
    }
}
