// Stand-in for Mojang's authlib (a server library): a named, encoded property of a profile (a skin texture).
package com.mojang.authlib.properties;

public class Property {
    private final String name;
    private final String value;

    public Property(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
