// Stand-in for Minecraft 1.20.1 (not the real game): the items by id, filled at registration.
package net.minecraft.core.registries;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.item.Item;

public class BuiltInRegistries {
    public static final Map<String, Item> f_257033_ = new LinkedHashMap<>();
}
