package unnamed;

/** Callback contracts that TaskDispatcher serves besides the library ones. */
interface dw {
    Object run();
}

interface Dispatcher {
    void dispatch(Object event);
}

interface Converter {
    Object apply(Object value);
}
