/*
 * Lazily computes a value from a delegate Supplier and caches it; get() uses double-checked
 * locking on the volatile initialized flag, and after one successful call the delegate is never
 * called again.
 */
package app.supply;

import java.util.Objects;
import java.util.function.Supplier;

public final class DelegateClearingSupplier<T> implements Supplier<T> {
  public volatile boolean initialized;
  public T value;
  public volatile Supplier<T> delegate;

  public DelegateClearingSupplier(Supplier<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public final T get() {
    // A 2-field variant of Double Checked Locking.
    if (!initialized) {
      synchronized (this) {
        if (!initialized) {
          T t = Objects.requireNonNull(delegate).get();
          value = t;
          initialized = true;
          // Dropping the delegate frees it for collection; toString then shows the cached value.
          delegate = null;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
      Supplier<T> delegate = this.delegate;

    return "Suppliers.memoize(" + (delegate == null ? "<supplier that returned " + value + ">" : delegate) + ")";
  }
}
