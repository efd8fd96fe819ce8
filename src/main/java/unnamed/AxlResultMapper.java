/*
 * Implements zzbbs.zzq by handing the int unchanged to zzaxl.zzax and returning the zzbbr it gives
 * back.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzaxl;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbbs;

public final class AxlResultMapper
  implements zzbbs
{
  @Override
  public final zzbbr zzq(int value)
  {
    return zzaxl.zzax(value);
  }
}
