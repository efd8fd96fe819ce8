// Stand-in for the StartApp SDK's ad class: no ad service is reachable, so nothing is shown.
package com.startapp.android.publish.adsCommon;

import android.content.Context;

public class StartAppAd {
    private StartAppAd() {
    }

    public static boolean showAd(Context context) {
        return false;
    }
}
