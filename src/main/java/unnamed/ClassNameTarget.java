package unnamed;

/**
 * Bound reference whose value is the simple class name of its receiver.
 */
public final class ClassNameTarget extends BoundReference implements ValueSupplier {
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
    // Package and enclosing-class names are dropped.
    return this.receiver.getClass().getSimpleName();
  }

  @Override
  public CallableRef asCallable() {
    ReflectionSupport.instance.getClass();
    return this;
  }
}
