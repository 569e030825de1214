// Stand-in for Mojang's authlib (a server library): a profile's properties by name.
package com.mojang.authlib.properties;

import java.util.HashMap;

/**
 * One property per name; authlib's map keeps several.
 */
public class PropertyMap extends HashMap<String, Property> {
    private static final long serialVersionUID = 1L;
}
