// Stand-in for the Bukkit API (Minecraft server 1.12): an event; the server honours a cancelled one.
package org.bukkit.event;

public class Event {
    private boolean cancelled;

    public boolean isCancelled() {
        return cancelled;
    }

    public void setCancelled(boolean cancel) {
        cancelled = cancel;
    }
}
