// Stand-in for Forge 47 (not the real Forge): suppliers resolved when their registry's
// RegisterEvent is posted on the bus it is attached to.
package net.minecraftforge.registries;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.function.Supplier;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.minecraftforge.eventbus.api.IEventBus;

public class DeferredRegister<T> {
    private final ResourceKey<T> registryKey;
    private final String modid;
    private final Map<RegistryObject<T>, Supplier<? extends T>> entries = new LinkedHashMap<>();

    private DeferredRegister(ResourceKey<T> registryKey, String modid) {
        this.registryKey = registryKey;
        this.modid = modid;
    }

    public static <T> DeferredRegister<T> create(ResourceKey<T> registryKey, String modid) {
        return new DeferredRegister<>(registryKey, modid);
    }

    /**
     * Neither a repeated name nor a call after the RegisterEvent has fired is refused here, while
     * Forge throws in both cases.
     */
    @SuppressWarnings("unchecked")
    public <I extends T> RegistryObject<I> register(String name, Supplier<? extends I> supplier) {
        RegistryObject<I> object = new RegistryObject<>(modid + ":" + name);
        entries.put((RegistryObject<T>) object, supplier);
        return object;
    }

    public void register(IEventBus bus) {
        bus.addListener(RegisterEvent.class, event -> {
            if (event.getRegistryKey() != registryKey) {
                return;
            }
            entries.forEach((object, supplier) -> {
                T value = supplier.get();
                String id = object.id;
                if (value instanceof Item item) {
                    item.id = id;
                    BuiltInRegistries.f_257033_.put(id, item);
                } else if (value instanceof Block block) {
                    block.id = id;
                }
                object.value = value;
                event.entries.put(id, value);
            });
        });
    }
}
