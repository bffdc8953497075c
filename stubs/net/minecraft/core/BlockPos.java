// Stand-in for Minecraft 1.20.1 (not the real game): a block position.
package net.minecraft.core;

public record BlockPos(int m_123341_, int m_123342_, int m_123343_) {
    @Override
    public String toString() {
        return m_123341_ + " " + m_123342_ + " " + m_123343_;
    }
}
