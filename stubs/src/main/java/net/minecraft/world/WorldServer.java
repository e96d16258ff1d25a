// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.world;

public class WorldServer extends World {
    /** One tick of the world: the time of day moves on. */
    public void func_72835_b() {
        worldTime++;
    }
}
