package eventbus;

import static org.junit.Assert.assertEquals;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import app.event.EmptyEvent;
import app.event.ResetEvent;

/** Events reach the subscriber for their exact class, else bubble up to the parent bus. */
@RunWith(RobolectricTestRunner.class)
public class EventBusTest {

    @Test
    public void unhandledEventsBubbleToTheParentAndRegisteringAgainReplaces() {
        List<String> seen = new ArrayList<>();
        EventBus parent = new EventBus(null);
        parent.register(ResetEvent.class, event -> seen.add("parent reset"));
        EventBus child = new EventBus(parent);
        child.register(EmptyEvent.class, event -> seen.add("child first"));
        child.register(EmptyEvent.class, event -> seen.add("child empty"));

        child.post(new EmptyEvent());
        child.post(new ResetEvent());
        // Nobody handles a plain object: it is dropped at the root.
        child.post(new Object());

        assertEquals(List.of("child empty", "parent reset"), seen);
    }
}
