// Stand-in for the Google Mobile Ads SDK's native ad (an ad service, not rebuilt here): a plain
// holder of the assets that the ad view factories read.
package com.google.android.gms.ads.nativead;

import android.graphics.drawable.Drawable;

public class NativeAd {
  public String headline;
  public String body;
  public String callToAction;
  public Image icon;
  public String price;
  public String store;
  public Double starRating;
  public String advertiser;
  public MediaContent mediaContent;

  public static class Image {
    private final Drawable drawable;

    public Image(Drawable drawable) { this.drawable = drawable; }

    public Drawable getDrawable() { return drawable; }
  }
}
