package unnamed;

/**
 * Density and font scale of a screen.
 */
public interface ScreenDensity {
}
