/*
 * Starts MainActivity under Robolectric. For each of the two factory ids, it has the plugin build
 * a view of one sample ad with ad_height 120 and a title colour. It then prints the view tree: for
 * each view its id name or class, its visibility, any TextView text and colour, and any
 * GradientDrawable background colour, indented two more spaces per level.
 */
package app

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.GradientDrawable
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.gms.ads.nativead.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The app's start under Robolectric: launches MainActivity and shows each factory's view of a sample ad. */
@RunWith(RobolectricTestRunner::class)
class Sample {
    @Test
    fun start() {
        // setup runs the activity through onCreate, so configureFlutterEngine has registered both
        // factories before the loop starts.
        val engine = Robolectric.buildActivity(MainActivity::class.java).setup().get().flutterEngine
        val options = mapOf<String, Any>("ad_height" to 120, "title_text_color" to "#B00020")
        for (factoryId in listOf("nativeAd", "compactNativeAd")) {
            val view = GoogleMobileAdsPlugin.onAdLoaded(engine, factoryId, sampleAd(), options)
            println("$factoryId (height ${view.getChildAt(0).layoutParams.height} px, ad bound: ${view.nativeAd != null})")
            show(view, "  ")
        }
    }

    private fun show(view: View, indent: String) {
        // A view with NO_ID has no resource entry to look up, so its class name is printed
        // instead.
        val name = if (view.id == View.NO_ID) view.javaClass.simpleName else view.resources.getResourceEntryName(view.id)
        val visibility = mapOf(View.VISIBLE to "visible", View.INVISIBLE to "invisible", View.GONE to "gone")[view.visibility]
        // Masking with 0xFFFFFF drops the alpha byte, so opaque 0xFFB00020 prints as #B00020.
        val text = (view as? TextView)?.let { " \"${it.text}\" colour #%06X".format(it.currentTextColor and 0xFFFFFF) } ?: ""
        // Only a GradientDrawable background reports a colour here; any other background, or none,
        // adds nothing to the line.
        val background = (view.background as? GradientDrawable)?.color?.defaultColor?.let { " on #%06X".format(it and 0xFFFFFF) } ?: ""
        println("$indent$name $visibility$text$background")
        if (view is ViewGroup) for (i in 0 until view.childCount) show(view.getChildAt(i), "$indent  ")
    }

    companion object {
        /**
         * Sets every asset field except price and store, which stay null.
         */
        fun sampleAd() = NativeAd().apply {
            headline = "Puzzle Quest"
            body = "Match tiles and climb the ranks."
            callToAction = "Install"
            icon = NativeAd.Image(ColorDrawable(Color.BLUE))
            starRating = 4.5
            advertiser = "Tile Games"
            mediaContent = MediaContent()
        }
    }
}
