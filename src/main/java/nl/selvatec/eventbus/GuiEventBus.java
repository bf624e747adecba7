/*
 * Delivers events to GuiEventListener instances, taken both from those added through addListener
 * and from the default Lookup. Each listener is gated separately. Its getModuleName must equal the
 * display name of a known module, that module must be enabled, and listensTo must accept the event
 * key. The module map is built when the singleton is created and rebuilt whenever the default
 * Lookup's set of ModuleInfo changes.
 */
package nl.selvatec.eventbus;

import java.util.HashMap;
import java.util.Map;

import org.openide.modules.ModuleInfo;
import org.openide.util.Lookup;
import org.openide.util.LookupEvent;
import org.openide.util.LookupListener;
import org.openide.util.lookup.AbstractLookup;
import org.openide.util.lookup.InstanceContent;
import org.openide.util.lookup.ProxyLookup;

public class GuiEventBus {

    private static GuiEventBus instance;
    private static final InstanceContent lookupContent = new InstanceContent();
    /**
     * Merges listeners added here with those registered in the default Lookup.
     */
    private static final Lookup listenerLookup = new ProxyLookup(new AbstractLookup(lookupContent), Lookup.getDefault());
    private static final Lookup.Result<ModuleInfo> modules = Lookup.getDefault().lookupResult(ModuleInfo.class);
    private static Map<String, ModuleInfo> moduleInfoMap;

    static {
        modules.addLookupListener(new LookupListener() {

            public void resultChanged(LookupEvent ev) {
                initializeModuleInformation();
            }
        });
    }

    private GuiEventBus() {
        initializeModuleInformation();
    }

    private static void initializeModuleInformation() {
        // A fresh map replaces the old one; when two modules share a display name, the one
        // iterated last wins.
        moduleInfoMap = new HashMap<String, ModuleInfo>();
        for (ModuleInfo info : modules.allInstances()) {
            moduleInfoMap.put(info.getDisplayName(), info);
        }
    }

    static GuiEventBus getInstance() {
        if (instance == null) {
            instance = new GuiEventBus();
        }
        return instance;
    }

    void triggerEvent(GuiEvent event) {
        for (GuiEventListener listener : listenerLookup.lookupAll(GuiEventListener.class)) {
            // A listener whose module name matches no module is skipped without any error.
            if (moduleInfoMap.containsKey(listener.getModuleName())) {
                ModuleInfo info = moduleInfoMap.get(listener.getModuleName());
                if (info.isEnabled() && listener.listensTo(event.getKey())) {
                    listener.onEvent(event);
                }
            }
        }
    }

    public static void addListener(GuiEventListener listener) {
        lookupContent.add(listener);
    }

    public static void removeListener(GuiEventListener listener) {
        lookupContent.remove(listener);
    }
}
