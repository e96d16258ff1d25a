// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.renderer;

import net.minecraft.item.ItemStack;

/** Items draw nothing here. */
public class RenderItem {
    public void func_180450_b(ItemStack stack, int x, int y) {
    }
}
