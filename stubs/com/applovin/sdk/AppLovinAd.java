// Stand-in for the AppLovin SDK's ad type: no ad service is reachable, so no instance is ever
// handed out.
package com.applovin.sdk;

public interface AppLovinAd {
}
