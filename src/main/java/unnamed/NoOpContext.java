package unnamed;

public final class NoOpContext implements y00 {
    public static final NoOpContext INSTANCE = new NoOpContext();

    @Override
    public final Context2 i() {
        return EmptyContext.INSTANCE;
    }
}
