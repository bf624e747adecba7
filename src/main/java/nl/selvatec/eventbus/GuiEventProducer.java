package nl.selvatec.eventbus;

public interface GuiEventProducer { 

	public abstract GuiEventKey[] getEventKeys();

	public abstract void triggerEvent(GuiEventKey guiEventKey);

	public abstract void triggerEvent(GuiEventKey guiEventKey, Object content);

}
