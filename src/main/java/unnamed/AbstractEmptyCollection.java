package unnamed;

import android.os.Binder;
import android.os.IInterface;

/**
 * A copy of an AIDL service stub's base (the install referrer service's): a Binder that is its own
 * interface.
 */
public abstract class AbstractEmptyCollection extends Binder implements IInterface {
  public static final int DEFAULT_FLAGS;

  static {
    // DEFAULT_FLAGS is always 0.
    DEFAULT_FLAGS = 0;
  }

  protected AbstractEmptyCollection() {
    // Binder receives a null descriptor, and this class adds no state of its own.
    super(null);
  }
}
