// Stand-in for Forge 47 (not the real Forge): a capability's identity.
package net.minecraftforge.common.capabilities;

public class Capability<T> {
}
