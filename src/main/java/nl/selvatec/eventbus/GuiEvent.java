/*
 * An event passed through the bus: its key plus optional typed content.
 */
package nl.selvatec.eventbus;

public interface GuiEvent<E> {

    GuiEventKey getKey();

    E getContent();

    
}
