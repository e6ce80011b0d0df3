/*
 * Kotlin zero-argument property reference whose value is the simple class name of its bound
 * receiver.
 */
package unnamed;

import kotlin.jvm.internal.PropertyReference0Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.reflect.KCallable;

public final class ClassNameTarget extends PropertyReference0Impl implements ValueSupplier {
  public ClassNameTarget(
      Object receiver,
      Class ownerClass,
      String name,
      String signature,
      int flags
  ) {
    super(receiver, ownerClass, name, signature, flags);
  }

  @Override
  public Object get() {
    // Uses the receiver's runtime class, so a subclass instance yields the subclass name.
    return this.receiver.getClass().getSimpleName();
  }

  @Override
  public KCallable computeReflected() {
    // Passes itself to Reflection.property0, ignores the result and returns itself as the
    // reflected callable.
    Reflection.property0(this);
    return this;
  }
}
