// Stand-in for the Google Mobile Ads SDK's media content (an ad service, not rebuilt here).
package com.google.android.gms.ads.nativead;

public class MediaContent {
}
