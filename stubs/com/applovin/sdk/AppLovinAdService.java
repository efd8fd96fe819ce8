// Stand-in for the AppLovin SDK's ad service: no ad service is reachable, so every request is
// answered at once with no ad.
package com.applovin.sdk;

public class AppLovinAdService {
    AppLovinAdService() {
    }

    public void loadNextAd(AppLovinAdSize size, AppLovinAdLoadListener listener) {
        // 204: no fill.
        listener.failedToReceiveAd(204);
    }
}
