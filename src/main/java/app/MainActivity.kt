/*
 * Once the Flutter engine is configured, stores this activity's Resources in ResourceHolder and
 * registers two native ad view factories, "nativeAd" and "compactNativeAd", each inflating layouts
 * with this activity's layout inflater.
 */
package app

import io.flutter.embedding.android.FlutterActivity
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.plugins.googlemobileads.GoogleMobileAdsPlugin
import unnamed.CompactNativeAdViewFactory
import unnamed.NativeAdViewFactory

class MainActivity : FlutterActivity() {
    override fun configureFlutterEngine(flutterEngine: FlutterEngine) {
        super.configureFlutterEngine(flutterEngine)
        ResourceHolder.setResources(resources)
        GoogleMobileAdsPlugin.registerNativeAdFactory(flutterEngine, "nativeAd", NativeAdViewFactory(layoutInflater))
        GoogleMobileAdsPlugin.registerNativeAdFactory(flutterEngine, "compactNativeAd", CompactNativeAdViewFactory(layoutInflater))
    }
}
