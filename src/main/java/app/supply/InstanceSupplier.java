/*
 * Supplier that always returns the instance given at construction; equality and hash follow that
 * instance, with null allowed.
 */
package app.supply;

import java.io.Serializable;
import java.util.Arrays;
import java.util.Objects;
import java.util.function.Supplier;

public final class InstanceSupplier implements Supplier, Serializable {

  public final Object instance;

  @Override
  public final int hashCode() {
    // Arrays.hashCode over one element gives 31 plus the instance's hash, so null yields 31.
    return Arrays.hashCode(new Object[] {
        this.instance
     });

  }

  public InstanceSupplier(Object instance) {
    this.instance = instance;
  }

@Override
  public final boolean equals(Object object) {
    if (object instanceof InstanceSupplier) {
    	InstanceSupplier that = (InstanceSupplier) object;
      // Objects.equals makes two null instances equal.
      return Objects.equals(this.instance, that.instance);
    }
    return false;
  }

  @Override
  public final Object get() {
    return instance;
  }

  @Override
  public final String toString() {
    return "Suppliers.ofInstance(" + instance + ")";
  }
}
