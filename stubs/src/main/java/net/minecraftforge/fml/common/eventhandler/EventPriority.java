// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.fml.common.eventhandler;

/** Listeners run in this order. */
public enum EventPriority {
    HIGHEST, HIGH, NORMAL, LOW, LOWEST
}
