// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.item;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

public class Item {
    public static final RegistryNamespaced<ResourceLocation, Item> field_150901_e = new RegistryNamespaced<>();

    static {
        // Only four items are registered here.
        for (String name : new String[]{"iron_sword", "map", "ender_eye", "diamond"}) {
            field_150901_e.func_82595_a(new ResourceLocation(name), new Item());
        }
    }
}
