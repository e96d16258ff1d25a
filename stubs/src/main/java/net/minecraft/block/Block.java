// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.block;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Block {
    public static final RegistryNamespaced<ResourceLocation, Block> field_149771_c = new RegistryNamespaced<>();

    static {
        // Only four blocks, unlike the game's full registry.
        for (String name : new String[]{"air", "stone", "grass", "dirt"}) {
            field_149771_c.func_82595_a(new ResourceLocation(name), new Block());
        }
    }
}
