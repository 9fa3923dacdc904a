// Stand-in for the Flutter Mobile Ads plugin (not served here): it keeps the native ad factories
// registered for each engine and, when an ad loads for a factory id, has that factory build the
// ad's view.
package io.flutter.plugins.googlemobileads;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;
import io.flutter.embedding.engine.FlutterEngine;
import java.util.HashMap;
import java.util.Map;
import java.util.WeakHashMap;

public class GoogleMobileAdsPlugin {
  private static final Map<FlutterEngine, Map<String, NativeAdFactory>> factories =
      new WeakHashMap<>();

  public interface NativeAdFactory {
    NativeAdView createNativeAd(NativeAd nativeAd, Map<String, Object> customOptions);
  }

  public static void registerNativeAdFactory(FlutterEngine engine, String factoryId,
      NativeAdFactory factory) {
    factories.computeIfAbsent(engine, key -> new HashMap<>()).put(factoryId, factory);
  }

  // The host's part: an ad has loaded for factoryId, so that factory builds its view.
  public static NativeAdView onAdLoaded(FlutterEngine engine, String factoryId, NativeAd nativeAd,
      Map<String, Object> customOptions) {
    Map<String, NativeAdFactory> registered = factories.get(engine);
    NativeAdFactory factory = registered == null ? null : registered.get(factoryId);
    if (factory == null) {
      throw new IllegalStateException("No native ad factory registered as " + factoryId);
    }
    return factory.createNativeAd(nativeAd, customOptions);
  }
}
