/*
 * Tests the GUI event bus by sending events from a producer whose own keys come from a small enum,
 * then checking what recording listeners receive. Each test makes fresh listeners with added() and
 * counts only their events, so listeners left on the static bus by other tests don't affect the
 * counts. Delivery depends on the NetBeans module system, which is started once before any test
 * runs.
 */
package nl.selvatec.eventbus;

import java.util.ArrayList;
import java.util.List;
import org.junit.BeforeClass;
import org.junit.Test;
import org.netbeans.core.startup.Main;
import org.openide.util.Lookup;
import org.openide.util.lookup.ServiceProvider;

import static org.junit.Assert.*;

public class GuiEventBusTest {

    enum TestKey implements GuiEventKey {
        FIRST, SECOND;

        @Override
        public String getKey() {
            return toString();
        }
    }

    /**
     * The key enum class given to the constructor sets which keys this producer may send, besides
     * the global ones.
     */
    static class TestProducer extends BaseGuiEventProducer {

        TestProducer() {
            super(TestKey.class);
        }
    }

    public static class Recorder implements GuiEventListener<Object> {

        final List<GuiEvent<Object>> events = new ArrayList<>();
        /**
         * Must name an installed module; with any other name the bus skips this listener, as the
         * last test shows.
         */
        String moduleName = "Selvatec Event Bus";
        /**
         * Null means every key is accepted; reference comparison is enough because keys here are
         * enum constants.
         */
        GuiEventKey only;

        @Override
        public void onEvent(GuiEvent<Object> event) {
            events.add(event);
        }

        @Override
        public boolean listensTo(GuiEventKey key) {
            return only == null || only == key;
        }

        @Override
        public String getModuleName() {
            return moduleName;
        }
    }

    /**
     * Registered in the default Lookup, so the bus reaches it without addListener being called.
     */
    @ServiceProvider(service = GuiEventListener.class)
    public static class Registered extends Recorder {
    }

    private final TestProducer producer = new TestProducer();

    @BeforeClass
    public static void startModuleSystem() {
        // Started before any event is sent, because delivery checks each listener's module name
        // against the installed modules.
        Main.getModuleSystem();
    }

    private static Recorder added() {
        Recorder listener = new Recorder();
        GuiEventBus.addListener(listener);
        return listener;
    }

    @Test
    public void sendsEventsWithAndWithoutContent() {
        Recorder listener = added();
        producer.triggerEvent(TestKey.FIRST, "content");
        producer.triggerEvent(TestKey.SECOND);
        // Re-sends an already received event, which must arrive as the very same instance.
        producer.triggerEvent(listener.events.get(0));
        assertEquals(TestKey.FIRST, listener.events.get(0).getKey());
        assertEquals("content", listener.events.get(0).getContent());
        assertEquals(TestKey.SECOND, listener.events.get(1).getKey());
        // An event sent without content throws on getContent rather than returning null.
        assertThrows(UnsupportedOperationException.class, () -> listener.events.get(1).getContent());
        assertSame(listener.events.get(0), listener.events.get(2));
    }

    @Test
    public void passesOwnAndGlobalKeysOnlyInEachForm() {
        Recorder listener = added();
        producer.triggerEvent(GlobalGuiEventKey.SELECTION_CHANGED);
        producer.triggerEvent(GlobalGuiEventKey.INCOMING_JMS_MESSAGE, "message");
        // Index 0 holds the SELECTION_CHANGED event, so a global key is also accepted in event
        // form.
        producer.triggerEvent(listener.events.get(0));
        assertEquals(3, listener.events.size());
        // Neither a TestKey nor a global key, so all three send forms must refuse it and deliver
        // nothing.
        GuiEventKey other = () -> "OTHER";
        assertThrows(IllegalArgumentException.class, () -> producer.triggerEvent(other));
        assertThrows(IllegalArgumentException.class, () -> producer.triggerEvent(other, "content"));
        assertThrows(IllegalArgumentException.class, () -> producer.triggerEvent(new GuiEvent<Object>() {
            @Override
            public GuiEventKey getKey() {
                return other;
            }

            @Override
            public Object getContent() {
                return null;
            }
        }));
        assertEquals(3, listener.events.size());
        // Own keys are reported as the enum's constants in declaration order.
        assertArrayEquals(TestKey.values(), producer.getEventKeys());
    }

    @Test
    public void subscribesThroughLookupAndUnsubscribes() {
        // The cast holds because the registered class extends Recorder.
        Recorder registered = (Recorder) Lookup.getDefault().lookup(GuiEventListener.class);
        Recorder removed = added();
        producer.triggerEvent(TestKey.FIRST);
        GuiEventBus.removeListener(removed);
        producer.triggerEvent(TestKey.SECOND, "after");
        // Checks only the last event, since this shared listener also collects events from the
        // other tests.
        assertEquals("after", registered.events.get(registered.events.size() - 1).getContent());
        assertEquals(1, removed.events.size());
    }

    @Test
    public void deliversOnlyToListeningKeysOfInstalledModules() {
        Recorder listening = added();
        Recorder deaf = added();
        deaf.only = TestKey.SECOND;
        Recorder unknown = added();
        unknown.moduleName = "No Such Module";
        producer.triggerEvent(TestKey.FIRST);
        assertEquals(1, listening.events.size());
        assertTrue(deaf.events.isEmpty());
        assertTrue(unknown.events.isEmpty());
    }
}
