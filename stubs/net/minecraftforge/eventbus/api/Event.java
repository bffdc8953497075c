// Stand-in for Forge 47 (not the real Forge): something posted on an event bus.
package net.minecraftforge.eventbus.api;

public class Event {
}
