// Stand-in for the Bukkit API (Minecraft server 1.12): listeners' @EventHandler methods, and calling them;
// an event reaches each handler whose parameter type it is an instance of.
package org.bukkit.plugin;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;

import org.bukkit.Bukkit;
import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;

public class PluginManager {
    private final List<Handler> handlers = new ArrayList<>();

    public void registerEvents(Listener listener, Plugin plugin) {
        // Only methods declared in the listener's own class are found here, while Bukkit also
        // takes public ones it inherits.
        for (Method method : listener.getClass().getDeclaredMethods()) {
            if (method.isAnnotationPresent(EventHandler.class) && method.getParameterCount() == 1) {
                method.setAccessible(true);
                handlers.add(new Handler(plugin, listener, method));
            }
        }
    }

    public void callEvent(Event event) {
        // Handlers run in the order registered, without Bukkit's sorting by EventPriority or its
        // ignoreCancelled skip.
        for (Handler handler : new ArrayList<>(handlers)) {
            if (handler.method.getParameterTypes()[0].isInstance(event)) {
                try {
                    handler.method.invoke(handler.listener, event);
                } catch (InvocationTargetException e) {
                    Throwable cause = e.getCause();
                    Bukkit.getServer().log("Could not pass event " + event.getClass().getSimpleName() + " to "
                            + handler.listener.getClass().getName() + ": " + cause + " at " + cause.getStackTrace()[0]);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        }
    }

    /** Drops the handlers of a plug-in (when it is disabled) or of one listener. */
    public void unregister(Object pluginOrListener) {
        handlers.removeIf(handler -> handler.plugin == pluginOrListener || handler.listener == pluginOrListener);
    }

    private static final class Handler {
        private final Plugin plugin;
        private final Listener listener;
        private final Method method;

        Handler(Plugin plugin, Listener listener, Method method) {
            this.plugin = plugin;
            this.listener = listener;
            this.method = method;
        }
    }
}
