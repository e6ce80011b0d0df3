package unnamed;

/**
 * A force acting on a Flake: kind 0 is gravity, any other kind is drag.
 */
public final class Force {
    public final byte kind;

    public Force(byte kind) {
        this.kind = kind;
    }
}
