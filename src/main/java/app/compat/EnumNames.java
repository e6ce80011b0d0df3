/*
 * Static helpers that map small integer ordinals to constant names and back, check ints that stand
 * for null references, combine hash values and build strings. Name lookups come in two styles:
 * some return "null" for 0 or any unknown ordinal, others throw a NullPointerException through
 * throw null when the ordinal falls outside their cases. The parse methods invert their name
 * lookups, so parseAction(actionName(2)) returns 2. No state is shared; each method works only on
 * its arguments, except bindAndCreate, which writes into the registry it is given.
 */
package app.compat;

import androidx.fragment.app.Fragment;


import actions.ActionHandler;
import actions.DelegateRegistry;
import kotlin.jvm.internal.Intrinsics;

import java.util.Iterator;

public abstract class EnumNames {

  /**
   * Ordinal 0 and any value above 2 both give "null", so a caller cannot tell an unset status from
   * an unknown one; requireStatusName below throws for those instead.
   */
  public static String toStatusName(int ordinal){
    switch (ordinal) {
      case 0:
        return "null";
      case 1:
        return "active";
      case 2:
        return "deleted";
    }
    return "null";
  }

  public static String requireStatusName(int ordinal) {
    switch (ordinal) {
      case 1: return "active";
      case 2: return "deleted";
    }
    // throw null raises a NullPointerException, so ordinal 0 or any unknown ordinal fails here
    // rather than yielding a name.
    throw null;
  }

  /**
   * Same fallback as toStatusName: 0 and anything outside 1 to 10 map to "null", which differs
   * from case 9's "NULL" only in letter case.
   */
  public static String jsonTokenName(int ordinal) {
    switch (ordinal) {
      case 0: return "null";
      case 1: return "BEGIN_ARRAY";
      case 2: return "END_ARRAY";
      case 3: return "BEGIN_OBJECT";
      case 4: return "END_OBJECT";
      case 5: return "NAME";
      case 6: return "STRING";
      case 7: return "NUMBER";
      case 8: return "BOOLEAN";
      case 9: return "NULL";
      case 10: return "END_DOCUMENT";
    }
    return "null";
  }

  public static String constraintName(int ordinal) {
    switch (ordinal) {
      case 0: return "null";
      case 1: return "UNKNOWN";
      case 2: return "HORIZONTAL_DIMENSION";
      case 3: return "VERTICAL_DIMENSION";
      case 4: return "LEFT";
      case 5: return "RIGHT";
      case 6: return "TOP";
      case 7: return "BOTTOM";
      case 8: return "BASELINE";
    }
    return "null";
  }

  public static String errorCodeName(int ordinal) {
    switch (ordinal) {
      case 0: return "null";
      case 1: return "OK";
      case 2: return "TRANSIENT_ERROR";
      case 3: return "FATAL_ERROR";
      case 4: return "INVALID_PAYLOAD";
    }
    return "null";
  }

  /**
   * An int of 0 stands for a null reference here, so 0 fails with a message built from name, for
   * example "status must not be null".
   */
  public static void checkNotNull(int value, String name) {
    if (value == 0) {
      throw new NullPointerException(name + " must not be null");
    }
  }

  public static void throwIfNotNull(androidx.databinding.BaseObservable value) {
    if (value != null)
      throw new ClassCastException();
  }

  public static void throwClassCast(com.google.android.gms.internal.play_billing.j_2 value) {
    throw new ClassCastException();
  }


  /**
   * Intrinsics.checkNotNullParameter throws when handed null, so a 0 argument fails with Kotlin's
   * parameter-null exception naming parameterName; any other value passes silently.
   */
  public static void checkArgumentNotNull(int value, String parameterName) {
    if (value == 0) {
      Intrinsics.checkNotNullParameter(null, parameterName);
    }
  }

  public static String actionName(int ordinal) {
    switch (ordinal) {
      case 1: return "ADD";
      case 2: return "EDIT";
    }
    throw null;
  }

  /**
   * Inverse of actionName; matching is exact and case-sensitive, so "add" is rejected with
   * IllegalArgumentException while null gets a NullPointerException.
   */
  public static int parseAction(String name) {
    if (name == null)
      throw new NullPointerException("Name is null");
    if (name.equals("ADD"))
      return 1;
    if (name.equals("EDIT"))
      return 2;
    throw new IllegalArgumentException("No enum constant com.sybemex.jiffy.enums.Action."+name);
  }

  public static String anchorName(int ordinal) {
    switch (ordinal) {
      case 1: return "NONE";
      case 2: return "LEFT";
      case 3: return "TOP";
      case 4: return "RIGHT";
      case 5: return "BOTTOM";
      case 6: return "BASELINE";
      case 7: return "CENTER";
      case 8: return "CENTER_X";
      case 9: return "CENTER_Y";
    }
    throw null;
  }

  public static String verificationStatusName(int ordinal) {
    switch (ordinal) {
      case 1: return "unverified";
      case 2: return "awaiting";
      case 3: return "verified";
    }
    throw null;
  }

  /**
   * Inverse of verificationStatusName, so "awaiting" gives 2; the same exact-match and exception
   * rules as parseAction apply.
   */
  public static int parseVerificationStatus(String name) {
    if (name == null)
      throw new NullPointerException("Name is null");
    if (name.equals("unverified"))
      return 1;
    if (name.equals("awaiting"))
      return 2;
    if (name.equals("verified"))
      return 3;
    throw new IllegalArgumentException("No enum constant com.sybemex.jiffy.verification.AccountVerificationStatus."+name);
  }

  /** Returns whether the bit for the 1-based {@code value} is set in {@code flags}. */
  public static final boolean hasFlag(int value, int flags) {
    // 0 has no bit position, so it is rejected with a NullPointerException via throw null.
    if (!(value != 0)) {
      throw null;
    }

    // Subtraction binds before the shift, so value 3 tests bit 2: with flags 6 (binary 110) the
    // mask is 4, the AND is nonzero and the result is true.
    return ((1 << value - 1 & flags)) != 0;
  }

  /**
   * Shifts the 1-based ordinal down by one, so 1 to 5 give 0 to 4; anything else throws.
   */
  public static long ordinalToLong(int ordinal) {
    switch (ordinal) {
      case 1: return 0;
      case 2: return 1;
      case 3: return 2;
      case 4: return 3;
      case 5: return 4;
    }

    throw null;
  }

  public static float lerp(float start, float stop, float amount, float offset) {
    return (start-stop)*amount + offset;
  }

  public static int combineHash(int primary, int offset, int constant) {
    // Integer.hashCode returns the int itself, so primary 7, offset 3 and constant 31 give (7 + 3)
    // * 31 = 310; large results wrap around on overflow.
    return (Integer.hashCode(primary) + offset)*constant;
  }

  public static int combineStringHash(String primary, int offset, int constant) {
    // A null primary throws a NullPointerException from hashCode.
    return (primary.hashCode() + offset)*constant;
  }




  public static String concatInt(String prefix, int i) {
    return new StringBuilder(prefix).append(i).toString();
  }

  public static String concatIntAndString(String prefix, int i, String str2) {
    return new StringBuilder(prefix).append(i).append(str2).toString();
  }

  public static String concatFragment(String prefix, Fragment fragment, String str) {
    return new StringBuilder(prefix).append(fragment).append(str).toString();
  }

  public static String concatObject(String prefix, Object o) {
    return new StringBuilder(prefix).append(o).toString();
  }

  public static String concat3(String str1, String str2, String str3) {
    return str1+str2+str3;
  }

  /**
   * Appends to the caller's builder, so the builder keeps the added text after the call returns.
   */
  public static String appendIntAndString(StringBuilder builder, int i, String str) {
    builder.append(i);
    builder.append(str);
    return builder.toString();
  }

  public static StringBuilder newBuilder3(String str1, String str2, String str3) {
    return new StringBuilder(str1).append(str2).append(str3);
  }


  /**
   * The class is bound on registry to a new handler of that index built with context; the handler
   * passed in is handed back for the next binding out.
   */
  public static ActionHandler bindAndCreate(DelegateRegistry registry, Class clazz, ActionHandler view, DelegateRegistry context, int autoHideTimeout) {
    // The registry gets a freshly built handler while the view argument is returned untouched, so
    // the two are distinct objects.
    registry.register(clazz, new ActionHandler(context, autoHideTimeout));
    return view;
  }
}
