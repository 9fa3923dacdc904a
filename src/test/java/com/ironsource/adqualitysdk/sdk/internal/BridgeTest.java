/*
 * Checks that a Bridge.Invoker built from a one-name list and index 0 returns null for a call name
 * it does not handle. It also checks that Arguments reads by index and type: get gives null past
 * the list's end, and has gives false past the end or on a type mismatch.
 */
package com.ironsource.adqualitysdk.sdk.internal;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.Test;

public class BridgeTest {

  @Test
  public void invokerYieldsNullForANameItDoesNotKnow() {
    Bridge.Invoker invoker = new Bridge.Invoker(Collections.singletonList("request"), 0);
    assertNull(invoker.invoke("noSuchCall", Collections.emptyList(), null));
  }

  @Test
  public void argumentsAreReadByIndexAndTypeAndMissingOnesAreNull() {
    List<Object> args = Arrays.asList("message", true);
    assertEquals("message", Arguments.get(args, 0, String.class));
    // Index 2 is past the end of the two-element list, so get returns null without casting
    // anything.
    assertNull(Arguments.get(args, 2, Throwable.class));
    assertTrue(Arguments.has(args, 1, Boolean.class));
    assertFalse(Arguments.has(args, 0, Boolean.class));
    assertFalse(Arguments.has(args, 2, Boolean.class));
  }
}
