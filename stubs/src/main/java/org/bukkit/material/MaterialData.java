// Stand-in for the Bukkit API (Minecraft server 1.12): the data of a block.
package org.bukkit.material;

public class MaterialData {
}
