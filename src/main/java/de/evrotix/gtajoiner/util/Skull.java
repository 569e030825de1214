/*
 * Builds a player head item that shows the skin texture at a URL: the URL goes into a small JSON
 * object, Base64-encoded, as the textures property of a new game profile, which reflection then
 * writes into the head meta's field profile.
 */
package de.evrotix.gtajoiner.util;

import com.mojang.authlib.GameProfile;
import com.mojang.authlib.properties.Property;

import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.UUID;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.SkullMeta;

public class Skull {

	// A player head with the texture of that url; the profile's id comes from the url, so two heads of one url are equal
	public static ItemStack getCustomSkull(String url) {
		// Damage value 3 selects the player-head form of the skull item.
		ItemStack head = new ItemStack(Material.SKULL_ITEM, 1, (short) 3);
		SkullMeta headMeta = (SkullMeta) head.getItemMeta();
		GameProfile profile = new GameProfile(UUID.nameUUIDFromBytes(url.getBytes(StandardCharsets.UTF_8)), null);
		byte[] encodedData = Base64.getEncoder().encode(String.format("{textures:{SKIN:{url:\"%s\"}}}", url).getBytes(StandardCharsets.UTF_8));
		profile.getProperties().put("textures", new Property("textures", new String(encodedData, StandardCharsets.UTF_8)));
		try {
			Field profileField = headMeta.getClass().getDeclaredField("profile");
			profileField.setAccessible(true);
			profileField.set(headMeta, profile);
		} catch (NoSuchFieldException | IllegalAccessException e) {
			// Then the head comes back without a texture.
			e.printStackTrace();
		}
		head.setItemMeta(headMeta);
		return head;
	}

}
