/*
 * Event keys that any BaseGuiEventProducer may trigger, keyed by constant name.
 */
package nl.selvatec.eventbus;

public enum GlobalGuiEventKey implements GuiEventKey {
    SELECTION_CHANGED,
    INCOMING_JMS_MESSAGE;


    @Override
    public String getKey() {
        return toString();
    }

}
