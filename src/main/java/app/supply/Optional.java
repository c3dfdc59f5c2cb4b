package app.supply;

/**
 * A reference that may be absent; get is meant only for a present one.
 */
public abstract class Optional<T> {

  public abstract boolean isPresent();

  public abstract T get();
}
