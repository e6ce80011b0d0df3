/*
 * Holds an optional callback and, when o runs, passes it the Integer 2 if it is non-null, then
 * returns kd.k_2.a. h makes a fresh instance with the same callback for a new completion, and m
 * builds one through h and runs o on it at once.
 */
package app.ui2;

public final class ResultEmitCoroutine extends qd.i_2 implements ud.e_2 {
    public final ud.c_2 callback;

    public ResultEmitCoroutine(ud.c_2 cont, od.e_2 completion) {
        super(2, completion);
        this.callback = cont;
    }

    @Override
    public od.e_2 h(Object result, od.e_2 completion) {
        ResultEmitCoroutine emitter = new ResultEmitCoroutine(this.callback, completion);
        return emitter;
    }

    @Override
    public Object m(Object scope, Object completion) {
        ResultEmitCoroutine emitter = (ResultEmitCoroutine) this.h((ee.a0_2) scope, (od.e_2) completion);
        kd.k_2 unit = kd.k_2.a;
        emitter.o(unit);
        return unit;
    }

    @Override
    public Object o(Object data) {
        fd.e_2.R(data);
        ud.c_2 callback = this.callback;
        // A null callback is skipped, so o still returns normally.
        if (callback != null) {
            callback.n(new Integer(2));
        }
        return kd.k_2.a;
    }
}
