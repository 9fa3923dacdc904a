/*
 * Drives both registered native ad factories through the plugin on an xhdpi Robolectric device and
 * checks the views they return. The checks cover asset text and visibility, which ad is bound, the
 * container height derived from ad_height, colour options, and that tinted backgrounds do not
 * share drawable state. Each test instance sets up its own MainActivity when the field is
 * initialised, so both factory ids are registered before any build.
 */
package unnamed

import android.view.View
import android.widget.Button
import android.widget.RatingBar
import android.widget.TextView
import app.MainActivity
import app.R
import app.Sample
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "xhdpi")
class NativeAdViewFactoryTest {
    /**
     * JUnit 4 creates a new instance for each test, so each test registers and builds against its
     * own engine.
     */
    private val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine

    private fun build(factoryId: String, ad: NativeAd?, options: Map<String, Any>? = null): NativeAdView =
        GoogleMobileAdsPlugin.onAdLoaded(engine, factoryId, ad, options)

    private fun NativeAdView.text(id: Int) = findViewById<TextView>(id).text.toString()
    private fun NativeAdView.visibility(id: Int) = findViewById<View>(id).visibility
    /**
     * The height, in pixels, that the factory left on the container's layout params.
     */
    private fun NativeAdView.height() = findViewById<View>(R.id.container).layoutParams.height

    @Test
    fun fullViewShowsEveryAssetAndBindsTheAd() {
        val ad = Sample.sampleAd()
        val view = build("nativeAd", ad)
        assertSame(ad, view.nativeAd)
        assertEquals("Puzzle Quest", view.text(R.id.ad_headline))
        assertEquals("Match tiles and climb the ranks.", view.text(R.id.ad_body))
        assertEquals("Install", view.text(R.id.ad_call_to_action))
        assertEquals("Tile Games", view.text(R.id.ad_advertiser))
        // starRating is the Double 4.5, and the RatingBar reports it as the float 4.5f.
        assertEquals(4.5f, view.findViewById<RatingBar>(R.id.ad_stars).rating)
        // assertSame requires the media view to hold the ad's own MediaContent object, not an
        // equal one.
        assertSame(ad.mediaContent, view.mediaView.mediaContent)
        for (id in listOf(R.id.ad_body, R.id.ad_call_to_action, R.id.ad_app_icon, R.id.ad_stars, R.id.ad_advertiser)) {
            assertEquals(View.VISIBLE, view.visibility(id))
        }
    }

    @Test
    fun compactViewShowsTheAdAndBindsIt() {
        val ad = Sample.sampleAd()
        val view = build("compactNativeAd", ad)
        assertSame(ad, view.nativeAd)
        assertEquals("Puzzle Quest", view.text(R.id.ad_headline))
        assertEquals("Install", view.text(R.id.ad_call_to_action))
        assertEquals(View.VISIBLE, view.visibility(R.id.ad_app_icon))
    }

    @Test
    fun nullAdBuildsTheLayoutWithNoAdAndHidesAssetsAsEachFactorySays() {
        val full = build("nativeAd", null)
        assertNull(full.nativeAd)
        assertEquals(View.GONE, full.visibility(R.id.ad_body))
        // With no ad the full factory makes the body, icon and stars GONE, but it makes the call
        // to action and advertiser INVISIBLE, so those two still take up layout space.
        assertEquals(View.INVISIBLE, full.visibility(R.id.ad_call_to_action))
        assertEquals(View.GONE, full.visibility(R.id.ad_app_icon))
        assertEquals(View.GONE, full.visibility(R.id.ad_stars))
        assertEquals(View.INVISIBLE, full.visibility(R.id.ad_advertiser))

        val compact = build("compactNativeAd", null)
        assertNull(compact.nativeAd)
        assertEquals(View.INVISIBLE, compact.visibility(R.id.ad_body))
        assertEquals(View.INVISIBLE, compact.visibility(R.id.ad_call_to_action))
        assertEquals(View.GONE, compact.visibility(R.id.ad_app_icon))
    }

    @Test
    fun adHeightIsTakenAsDpAndMinusOneKeepsTheLayoutHeight() {
        val layoutHeight = build("nativeAd", null).height()
        assertEquals(layoutHeight, build("nativeAd", null, mapOf("ad_height" to -1)).height())
        // xhdpi has a density of 2, so 120 dp becomes 240 px and 80 dp becomes 160 px.
        assertEquals(240, build("nativeAd", null, mapOf("ad_height" to 120)).height())
        assertEquals(160, build("compactNativeAd", null, mapOf("ad_height" to 80)).height())
    }

    @Test
    fun colourOptionsStyleTheViewsAndAMalformedColourThrows() {
        val options = mapOf<String, Any>("title_text_color" to "#112233", "body_text_color" to "#445566",
            "cta_text_color" to "#778899", "cta_bg_color" to "#AABBCC", "ad_banner_color" to "#DDEEFF", "bg_color" to "#010203")
        for (factoryId in listOf("nativeAd", "compactNativeAd")) {
            val view = build(factoryId, Sample.sampleAd(), options)
            // A six-digit colour is expected back with full alpha, so "#112233" is compared as
            // 0xFF112233.
            assertEquals(0xFF112233.toInt(), view.findViewById<TextView>(R.id.ad_headline).currentTextColor)
            assertEquals(0xFF445566.toInt(), view.findViewById<TextView>(R.id.ad_body).currentTextColor)
            assertEquals(0xFF778899.toInt(), view.findViewById<Button>(R.id.ad_call_to_action).currentTextColor)
            try {
                // Only an IllegalArgumentException is caught. If the build returns normally, the
                // AssertionError below escapes the catch and fails the test, and so does any other
                // exception.
                build(factoryId, null, mapOf("title_text_color" to "blue-ish"))
                throw AssertionError("$factoryId accepted a malformed colour")
            } catch (expected: IllegalArgumentException) {
            }
        }
        val full = build("nativeAd", null, options)
        val compact = build("compactNativeAd", null, options)
        // With no ad, the full layout's container is expected to have no background, even though
        // bg_color and ad_banner_color are given.
        assertNull(full.findViewById<View>(R.id.container).background)
        // Each tinted background keeps its own state, so one tint does not recolour another view.
        val states = listOf(compact.findViewById<View>(R.id.container), compact.callToActionView, full.callToActionView)
            .map { assertNotNull(it.background); it.background.constantState }
        // Distinct ConstantState objects keep all three in the set; any shared state would shrink
        // the set and make the sizes differ.
        assertEquals(states.size, states.toSet().size)
    }
}
