package flexbox.layout;

/**
 * A container for holding the order and index of a view
 */
public final class Order implements Comparable {

    /**
     * Holds the order value of the view
     */
    public int order;

    /**
     * Holds the index of the view
     */
    public int index;

    /**
     * Compares {@link #order} first and then {@link #index}.
     */
    @Override
    public final int compareTo(Object o) {
        // Throws ClassCastException for anything but an Order. Equal orders keep the original
        // index order.
        Order other = (Order) o;
        if (order != other.order) {
            return order - other.order;
        }

        return index - other.index;
    }

    @Override
    public final String toString() {
        return "Order{" +
                "order=" + order +
                ", index=" + index +
                '}';
    }
}
