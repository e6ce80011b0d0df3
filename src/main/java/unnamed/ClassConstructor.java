/*
 * Hands the given class to ConstructorBase and declares NoSuchMethodException.
 */
package unnamed;

public final class ClassConstructor extends ConstructorBase {

  public ClassConstructor(Class cls) throws NoSuchMethodException {
    super(cls);
  }
}
