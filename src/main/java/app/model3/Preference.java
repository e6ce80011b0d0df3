package app.model3;

import com.sybemex.jiffy.data.entity.PreferenceName;

import java.util.Objects;

public final class Preference {
  /**
   * null means not yet computed. Once filled, a value is reused for the life of the instance.
   */
  public Integer cachedInteger;
  public Boolean cachedBoolean;
  public final PreferenceName name;
  public final String value;

  public Preference(PreferenceName name, String value) {
    Objects.requireNonNull(name, "name");
    this.name = name;
    this.value = value;
  }

  // Parses the stored value once and caches it; defaultValue is cached when there is no value.
  public final boolean getBoolean(boolean defaultValue) {
    if (this.cachedBoolean != null) {
      return this.cachedBoolean;
    } else {
      boolean result = defaultValue;
      String stored = this.value;
      if (stored != null) {
        // Any text other than "true", ignoring case, parses as false. A later call with a
        // different defaultValue still returns the first cached result.
        result = Boolean.parseBoolean(stored);
      }
      this.cachedBoolean = result;
      return result;
    }
  }
}
