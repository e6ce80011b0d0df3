package unnamed;

/** The drawing state handed to each DrawOperation. */
public class DrawState {
}
