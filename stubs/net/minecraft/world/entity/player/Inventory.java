// Stand-in for Minecraft 1.20.1 (not the real game): 36 stacks (0-8 the hotbar) and the off hand.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.world.Container;
import net.minecraft.world.item.ItemStack;

public class Inventory implements Container {
    public final Player f_35978_;
    public final List<ItemStack> f_35974_ = new ArrayList<>(Collections.nCopies(36, ItemStack.f_41583_));
    public final List<ItemStack> f_35976_ = new ArrayList<>(Collections.nCopies(1, ItemStack.f_41583_));
    public int f_35977_;

    public Inventory(Player owner) {
        this.f_35978_ = owner;
    }

    public ItemStack m_36056_() {
        return f_35974_.get(f_35977_);
    }

    /** Puts the stack into the first empty slot; false when there is none. */
    public boolean m_36054_(ItemStack stack) {
        for (int i = 0; i < f_35974_.size(); i++) {
            if (f_35974_.get(i).m_41619_()) {
                f_35974_.set(i, stack);
                return true;
            }
        }
        return false;
    }

    @Override
    public ItemStack m_8020_(int index) {
        return index == 40 ? f_35976_.get(0) : f_35974_.get(index);
    }

    @Override
    public void m_6836_(int index, ItemStack stack) {
        if (index == 40) {
            f_35976_.set(0, stack);
        } else {
            f_35974_.set(index, stack);
        }
    }
}
