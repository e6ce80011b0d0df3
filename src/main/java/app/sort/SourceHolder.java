/*
 * Abstract holder whose subclasses supply a source.Source through getSource.
 */
package app.sort;

public abstract class SourceHolder {
    public abstract source.Source getSource();
}
