/*
 * Implements zzbbs.zzq by handing the int unchanged to zzaxa.zzau and returning the zzbbr it gives
 * back.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaxa;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbbs;

public final class AxaResultMapper
  implements zzbbs
{
  @Override
  public final zzbbr zzq(int value)
  {
    return zzaxa.zzau(value);
  }
}
