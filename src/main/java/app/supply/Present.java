/*
 * Optional holding a value: isPresent is always true and get returns the stored reference.
 */
package app.supply;

public final class Present<T> extends Optional<T> {
  public final T reference;

  public Present(T reference) {
    this.reference = reference;
  }

  @Override
  public final boolean isPresent() {
    return true;
  }

  @Override
  public final T get() {
    return reference;
  }

  @Override
  public final boolean equals(Object object) {
    if (object instanceof Present) {
      Present<?> other = (Present<?>) object;
      // equals and hashCode dereference reference, so it must be non-null.
      return reference.equals(other.reference);
    }
    return false;
  }

  @Override
  public final int hashCode() {
    return 0x598df91c + reference.hashCode();
  }

  @Override
  public final String toString() {
    // Prints as Optional.of with the value's toString.
    return "Optional.of(" + reference + ")";
  }

}
