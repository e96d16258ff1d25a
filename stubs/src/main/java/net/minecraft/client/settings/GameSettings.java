// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.settings;

import org.lwjgl.input.Keyboard;

public class GameSettings {
    public final KeyBinding field_74321_H = new KeyBinding(Keyboard.KEY_TAB);
    public int field_151451_c = 12;
}
