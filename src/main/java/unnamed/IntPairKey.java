package unnamed;

public final class IntPairKey extends AbstractKey {
    public final int first;
    public final int second;

    public IntPairKey(int i, int i2, KeyContext keyContext) {
        super(keyContext);
        this.first = i;
        this.second = i2;
    }

    @Override // unnamed.AbstractKey
    public final long computeHash() {
        return (this.first * 31) + this.second;
    }
}
