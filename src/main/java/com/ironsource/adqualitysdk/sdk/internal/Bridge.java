/*
 * Collects request settings and hands them to request building. A caller creates an Invoker with a
 * name list and an index, then sends setter calls through invoke by string name; each returns the
 * Invoker so calls can be chained. A finishing name builds the config and returns the Bridge,
 * whose createRequest passes the target plus the stored names and index to the options' build.
 * getConfig returns null until that finishing call. Both name decoders keep scratch state in
 * static fields and hold a lock around it.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import android.media.AudioTrack;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import java.util.List;

public class Bridge {

  /**
   * Filled in by the Invoker's setter branches; each createRequest builds from whatever it holds
   * at that moment.
   */
  private Request.RequestOptions builder;
  /**
   * Stored by the Invoker constructor and passed unchanged, with index, into every build call.
   */
  private List<String> names;
  private int index;

  /**
   * Set only by Invoker.finish, so it is null before the finishing name is invoked.
   */
  private RequestConfig config;

  /**
   * The Invoker keeps a reference to this same Bridge, so setter calls made after finishing still
   * change later requests.
   */
  public final Request createRequest(RequestInfo target) {
    return builder.build(target, names, index);
  }

  public final RequestConfig getConfig() {
    return config;
  }

  public static final class Invoker extends Arguments implements
      Invokable {

    private Bridge bridge;
    private RequestConfig.RequestConfigBuilder configBuilder;

    /**
     * Both values are stored as given, and the same Bridge instance is returned by every later
     * finish.
     */
    public Invoker(List<String> names, int index) {
      bridge = new Bridge();
      bridge.builder = new Request.RequestOptions();
      bridge.names = names;
      bridge.index = index;
      configBuilder = new RequestConfig.RequestConfigBuilder();
    }

    /**
     * Overwrites config with a freshly built one on each call and returns the same Bridge, not a
     * copy.
     */
    private Bridge finish() {
      bridge.config = configBuilder.build();
      return bridge;
    }

    // Dispatches a call by its encoded name; unknown names yield null.
    @Override
    public final Object invoke(String name, List<Object> args,
        CallContext context) {
      // The hash only picks a candidate branch; equals then confirms the exact text, because
      // different strings can share a hash. A hash match whose text differs falls through to break
      // and returns null.
      switch (name.hashCode()) {

        // The decoder arguments are computed from platform calls at runtime, so the expected name
        // is only known when this branch runs.
        case -770599694:
          if (name.equals(decodeText((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 19, "",
              19 - (KeyEvent.getMaxKeyCode() >> 16),
              (android.os.Process.getThreadPriority(0) + 20 >> 6) + 262, false).intern())) {
            // Argument 0 is read as an Integer; setter branches return this so further calls can
            // be chained.
            bridge.builder.setRetries(Arguments.get(args, 0, Integer.class));
            return this;
          }
          break;

        case 1766229249: {
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          // The key is the sign of the zoom timeout: -1 if negative, 0 if zero, 1 if positive.
          if (name.equals(unmaskName("",
              zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1).intern())) {
            bridge.builder.setTimeout(Arguments.get(args, 0, Integer.class));
            return this;
          }
          break;
        }

        case 1202614773:
          if (name.equals(unmaskName("",
              (ViewConfiguration.getLongPressTimeout() >> 16) + 1).intern())) {
            // Boolean branches read argument 0 the same way, as a Boolean instead of an Integer.
            bridge.builder.setAsync(Arguments.get(args, 0, Boolean.class));
            return this;
          }
          break;

        case -941967812:
          if (name.equals(unmaskName("", View.combineMeasuredStates(0, 0) + 1).intern())) {
            bridge.builder.setPriority(Arguments.get(args, 0, Integer.class));
            return this;
          }
          break;

        case 1689765750:
          if (name.equals(unmaskName("",
              1 - (ViewConfiguration.getTapTimeout() >> 16)).intern())) {
            bridge.builder.setLimit(Arguments.get(args, 0, Integer.class));
            return this;
          }
          break;

        case -213689933:
          if (name.equals(unmaskName("", TextUtils.getCapsMode("", 0, 0) + 1).intern())) {
            bridge.builder.setFollowRedirects(Arguments.get(args, 0, Boolean.class));
            return this;
          }
          break;

        case -994397843:
          if (name.equals(unmaskName("",
              -android.os.Process.getGidForName("")).intern())) {
            bridge.builder.setDelay(Arguments.get(args, 0, Integer.class));
            return this;
          }
          break;

        case -1930334554:
          if (name.equals(decodeText(15 - View.MeasureSpec.getSize(0), "",
              View.combineMeasuredStates(0, 0) + 7,
              TextUtils.indexOf("", "", 0, 0) + 263, true).intern())) {
            bridge.builder.setVerbose(Arguments.get(args, 0, Boolean.class));
            return this;
          }
          break;

        case 841006591: {
          int length = 24 - TextUtils.lastIndexOf("", '0', 0, 0);
          int rotation = KeyEvent.keyCodeFromString("") + 18;
          float minVolume = AudioTrack.getMinVolume();
          if (name.equals(decodeText(length, "", rotation,
              (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 265, true).intern())) {
            bridge.builder.setMaxSize(Arguments.get(args, 0, Integer.class));
            return this;
          }
          break;
        }

        case 1080975014: {
          long currentThreadTimeMillis = SystemClock.currentThreadTimeMillis();
          // The key compares the thread time with -1 rather than 0, giving -1 below it, 0 at it
          // and 1 above it.
          if (name.equals(unmaskName("",
              currentThreadTimeMillis < -1L ? -1 : currentThreadTimeMillis == -1L ? 0 : 1)
              .intern())) {
            bridge.builder.setCache(Arguments.get(args, 0, Boolean.class));
            return this;
          }
          break;
        }

        case -235079533:
          if (name.equals(unmaskName("",
              1 - (ViewConfiguration.getLongPressTimeout() >> 16)).intern())) {
            bridge.builder.setSecure(Arguments.get(args, 0, Boolean.class));
            return this;
          }
          break;

        case 1083215325: {
          long elapsedRealtime = SystemClock.elapsedRealtime();
          float minVolume = AudioTrack.getMinVolume();
          if (name.equals(decodeText(17 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1), "",
              (minVolume > 0.0F ? 1 : minVolume == 0.0F ? 0 : -1) + 15,
              (KeyEvent.getMaxKeyCode() >> 16) + 265, false).intern())) {
            // From here on, branches feed the config builder, so their effect is seen only in the
            // config built by finish.
            configBuilder.addTarget(Arguments.<Class>get(args, 0, Class.class));
            return this;
          }
          break;
        }

        case -1826216039:
          if (name.equals(unmaskName("",
              -android.os.Process.getGidForName("")).intern())) {
            configBuilder.addSource(Arguments.<Class>get(args, 0, Class.class));
            return this;
          }
          break;

        case 902024524:
          if (name.equals(decodeText(10 - (ViewConfiguration.getLongPressTimeout() >> 16), "",
              1 - View.resolveSizeAndState(0, 0, 0),
              266 - (ViewConfiguration.getTouchSlop() >> 8), false).intern())) {
            configBuilder.addError(Arguments.<Class>get(args, 0, Class.class));
            return this;
          }
          break;

        case 923334616: {
          int length = (byte) KeyEvent.getModifierMetaStateMask() + 18;
          long zoomControlsTimeout = ViewConfiguration.getZoomControlsTimeout();
          if (name.equals(decodeText(length, "",
              10 - (zoomControlsTimeout < 0L ? -1 : zoomControlsTimeout == 0L ? 0 : 1),
              KeyEvent.normalizeMetaState(0) + 266, true).intern())) {
            // The same callback object goes to both the config builder and the request options.
            Callback callback = Arguments.get(args, 0, Callback.class);
            configBuilder.addCallback(callback);
            bridge.builder.setCallback(callback);
            return this;
          }
          break;
        }

        case 94094958:
          if (name.equals(unmaskName("",
              -android.os.Process.getGidForName("")).intern())) {
            // Returns the Bridge instead of the Invoker, which ends the chain and publishes the
            // config.
            return finish();
          }
          break;

        default:
          break;
      }
      // Reached for unknown names and for hash matches that fail the equals check.
      return null;
    }

    // Decodes an encoded name; the first four decoded chars act as the key.
    private static String unmaskName(final String name, final int key) {
      // The lock lets concurrent calls share the static position and step fields without mixing
      // their values.
      final char[] chars = name == null ? null : name.toCharArray();
      synchronized (StringDecoderState.lock) {
        char[] decoded = StringDecoderState.decode(-7768844241262887003L, chars, key);
        // Each char from index 4 onward is XORed with one of the first four chars, chosen by
        // position mod 4, and with step times the constant, cast back to a char. For example,
        // position 5 gives step 1 and uses decoded[1].
        for (StringDecoderState.position = 4; StringDecoderState.position < decoded.length;
            StringDecoderState.position++) {
          StringDecoderState.step = StringDecoderState.position - 4;
          final int i = StringDecoderState.position;
          decoded[i] = (char) (decoded[i] ^ decoded[StringDecoderState.position % 4]
              ^ StringDecoderState.step * -7768844241262887003L);
        }
        // The four key chars are left out of the result.
        return new String(decoded, 4, decoded.length - 4);
      }
    }

    // Decodes an encoded name: shifts each char, then optionally rotates and reverses.
    private static String decodeText(final int length, final String text, final int rotation,
        final int shift,
        final boolean reverse) {
      final char[] chars = text == null ? null : text.toCharArray();
      synchronized (TextDecoderState.lock) {
        char[] decoded;
        // Each char gets the shift added and 163 subtracted; char arithmetic wraps modulo 65536.
        char[] shifted = new char[length];
        for (TextDecoderState.index = 0; TextDecoderState.index < length;
            TextDecoderState.index++) {
          TextDecoderState.current = chars[TextDecoderState.index];
          shifted[TextDecoderState.index] = (char) (TextDecoderState.current + shift);
          shifted[TextDecoderState.index] -= 163;
        }
        // Rotates left by rotation, which must not exceed length or arraycopy throws. For example,
        // abcde with rotation 2 becomes cdeab.
        if (rotation > 0) {
          TextDecoderState.rotation = rotation;
          decoded = new char[length];
          System.arraycopy(shifted, 0, decoded, 0, length);
          System.arraycopy(decoded, 0, shifted, length - TextDecoderState.rotation,
              TextDecoderState.rotation);
          System.arraycopy(decoded, TextDecoderState.rotation, shifted, 0,
              length - TextDecoderState.rotation);
        }
        // Reversal runs after rotation, so the order of these steps changes the result.
        if (reverse) {
          decoded = new char[length];
          for (TextDecoderState.index = 0; TextDecoderState.index < length;
              TextDecoderState.index++) {
            decoded[TextDecoderState.index] = shifted[length - TextDecoderState.index - 1];
          }
          shifted = decoded;
        }
        return new String(shifted);
      }
    }
  }
}
