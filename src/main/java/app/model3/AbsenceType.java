/*
 * Pairs an id with a text as an immutable value whose equality, hash and text form cover both
 * fields.
 */
package app.model3;

import java.util.Objects;
import java.util.UUID;

public final class AbsenceType {
  public final UUID id;
  public final String text;

  /**
   * Nothing is null-checked here, yet hashCode reads id directly, so hashing an instance needs a
   * non-null id.
   */
  public  AbsenceType(UUID id, String text) {
    this.id = id;
    this.text = text;
  }

  @Override
  public String toString() {
    return "AbsenceType(id=" + this.id + ", text=" + this.text + ")";
  }

  @Override
  public int hashCode() {
    int result = this.id.hashCode();
    return result * 31 + (this.text != null ? this.text.hashCode() : 0);
  }

  @Override
  public boolean equals(Object other) {
    if (this != other) {
      if (other instanceof AbsenceType) {
        AbsenceType that = (AbsenceType)other;
        // Either field may be null in this comparison.
        if (Objects.equals(this.id, that.id) && Objects.equals(this.text, that.text)) {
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
