/*
 * Lets a concrete producer raise events on the shared GuiEventBus, limited to the constants of one
 * key enum plus GlobalGuiEventKey. The constructor copies both enums into sets. Each triggerEvent
 * overload checks the key against those sets and throws IllegalArgumentException if it is in
 * neither. Otherwise it passes the event to the bus, first wrapping a bare key in an anonymous
 * GuiEvent.
 */
package nl.selvatec.eventbus;

import java.util.EnumSet;

public abstract class BaseGuiEventProducer implements GuiEventProducer{

    /**
     * Holds every constant of the subclass's key enum, and is what getEventKeys reports.
     */
    protected EnumSet<? extends GuiEventKey> keys;
    protected EnumSet<? extends GuiEventKey> globalKeys;

    protected BaseGuiEventProducer(Class<? extends Enum<? extends GuiEventKey>> keyClass) {
        // The raw Class cast lets EnumSet.allOf accept the wildcard enum type.
        keys = EnumSet.allOf((Class) keyClass);
        globalKeys = EnumSet.allOf(GlobalGuiEventKey.class);
    }

    public void triggerEvent(GuiEvent event) {
        // A null key is in neither set, so it is rejected here too.
        if (!keys.contains(event.getKey()) && !globalKeys.contains(event.getKey())) {
            throw new IllegalArgumentException("An event producer can only trigger events registered on that producer or global events");
        }
        GuiEventBus.getInstance().triggerEvent(event);
    }

    @Override
    public void triggerEvent(final GuiEventKey guiEventKey) {
        if (!keys.contains(guiEventKey) && !globalKeys.contains(guiEventKey)) {
            throw new IllegalArgumentException("An event producer can only trigger events registered on that producer or global events");
        }
        GuiEvent event = new GuiEvent() {

            @Override
            public GuiEventKey getKey() {
                return guiEventKey;
            }

            @Override
            public Object getContent() {
                // Calling getContent on an event triggered without content throws rather than
                // returning null.
                throw new UnsupportedOperationException("This event contains no additional content.");
            }
        };
        GuiEventBus.getInstance().triggerEvent(event);
    }

    @Override
    public void triggerEvent(final GuiEventKey guiEventKey, final Object content) {
        if (!keys.contains(guiEventKey) && !globalKeys.contains(guiEventKey)) {
            throw new IllegalArgumentException("An event producer can only trigger events registered on that producer or global events");
        }
        GuiEvent event = new GuiEvent() {

            @Override
            public GuiEventKey getKey() {
                return guiEventKey;
            }

            @Override
            public Object getContent() {
                return content;
            }
        };
        GuiEventBus.getInstance().triggerEvent(event);
    }

    @Override
    public GuiEventKey[] getEventKeys() {
        // Lists only the producer's own keys; global keys are accepted but not reported.
        return keys.toArray(new GuiEventKey[]{});
    }

}
