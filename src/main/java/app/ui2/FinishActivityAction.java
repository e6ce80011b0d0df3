package app.ui2;

import app.functions.Block;
import app.functions.base.LambdaBase;
import core.types.Unit;

/**
 * Block that finishes the host activity with its exit transition and returns Unit.
 */
public final class FinishActivityAction extends LambdaBase implements Block {
    public final ToggleFragment activity;
    public final int chance;

    public FinishActivityAction(ToggleFragment fragment, int i) {
        super(0);
        this.chance = i;
        this.activity = fragment;
    }

    @Override
    public final Object invoke() {
        Unit unit = Unit.INSTANCE;
        androidx.fragment.app.x x = this.activity;

        // Every branch makes the same call, so the value of chance does not change the result.
        switch (chance) {
            case 0:
                switch (chance) {
                    case 0:
                        x.o0().finishAfterTransition();
                        break;
                    default:
                        x.o0().finishAfterTransition();
                        break;
                }
                return unit;

            default:
                switch (chance) {
                    case 0:
                        x.o0().finishAfterTransition();
                        break;
                    default:
                        x.o0().finishAfterTransition();
                        break;
                }
                return unit;
        }
    }
}
