/*
 * Holds one method, a(), whose body does nothing when called.
 */
package com.google.android.material.timepicker;

public final class d {
  public final void a() {
  }
}
