/*
 * Implements zzbbs.zzq by handing the int unchanged to zzawk.zzaq and returning the zzbbr it gives
 * back.
 */
package unnamed;

import com.google.android.gms.internal.ads.zzawk;
import com.google.android.gms.internal.ads.zzbbr;
import com.google.android.gms.internal.ads.zzbbs;

public final class AwkResultMapper
  implements zzbbs
{
  @Override
  public final zzbbr zzq(int value)
  {
    return zzawk.zzaq(value);
  }
}
