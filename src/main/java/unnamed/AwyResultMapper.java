/*
 * Implements zzbbs.zzq by handing the int unchanged to zzawy.zzat and returning the zzbbr it gives
 * back.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzawy;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbbs;

public final class AwyResultMapper
  implements zzbbs
{
  @Override
  public final zzbbr zzq(int value)
  {
    return zzawy.zzat(value);
  }
}
