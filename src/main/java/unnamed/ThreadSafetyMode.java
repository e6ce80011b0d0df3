/*
 * Three named modes, with no fields or methods of their own.
 */
package unnamed;

public enum ThreadSafetyMode {
   SYNCHRONIZED,
   PUBLICATION,
   NONE;
}
