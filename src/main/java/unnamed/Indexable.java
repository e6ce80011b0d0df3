/*
 * Sized subtype that redeclares size() as its only member.
 */
package unnamed;

public interface Indexable extends Sized {

    int size();

}
