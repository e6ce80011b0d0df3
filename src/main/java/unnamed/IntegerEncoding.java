/*
 * Three integer encoding modes: DEFAULT, SIGNED and FIXED.
 */
package unnamed;

public enum IntegerEncoding {
  DEFAULT,

  SIGNED,

  FIXED;
}
