/*
 * Builds the compact native ad view that the Flutter Google Mobile Ads plugin requests through
 * this factory. createNativeAd inflates the compact layout and registers its headline, body,
 * call-to-action, icon and media views on the NativeAdView. It copies the ad's assets into those
 * views and hides the ones the ad lacks. Entries in customOptions then resize the container and
 * recolor backgrounds and text. Only after all of that is the ad attached with setNativeAd, and
 * the inflater is the only state the factory keeps between calls.
 */
package unnamed

import android.annotation.SuppressLint
import android.content.res.Resources
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.graphics.drawable.DrawableCompat
import app.R
import app.ResourceHolder
import com.google.android.gms.ads.nativead.MediaView
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin

class CompactNativeAdViewFactory(private val inflater: LayoutInflater) : GoogleMobileAdsPlugin.NativeAdFactory {
    @SuppressLint("ResourceAsColor", "UseCompatLoadingForDrawables")
    override fun createNativeAd(
        nativeAd: NativeAd?, customOptions: Map<String, Any>?
    ): NativeAdView {
        // The cast throws ClassCastException if the root of compact_native_ad is not a
        // NativeAdView.
        val adView =
            inflater.inflate(R.layout.compact_native_ad, null) as NativeAdView
        adView.mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        val adContainer = adView.findViewById<ConstraintLayout>(R.id.container)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        (adView.headlineView as TextView).text = nativeAd?.headline
        adView.mediaView?.setMediaContent(nativeAd?.mediaContent)
        // A missing body is INVISIBLE rather than GONE, so it keeps its space and the views around
        // it do not shift.
        if (nativeAd?.body == null) {
            adView.bodyView?.visibility = View.INVISIBLE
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
        // Each option is read on its own, and an absent key leaves the layout's value in place. A
        // value of the wrong type fails its cast with ClassCastException. A color string that
        // Color.parseColor cannot read, such as one without a leading #, throws
        // IllegalArgumentException, so no view is returned.
        customOptions?.let { customOption ->
            customOption["ad_height"]?.let {
                // ad_height is given in dp. For example, 90 at a density of 2.625 gives 236.25,
                // and toInt truncates that to 236 px.
                adContainer.layoutParams.height = ((it as Int) * Resources.getSystem().displayMetrics.density).toInt()
            }
            customOption["bg_color"]?.let { color ->
                val drawable = DrawableCompat.wrap(ResourceHolder.getResources().getDrawable(R.drawable.cta_bg, null).mutate())
                DrawableCompat.setTint(
                    drawable, Color.parseColor(color as String)
                )
                adContainer.background = drawable
            }
            customOption["cta_bg_color"]?.let { color ->
                val drawable = DrawableCompat.wrap(ResourceHolder.getResources().getDrawable(R.drawable.cta_bg, null).mutate())
                DrawableCompat.setTint(
                    drawable, Color.parseColor(color as String)
                )
                (adView.callToActionView as Button).background = drawable
            }
            customOption["title_text_color"]?.let { color ->
                (adView.headlineView as TextView).setTextColor(Color.parseColor(color as String))
            }
            customOption["body_text_color"]?.let { color ->
                (adView.bodyView as TextView).setTextColor(Color.parseColor(color as String))
            }
            customOption["cta_text_color"]?.let { color ->
                (adView.callToActionView as TextView).setTextColor(Color.parseColor(color as String))
            }
            customOption["ad_banner_color"]?.let { color ->
                val drawable = DrawableCompat.wrap(ResourceHolder.getResources().getDrawable(R.drawable.compact_ad_badge_bg, null).mutate())
                DrawableCompat.setTint(
                    drawable, Color.parseColor(color as String)
                )
                // The badge is looked up by id because it is not one of the asset views registered
                // above.
                adView.findViewById<TextView>(R.id.ad_tag).background = drawable
            }
        }
        // An absent icon is GONE, so its space collapses, unlike the body and the call to action.
        if (nativeAd?.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as ImageView).setImageDrawable(nativeAd.icon!!.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }
        // setNativeAd runs last, after every view is filled and styled; with a null ad the view is
        // returned with no ad attached.
        nativeAd?.let { adView.setNativeAd(it) }
        return adView
    }
}
