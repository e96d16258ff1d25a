// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.init;

import net.minecraft.item.Item;
import net.minecraft.util.ResourceLocation;

public class Items {
    public static final Item field_151040_l = Item.field_150901_e.func_82594_a(new ResourceLocation("iron_sword"));
    public static final Item field_151148_bJ = Item.field_150901_e.func_82594_a(new ResourceLocation("map"));
    public static final Item field_151061_bv = Item.field_150901_e.func_82594_a(new ResourceLocation("ender_eye"));
}
