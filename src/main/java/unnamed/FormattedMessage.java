/*
 * Pairs a FieldDescriptor with its format arguments. The args array is kept by reference.
 */
package unnamed;

import app.encoding.FieldDescriptor;

public final class FormattedMessage {
    public final FieldDescriptor descriptor;
    public final Object[] args;

    public FormattedMessage(FieldDescriptor fieldDescriptor, Object... objArr) {
        this.descriptor = fieldDescriptor;
        this.args = objArr;
    }
}
