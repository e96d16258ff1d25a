// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.command;

import net.minecraft.entity.Entity;
import net.minecraft.util.text.ITextComponent;

public interface ICommandSender {
    void func_145747_a(ITextComponent component);

    /** The entity behind the sender, or null for the console. */
    Entity func_174793_f();
}
