/*
 * Implements zzbbs.zzq by handing the int unchanged to zzaxi.zzb.zzaw and returning the zzbbr it
 * gives back.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaxi;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbbs;

public final class AxiResultMapper
  implements zzbbs
{
  @Override
  public final zzbbr zzq(int value)
  {
    return zzaxi.zzb.zzaw(value);
  }
}
