// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.init;

import net.minecraft.block.Block;
import net.minecraft.util.ResourceLocation;

public class Blocks {
    public static final Block field_150350_a = Block.field_149771_c.func_82594_a(new ResourceLocation("air"));
    public static final Block field_150349_c = Block.field_149771_c.func_82594_a(new ResourceLocation("grass"));
}
