// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.util;

import org.lwjgl.input.Mouse;

public class MouseHelper {
    public void func_74372_a() {
        Mouse.setGrabbed(true);
    }

    public void func_74373_b() {
        Mouse.setGrabbed(false);
    }
}
