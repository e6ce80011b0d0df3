/*
 * Callback node that links itself into an HttpRequest, becoming both its head and its tail. prev
 * keeps the earlier head and next keeps the earlier tail. notifyChain runs handlers along prev
 * links, oldest node first. onResponse asks next first and runs this handler only after a positive
 * downstream answer on a 5xx response. An IOException from a handler is logged at WARNING and
 * never propagated.
 */
package unnamed;

import java.io.IOException;
import java.util.logging.Level;
import java.util.logging.Logger;

public final class ServerCallbackNode implements CallbackChain {
    public static final Logger LOGGER = Logger.getLogger(ServerCallbackNode.class.getName());
    public final ServerHandler handler;
    public final ServerCallbackNode prev;
    public final CallbackChain next;

    /**
     * The request's old head and tail are read before both are overwritten with this node;
     * reversing that order would make the node point to itself.
     */
    public ServerCallbackNode(ServerHandler handler, HttpRequest request) {
        if (handler == null) {
            throw new NullPointerException();
        }
        this.handler = handler;
        this.prev = request.head;
        this.next = request.tail;
        request.head = this;
        request.tail = this;
    }

    public final boolean notifyChain() {
        ServerCallbackNode serverCallbackNode = this.prev;
        // Recursing before invoking means the earliest-linked node's handler runs first. Every
        // node returns true here, so the walk continues all the way back to this node.
        boolean notifyChain = serverCallbackNode == null || serverCallbackNode.notifyChain();
        if (!notifyChain) {
            return notifyChain;
        }
        try {
            this.handler.invoke();
            return notifyChain;
        } catch (IOException e) {
            LOGGER.log(Level.WARNING, "exception thrown while calling server callback", (Throwable) e);
            return notifyChain;
        }
    }

    @Override // unnamed.CallbackChain
    public final boolean onResponse(HttpRequest httpRequest, HttpResponse httpResponse, boolean z) {
        CallbackChain callbackChain = this.next;
        // true only if a next callback exists and it returned true. With no next, this returns
        // false and the handler is skipped.
        boolean z2 = false | (callbackChain != null && callbackChain.onResponse(httpRequest, httpResponse, z));
        if (!z2) {
            return z2;
        }
        // z is passed through unchanged. The handler runs only when z is true and the code is
        // 500–599; for example, 503 / 100 is 5.
        if (z && httpResponse.code / 100 == 5) {
            try {
                this.handler.invoke();
                return z2;
            } catch (IOException e) {
                LOGGER.log(Level.WARNING, "exception thrown while calling server callback", (Throwable) e);
                return z2;
            }
        }
        return z2;
    }
}
