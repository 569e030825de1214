// Stand-in for the Bukkit API (Minecraft server 1.12): whoever sends a command.
package org.bukkit.command;

public interface CommandSender {
    void sendMessage(String message);
}
