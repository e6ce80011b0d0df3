/*
 * Holds an immutable record of a name with a count and two long values, first and last. Equality,
 * hash and text form cover all four.
 */
package app.model3;

import java.util.Objects;

public final class Dismissed {
  public final String name;
  public final int count;
  public final long first;
  public final long last;

  public Dismissed(String name, int count, long first, long last) {
    // name is the only field that cannot be null, which lets hashCode call name.hashCode() without
    // a check.
    Objects.requireNonNull(name, "name");
    this.name = name;
    // No relation between count, first and last is enforced.
    this.count = count;
    this.first = first;
    this.last = last;
  }

  @Override
  public String toString() {
    return "Dismissed(name=" + this.name + ", count=" + this.count + ", first=" + this.first + ", last=" + this.last + ")";
  }

  @Override
  public int hashCode() {
    int result = this.name.hashCode();
    result = result * 31 + Integer.hashCode(this.count);
    result = result * 31 + Long.hashCode(this.first);
    return result * 31 + Long.hashCode(this.last);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof Dismissed) {
        Dismissed that = (Dismissed)other;
        if (Objects.equals(this.name, that.name) && this.count == that.count && this.first == that.first && this.last == that.last) {
          return true;
        }

        return false;
      }

      return false;
    } else {
      return true;
    }
  }
}
