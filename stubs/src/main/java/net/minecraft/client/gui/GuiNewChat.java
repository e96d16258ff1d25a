// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.text.ITextComponent;

/** The chat the player sees: every line printed, oldest first. */
public class GuiNewChat {
    public final List<ITextComponent> lines = new ArrayList<>();

    public void func_146227_a(ITextComponent component) {
        lines.add(component);
    }
}
