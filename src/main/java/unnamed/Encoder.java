package unnamed;

/** An object encoder of this package: app.encoding.ObjectEncoder under the name its callers use. */
public interface Encoder extends app.encoding.ObjectEncoder {
}
