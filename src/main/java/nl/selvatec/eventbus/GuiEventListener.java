package nl.selvatec.eventbus;

public interface GuiEventListener<C> {

    /**
     * Called only for keys this listener accepts, while its module is enabled.
     */
    void onEvent(GuiEvent<C> event);

    // Tested against a key as opposed to an event.
    boolean listensTo(GuiEventKey key);

    // Matched against the display name of a module; renaming the module
    // breaks the match.
    String getModuleName();
}
