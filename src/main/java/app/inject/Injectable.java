package app.inject;

/**
 * Marks a part that receives its dependencies by injection; it declares no members.
 */
public interface Injectable {
}
