// Stand-in for the Google Mobile Ads SDK's media view (an ad service, not rebuilt here): a
// FrameLayout that keeps the media content it is given.
package com.google.android.gms.ads.nativead;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MediaView extends FrameLayout {
  private MediaContent mediaContent;

  public MediaView(Context context, AttributeSet attrs) { super(context, attrs); }

  public void setMediaContent(MediaContent mediaContent) { this.mediaContent = mediaContent; }

  public MediaContent getMediaContent() { return mediaContent; }
}
