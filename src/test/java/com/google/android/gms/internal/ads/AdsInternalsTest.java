/*
 * Unit-tests four same-package classes by their observable effects. The tests cover the ordering,
 * equality and hex printing of byte-array keys, and the results and errors a listener hands to its
 * callback, with a release after each. They also cover listener registration on pending futures
 * and a state holder whose moves are checked against an expected current state. The nested
 * CountingFuture counts addListener calls and still forwards them.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.common.util.concurrent.ForwardingListenableFuture.SimpleForwardingListenableFuture;
import com.google.common.util.concurrent.Futures;
import com.google.common.util.concurrent.ListenableFuture;

import errors.ResponseException;
import flags.FlagRegistry;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Executor;
import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import time.SystemTimeSource;

public class AdsInternalsTest {

  @Test
  public void l11OrdersShorterFirstThenBySignedBytesAndPrintsHex() {
    // Length decides first: the one-byte key {9} sorts before the two-byte key {0, 0}.
    assertTrue(new l11(new byte[] {9}).compareTo(new l11(new byte[] {0, 0})) < 0);
    // Keys of equal length compare bytes as signed values, so 0x80 (-128) sorts before 1.
    assertTrue(new l11(new byte[] {(byte) 0x80}).compareTo(new l11(new byte[] {1})) < 0);
    byte[] bytes = {1, 2};
    l11 key = new l11(bytes);
    // Changing the caller's array after construction is expected to leave the key's equality, hash
    // and order untouched.
    bytes[0] = 7;
    assertEquals(new l11(new byte[] {1, 2}), key);
    assertEquals(new l11(new byte[] {1, 2}).hashCode(), key.hashCode());
    assertEquals(0, key.compareTo(new l11(new byte[] {1, 2})));
    // Each byte prints as two lowercase hex digits: 0x80, -1, 1 and 10 give 80, ff, 01 and 0a.
    assertEquals("80ff010a", new l11(new byte[] {(byte) 0x80, -1, 1, 10}).toString());
  }

  @Test
  public void llHandsResultOrErrorToItsCallbackAndReleasesOnEveryPath() throws Exception {
    List<Object> seen = new ArrayList<>();
    int[] releases = {0};
    xs callback = new xs() {
      public void b(Object result) {
        if ("bad".equals(result)) {
          throw new IllegalStateException();
        }
        seen.add(result);
      }

      public void c(Throwable failure) {
        seen.add(failure);
      }
    };
    // The parser returns the "name" string, so "{}" makes getString throw a JSONException. The
    // release runnable counts calls in releases[0].
    ll listener = new ll(new ml((gl) json -> json.getString("name")), () -> releases[0]++, callback);
    listener.a(new JSONObject("{\"name\":\"ok\"}"));
    listener.a(new JSONObject("{}"));
    listener.a(new JSONObject("{\"name\":\"bad\"}"));
    listener.m("no fill");
    listener.m(null);
    // Five deliveries give four entries: the IllegalStateException the callback throws for "bad"
    // is neither recorded nor expected to escape from a.
    assertEquals(4, seen.size());
    assertEquals("ok", seen.get(0));
    assertTrue(seen.get(1) instanceof JSONException);
    assertEquals("no fill", ((ResponseException) seen.get(2)).getMessage());
    assertNull(((ResponseException) seen.get(3)).getMessage());
    // One release per delivery, five in all, including the delivery whose callback threw.
    assertEquals(5, releases[0]);
  }

  /**
   * Wraps an already-completed future, so a listener added here also runs. It counts each
   * addListener call before forwarding it.
   */
  static final class CountingFuture extends SimpleForwardingListenableFuture<Object> {
    int listeners;

    CountingFuture() {
      super(Futures.immediateFuture(null));
    }

    @Override
    public void addListener(Runnable listener, Executor executor) {
      listeners++;
      super.addListener(listener, executor);
    }
  }

  @Test
  public void o00PutsOneCallbackOnEachPendingResult() {
    CountingFuture first = new CountingFuture();
    CountingFuture second = new CountingFuture();
    // q is expected to attach exactly one listener to each future in the list.
    new o00(Arrays.<ListenableFuture>asList(first, second)).q();
    assertEquals(1, first.listeners);
    assertEquals(1, second.listeners);
  }

  @Test
  public void oo0MovesOnlyFromTheExpectedStateAndState3ExpiresAfterTheDelay() {
    // FlagRegistry.instance is static, so the value set here holds for the rest of the test. The
    // same 60 000 is later taken off c.
    FlagRegistry.instance.values.put(ef.f5, 60_000L);
    oo0 state = new oo0(new SystemTimeSource());
    // d starts at 1, so a move that expects 2 leaves it unchanged.
    state.b(2, 3);
    assertEquals(1, state.d);
    state.b(1, 3);
    assertEquals(3, state.d);
    state.a();
    assertEquals(3, state.d);
    // Winding c back by the full 60 000 makes the next a() return d to 1.
    state.c -= 60_000L;
    state.a();
    assertEquals(1, state.d);
    state.b(1, 3);
    // With the value at zero, the 3 set just before is expected not to block the move from 1 to 2.
    FlagRegistry.instance.values.put(ef.f5, 0L);
    state.b(1, 2);
    assertEquals(2, state.d);
  }
}
