// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.item;

import net.minecraft.block.Block;
import net.minecraft.init.Blocks;

public class ItemStack {
    public static final ItemStack field_190927_a = new ItemStack((Item) null);

    private final Item item;
    private final Block block;

    public ItemStack(Item item) {
        this.item = item;
        this.block = null;
    }

    public ItemStack(Block block) {
        this.item = null;
        this.block = block;
    }

    public boolean func_190926_b() {
        // The game also treats a count of zero as empty.
        return item == null && (block == null || block == Blocks.field_150350_a);
    }
}
