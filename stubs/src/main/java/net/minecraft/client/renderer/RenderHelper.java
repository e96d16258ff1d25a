// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.renderer;

/** Lighting draws nothing here. */
public class RenderHelper {
    public static void func_74520_c() {
    }

    public static void func_74518_a() {
    }
}
