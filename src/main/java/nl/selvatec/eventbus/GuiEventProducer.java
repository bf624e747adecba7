/*
 * Contract for sources that raise bus events, with or without content.
 */
package nl.selvatec.eventbus;

public interface GuiEventProducer { 

    GuiEventKey[] getEventKeys();

    void triggerEvent(GuiEventKey guiEventKey);

    void triggerEvent(GuiEventKey guiEventKey, Object content);

}
