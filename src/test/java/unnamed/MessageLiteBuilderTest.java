package unnamed;

import static org.junit.Assert.assertNotSame;

import org.junit.Test;

/** A builder writes its own message, never the default instance that all builders start from. */
public class MessageLiteBuilderTest {

    @Test
    public void aSetterOnANewBuilderLeavesTheDefaultInstanceAlone() {
        ProtoMessage defaultInstance = (ProtoMessage) new ProtoMessage().dynamicMethod(6);
        ValueBuilder builder = (ValueBuilder) defaultInstance.dynamicMethod(5);
        builder.setValue(5);
        assertNotSame(defaultInstance, builder.instance);
    }
}
