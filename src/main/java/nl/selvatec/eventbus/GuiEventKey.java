package nl.selvatec.eventbus;

/**
 * Wrapper interface that allows enumeration as Key in a GuiEventBus event.
 */
public interface GuiEventKey {

    /**
     * GlobalGuiEventKey returns its enum constant name here.
     */
    String getKey();
}
