package unnamed;

public interface cs extends ElementBase {
    boolean e(Throwable cause);

    y21 getParent();

}
