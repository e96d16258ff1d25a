// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.util;

/** The client's tick clock: its speed and the length of a tick in milliseconds. */
public class Timer {
    public float field_74278_d = 1.0F;
    public float field_194149_e;

    public Timer(float ticksPerSecond) {
        this.field_194149_e = 1000.0F / ticksPerSecond;
    }
}
