package unnamed;

/**
 * Something that moves from its position toward a target at a speed; DatabaseTask case 8 asks
 * whether it is still under way.
 */
public final class SurroundingEntity {
    public float speed;
    public Object position;
    public Object target;
}
