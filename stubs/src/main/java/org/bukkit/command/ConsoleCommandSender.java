// Stand-in for the Bukkit API (Minecraft server 1.12): the server's console.
package org.bukkit.command;

import org.bukkit.Bukkit;

public class ConsoleCommandSender implements CommandSender {
    @Override
    public void sendMessage(String message) {
        Bukkit.getServer().log("[console] " + message);
    }
}
