// Stand-in for the Bukkit API (Minecraft server 1.12): a head's owner and game profile (the profile,
// with its texture, is set the way the server's own meta is reached, through its field "profile").
package org.bukkit.inventory.meta;

import java.util.Objects;

import com.mojang.authlib.GameProfile;

public class SkullMeta extends ItemMeta {
    private String owner;
    private GameProfile profile;

    public boolean setOwner(String name) {
        owner = name;
        return true;
    }

    @Override
    public boolean equals(Object o) {
        return super.equals(o) && Objects.equals(owner, ((SkullMeta) o).owner) && Objects.equals(profile, ((SkullMeta) o).profile);
    }

    @Override
    public int hashCode() {
        return Objects.hash(super.hashCode(), owner, profile);
    }
}
