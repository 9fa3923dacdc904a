/*
 * Builds the full-size native ad view for the Flutter Google Mobile Ads plugin. createNativeAd
 * inflates native_ad and registers its media, headline, body, call-to-action, icon, star rating
 * and advertiser views on the NativeAdView. It fills each view from the ad and sets its visibility
 * by whether that asset is present. It attaches the ad with setNativeAd and only then applies
 * customOptions, which change the container height and the colors of the button, the texts and the
 * badge. Unlike the compact factory, it has no container background option and ignores an
 * ad_height of -1.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.RatingBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.ResourceHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin

class NativeAdViewFactory(private val inflater: LayoutInflater) : GoogleMobileAdsPlugin.NativeAdFactory {
    @SuppressLint("UseCompatLoadingForDrawables")
    override fun createNativeAd(nativeAd: NativeAd?, customOptions: Map<String, Any>?): NativeAdView {
        // The cast throws ClassCastException if the layout's root is not a NativeAdView.
        val adView = inflater.inflate(app.R.layout.native_ad, null) as NativeAdView

        adView.mediaView = adView.findViewById<MediaView>(app.R.id.ad_media)

        val adContainer = adView.findViewById<ConstraintLayout>(app.R.id.container)
        adView.headlineView = adView.findViewById(app.R.id.ad_headline)
        adView.bodyView = adView.findViewById(app.R.id.ad_body)
        adView.callToActionView = adView.findViewById(app.R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(app.R.id.ad_app_icon)
        adView.starRatingView = adView.findViewById(app.R.id.ad_stars)
        adView.advertiserView = adView.findViewById(app.R.id.ad_advertiser)

        (adView.headlineView as TextView).text = nativeAd?.headline
        adView.mediaView?.setMediaContent(nativeAd?.mediaContent)

        // The body is GONE when absent, so the views below it move up. The call to action and the
        // advertiser stay INVISIBLE instead and keep their space.
        if (nativeAd?.body == null) {
            adView.bodyView?.visibility = View.GONE
        } else {
            adView.bodyView?.visibility = View.VISIBLE
            (adView.bodyView as TextView).text = nativeAd.body
        }

        if (nativeAd?.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as Button).text = nativeAd.callToAction
        }

        if (nativeAd?.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }

        if (nativeAd?.price == null) {
            adView.priceView?.visibility = View.INVISIBLE
        } else {
            adView.priceView?.visibility = View.VISIBLE
        }

        if (nativeAd?.store == null) {
            adView.storeView?.visibility = View.INVISIBLE
        } else {
            adView.storeView?.visibility = View.VISIBLE
        }

        // The Double rating is narrowed to Float for the RatingBar; with no rating the bar is GONE
        // and takes no space.
        if (nativeAd?.starRating == null) {
            adView.starRatingView?.visibility = View.GONE
        } else {
            (adView.starRatingView as RatingBar).rating = nativeAd.starRating!!.toFloat()
            adView.starRatingView?.visibility = View.VISIBLE
        }

        if (nativeAd?.advertiser == null) {
            adView.advertiserView?.visibility = View.INVISIBLE
        } else {
            adView.advertiserView?.visibility = View.VISIBLE
            (adView.advertiserView as TextView).text = nativeAd.advertiser
        }

        // The ad is attached here, before customOptions are applied; a null ad leaves the view
        // without one.
        nativeAd?.let { adView.setNativeAd(it) }

        // Every option is optional. A value of the wrong type throws ClassCastException, and an
        // unreadable color string makes Color.parseColor throw IllegalArgumentException, which
        // aborts the whole call.
        customOptions?.let { customOption ->

            customOption["ad_height"]?.let {
                // -1 keeps the layout's own height, and any other value is dp. For example, 120 at
                // density 3.0 becomes 360 px. The check compares the raw value, so a Long -1 is
                // not equal to it and still reaches the Int cast.
                if (it != -1) {
                    adContainer.layoutParams.height = ((it as Int) * Resources.getSystem().displayMetrics.density).toInt()
                }
            }
            // mutate() keeps this tint from reaching other users of the shared cta_bg drawable.
            customOption["cta_bg_color"]?.let { color ->
                val drawable = DrawableCompat.wrap(ResourceHolder.getResources().getDrawable(app.R.drawable.cta_bg, null).mutate())
                DrawableCompat.setTint(drawable, Color.parseColor(color as String))
                (adView.callToActionView as Button).background = drawable
            }
            customOption["title_text_color"]?.let { color ->
                (adView.headlineView as TextView).setTextColor(Color.parseColor(color as String))
            }
            customOption["body_text_color"]?.let { color ->
                (adView.bodyView as TextView).setTextColor(Color.parseColor(color as String))
            }
            // The Button is cast to TextView here, which works because Button extends TextView.
            customOption["cta_text_color"]?.let { color ->
                (adView.callToActionView as TextView).setTextColor(Color.parseColor(color as String))
            }
            // The badge background is tinted the same way, but from ad_badge_bg, which is a
            // different drawable from the compact factory's compact_ad_badge_bg.
            customOption["ad_banner_color"]?.let { color ->
                val drawable = DrawableCompat.wrap(ResourceHolder.getResources().getDrawable(app.R.drawable.ad_badge_bg, null).mutate())
                DrawableCompat.setTint(drawable, Color.parseColor(color as String))
                adView.findViewById<TextView>(app.R.id.ad_tag).background = drawable
            }
        }

        return adView
    }
}
