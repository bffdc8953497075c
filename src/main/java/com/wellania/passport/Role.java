/*
 * Defines three player roles, each pairing a lookup name with a translation key for its display
 * text.
 */
package com.wellania.passport;

import net.minecraft.network.chat.Component;

public enum Role {
    POLICE("police", "role.police"),
    CITIZEN("citizen", "role.citizen"),
    BANDIT("bandit", "role.bandit");

    private final String name;
    private final String translationKey;

    Role(String name, String translationKey) {
        this.name = name;
        this.translationKey = translationKey;
    }

    public String getName() {
        return name;
    }

    public Component getDisplayName() {
        return Component.m_237115_(translationKey);
    }

    /**
     * Matching ignores case, so "Police" returns POLICE; unknown or null input returns null.
     */
    public static Role fromString(String name) {
        for (Role role : values()) {
            if (role.name.equalsIgnoreCase(name)) {
                return role;
            }
        }
        return null;
    }
}
