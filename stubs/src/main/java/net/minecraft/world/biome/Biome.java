// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.world.biome;

import net.minecraft.util.ResourceLocation;
import net.minecraft.util.registry.RegistryNamespaced;

/** A handful of the game's biomes. */
public class Biome {
    public static final RegistryNamespaced<ResourceLocation, Biome> field_185377_q = new RegistryNamespaced<>();

    public static final Biome PLAINS = register("plains");
    public static final Biome DESERT = register("desert");
    public static final Biome FOREST = register("forest");
    public static final Biome TAIGA = register("taiga");
    public static final Biome JUNGLE = register("jungle");
    public static final Biome OCEAN = register("ocean");

    private static Biome register(String name) {
        Biome biome = new Biome();
        field_185377_q.func_82595_a(new ResourceLocation(name), biome);
        return biome;
    }
}
