// Stand-in for the TopOn (AnyThink) ad SDK (not served): the splash ad type; no ad is ever loaded or
// shown.
package com.anythink.splashad.api;

public class ATSplashAd {
}
