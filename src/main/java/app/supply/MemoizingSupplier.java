package app.supply;

import java.io.Serializable;
import java.util.function.Supplier;

public final class MemoizingSupplier<T> implements Supplier<T>, Serializable {
  /**
   * Transient, so a deserialized copy starts uninitialized and calls delegate again on its first
   * get.
   */
  public transient volatile boolean initialized;
  // "value" does not need to be volatile; visibility piggy-backs
  // on volatile read of "initialized".
  public transient T value;
  public final Supplier<T> delegate;

  public MemoizingSupplier(Supplier<T> delegate) {
    this.delegate = delegate;
  }

  @Override
  public final T get() {
    // A 2-field variant of Double Checked Locking.
    if (!initialized) {
      synchronized (this) {
        // If delegate.get throws, initialized stays false and the next call retries the delegate.
        if (!initialized) {
          T t = delegate.get();
          value = t;
          initialized = true;
          return t;
        }
      }
    }
    return value;
  }

  @Override
  public final String toString() {
    return "Suppliers.memoize(" + (initialized ? "<supplier that returned " + value + ">" : delegate) + ")";
  }
}
