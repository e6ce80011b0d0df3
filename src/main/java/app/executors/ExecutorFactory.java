/*
 * Supplies one of four executor wrappers from a dependency container. Each shared instance carries
 * a variant number, and a() or createExecutor looks up an Executor under the qualifier class for
 * that variant and wraps it in s0_2. The container is queried, and a new wrapper made, on every
 * call.
 */
package app.executors;

import eventloop.s0_2;

import java.util.concurrent.Executor;

import k.g4_2;

import ld.j_2;

import p8.a_2;
import p8.b_2;
import p8.c_2;
import p8.d_2;

import s8.e_2;
import s8.q_2;

public final class ExecutorFactory implements e_2 {
    public static final ExecutorFactory BACKGROUND = new ExecutorFactory(0);
    public static final ExecutorFactory LIGHTWEIGHT = new ExecutorFactory(1);
    public static final ExecutorFactory BLOCKING = new ExecutorFactory(2);
    public static final ExecutorFactory UI_THREAD = new ExecutorFactory(3);
    /**
     * 0 for BACKGROUND, 1 LIGHTWEIGHT, 2 BLOCKING, 3 UI_THREAD; any value other than 0, 1 or 2 is
     * treated like 3 by both switches.
     */
    public final int variant;

    public ExecutorFactory(int variant) {
        this.variant = variant;
    }

    @Override // s8.e_2
    public final Object a(g4_2 container) {
        // Every branch delegates to createExecutor, which does the variant dispatch itself.
        switch (this.variant) {
            case 0:
                return createExecutor(container);
            case 1:
                return createExecutor(container);
            case 2:
                return createExecutor(container);
            default:
                return createExecutor(container);
        }
    }

    public final s0_2 createExecutor(g4_2 container) {
        switch (this.variant) {
            case 0:
                // Uses qualifier a_2 with Executor; the cast throws ClassCastException if the
                // container returns another type.
                Object backgroundExecutor = container.g(new q_2(a_2.class, Executor.class));
                j_2.i(backgroundExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new s0_2((Executor) backgroundExecutor);
            case 1:
                Object lightweightExecutor = container.g(new q_2(c_2.class, Executor.class));
                j_2.i(lightweightExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new s0_2((Executor) lightweightExecutor);
            case 2:
                Object blockingExecutor = container.g(new q_2(b_2.class, Executor.class));
                j_2.i(blockingExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new s0_2((Executor) blockingExecutor);
            default:
                // Qualifier d_2 serves UI_THREAD and any unmatched variant.
                Object uiExecutor = container.g(new q_2(d_2.class, Executor.class));
                j_2.i(uiExecutor, "c.get(Qualified.qualifie…a, Executor::class.java))");
                return new s0_2((Executor) uiExecutor);
        }
    }
}
