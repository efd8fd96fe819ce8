// Stand-in for a Google Mobile Ads internal class holding the numbered enum zzb: zzb.zzaw(int)
// returns the value with that number, or null.
package com.google.android.gms.internal.ads;

public final class zzaxi {
    private zzaxi() {
    }

    public enum zzb implements zzbbr {
        VALUE_0(0),
        VALUE_1(1),
        VALUE_2(2);

        private final int number;

        zzb(int number) {
            this.number = number;
        }

        public static zzb zzaw(int number) {
            for (zzb value : values()) {
                if (value.number == number) {
                    return value;
                }
            }
            return null;
        }
    }
}
