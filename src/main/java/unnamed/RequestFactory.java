/*
 * Single-method factory that produces an lu2 from a Scope and Options.
 */
package unnamed;

public interface RequestFactory {

    lu2 create(Scope scope, Options options);
}
