/*
 * Unit-tests four same-package types. A memoizing supplier must retry after its delegate throws. A
 * delegate-clearing supplier keeps its first value and drops its delegate. InstanceSupplier and
 * Present must have value-based equality. Where caching is checked, an AtomicInteger counts the
 * delegate calls.
 */
package app.supply;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class SupplierTest {

  @Test
  public void memoizingSupplierCallsItsDelegateOnceAndRetriesAfterAThrow() {
    AtomicInteger calls = new AtomicInteger();
    // The delegate throws on call 1 and afterwards returns the call count, so a result of 2 proves
    // the failure was not cached.
    MemoizingSupplier<Integer> supplier = new MemoizingSupplier<>(() -> {
      if (calls.incrementAndGet() == 1) {
        throw new IllegalStateException();
      }
      return calls.get();
    });
    try {
      supplier.get();
      fail();
    } catch (IllegalStateException expected) {
    }
    assertEquals(Integer.valueOf(2), supplier.get());
    assertEquals(Integer.valueOf(2), supplier.get());
    // Two successful gets cost only one further delegate call, so the second get used the stored
    // value.
    assertEquals(2, calls.get());
  }

  @Test
  public void delegateClearingSupplierDropsItsDelegateAfterTheFirstCall() {
    AtomicInteger calls = new AtomicInteger();
    DelegateClearingSupplier<String> supplier = new DelegateClearingSupplier<>(() -> "v" + calls.incrementAndGet());
    assertEquals("v1", supplier.get());
    assertEquals("v1", supplier.get());
    assertEquals(1, calls.get());
    // After the first get, the delegate field is null and toString describes the cached value
    // instead.
    assertNull(supplier.delegate);
    assertEquals("Suppliers.memoize(<supplier that returned v1>)", supplier.toString());
  }

  @Test
  public void instanceSupplierEqualityFollowsItsInstance() {
    assertEquals(new InstanceSupplier("a"), new InstanceSupplier(new String("a")));
    assertEquals(new InstanceSupplier("a").hashCode(), new InstanceSupplier(new String("a")).hashCode());
    assertFalse(new InstanceSupplier("a").equals(new InstanceSupplier("b")));
    assertEquals(new InstanceSupplier(null), new InstanceSupplier(null));
    // An absent instance is expected to hash to 31, and two absent instances are expected to be
    // equal.
    assertEquals(31, new InstanceSupplier(null).hashCode());
  }

  @Test
  public void presentIsEqualOnlyToAPresentOfAnEqualReference() {
    Optional<String> present = new Present<>("x");
    assertTrue(present.isPresent());
    assertEquals("x", present.get());
    assertEquals(present, new Present<>(new String("x")));
    assertEquals(present.hashCode(), new Present<>(new String("x")).hashCode());
    assertFalse(present.equals(new Present<>("y")));
    // A Present never equals an InstanceSupplier, even one holding an equal value.
    assertFalse(present.equals(new InstanceSupplier("x")));
  }
}
