package flexbox.layout;

/**
 * Styleable attribute ids used by the flexbox layouts.
 */
public abstract class Attributes {

    /**
     * Attribute ids of the container's styleable.
     */
    public static final int[] flexboxAttrs = {2130968623, 2130968624, 2130968988, 2130968989, 2130968990,
            2130969100, 2130969101, 2130969251, 2130969442, 2130969671, 2130969672, 2130969673};

    /**
     * Attribute ids of a child's layout styleable.
     */
    public static final int[] flexItemAttrs = {2130969278, 2130969333, 2130969334, 2130969335, 2130969346,
            2130969347, 2130969348, 2130969349, 2130969351, 2130969355};
}
