// Stand-in for Minecraft 1.20.1 (not the real game): a player; what it is told is printed.
package net.minecraft.world.entity.player;

import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

public abstract class Player {
    private final Level level;
    private final String name;
    private final Inventory inventory;
    private final CompoundTag persistentData = new CompoundTag();
    public AbstractContainerMenu f_36096_;

    protected Player(Level level, String name, Inventory inventory) {
        this.level = level;
        this.name = name;
        this.inventory = inventory == null ? new Inventory(this) : inventory;
    }

    public Level m_9236_() {
        return level;
    }

    public Component m_7755_() {
        return Component.m_237113_(name);
    }

    public Inventory m_150109_() {
        return inventory;
    }

    public ItemStack m_21120_(InteractionHand hand) {
        return hand == InteractionHand.MAIN_HAND ? m_21205_() : m_21206_();
    }

    public ItemStack m_21205_() {
        return inventory.m_36056_();
    }

    public ItemStack m_21206_() {
        return inventory.f_35976_.get(0);
    }

    public CompoundTag getPersistentData() {
        return persistentData;
    }

    public void m_213846_(Component message) {
        // Prints to standard output; on a Minecraft server the message goes to the player's
        // client.
        System.out.println("[to " + name + "] " + message.getString());
    }

    public void m_5661_(Component message, boolean actionBar) {
        if (actionBar) {
            // Prints instead of showing the message above the hotbar.
            System.out.println("[action bar] " + message.getString());
        } else {
            m_213846_(message);
        }
    }
}
