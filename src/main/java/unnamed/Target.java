package unnamed;

/** The source of the events that ViewListener2 is told of. */
public class Target {
}
