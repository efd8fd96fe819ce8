/*
 * Fills a static int table once, at class initialization, that takes each of seven int constants
 * of zzbbo.zze to a case number from 1 to 7. Reading ordinalMap[c - 1] yields that number, and 0
 * for a slot none of them claims.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzbbo;

public final class ZzeSwitchMapTwo
{
    /**
     * Has one slot per element of the array zzbbo.zze's values method returns, indexed by constant
     * minus 1, so a constant of 1 uses slot 0; a constant outside 1..length throws on store.
     */
    public static final int[] ordinalMap = new int[zzbbo.zze.values$50KLMJ33DTMIUPRFDTJMOP9FE1P6UT3FC9QMCBQ7CLN6ASJ1EHIM8JB5EDPM2PR59HKN8P949LIN8Q3FCHA6UIBEEPNMMP9R0().length];

    static {
        // Each store has its own try: a constant absent at run time only leaves its slot at 0, and
        // the later stores still run.
        try
        {
            ordinalMap[zzbbo.zze.zzdud - 1] = 1;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            ordinalMap[zzbbo.zze.zzdue - 1] = 2;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            ordinalMap[zzbbo.zze.zzduc - 1] = 3;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            ordinalMap[zzbbo.zze.zzduf - 1] = 4;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            ordinalMap[zzbbo.zze.zzdug - 1] = 5;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            ordinalMap[zzbbo.zze.zzdua - 1] = 6;
        }
        catch (NoSuchFieldError e) { }
        try
        {
            ordinalMap[zzbbo.zze.zzdub - 1] = 7;
        }
        catch (NoSuchFieldError e) {}
    }
}
