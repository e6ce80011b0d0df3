package unnamed;

public final class WrappedTask extends AbstractDelegate {
    public WrappedTask(AdapterHost owner) {super(owner);}
}
