/*
 * Starts the NetBeans module system, adds one listener that prints whatever reaches it, and drives
 * it from a producer whose only own key is ARGUMENT.
 */
package nl.selvatec.eventbus.example;

import nl.selvatec.eventbus.BaseGuiEventProducer;
import nl.selvatec.eventbus.GlobalGuiEventKey;
import nl.selvatec.eventbus.GuiEvent;
import nl.selvatec.eventbus.GuiEventBus;
import nl.selvatec.eventbus.GuiEventKey;
import nl.selvatec.eventbus.GuiEventListener;
import org.netbeans.core.startup.Main;

// Sends one event for each argument, a global one and a refused one.
public class Example {

    enum ExampleKey implements GuiEventKey {
        ARGUMENT;

        @Override
        public String getKey() {
            return toString();
        }
    }

    static class ExampleProducer extends BaseGuiEventProducer {

        ExampleProducer() {
            super(ExampleKey.class);
        }
    }

    public static void main(String[] args) {
        // Has to run before events are sent, since delivery checks the listener's module name
        // against the installed modules.
        Main.getModuleSystem();
        GuiEventBus.addListener(new GuiEventListener<Object>() {

            @Override
            public void onEvent(GuiEvent<Object> event) {
                System.out.println("Received " + event.getKey().getKey() + ": " + event.getContent());
            }

            @Override
            public boolean listensTo(GuiEventKey key) {
                // Accepts every key, so each event this producer is allowed to send gets printed.
                return true;
            }

            @Override
            public String getModuleName() {
                return "Selvatec Event Bus";
            }
        });
        ExampleProducer producer = new ExampleProducer();
        for (String arg : args) {
            producer.triggerEvent(ExampleKey.ARGUMENT, arg);
        }
        // Accepted even though ExampleKey lacks it, because global keys are open to every
        // producer.
        producer.triggerEvent(GlobalGuiEventKey.SELECTION_CHANGED, "example selection");
        try {
            // This key belongs to neither set, so the producer throws IllegalArgumentException and
            // nothing is delivered.
            producer.triggerEvent(() -> "UNKNOWN");
        } catch (IllegalArgumentException e) {
            System.out.println("Refused: " + e.getMessage());
        }
    }
}
