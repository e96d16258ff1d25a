// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.world.biome;

import java.util.List;
import java.util.Random;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

public class BiomeProvider {
    private final World world;

    public BiomeProvider(World world) {
        this.world = world;
    }

    /** Samples the square within range of (x, z) once a chunk and answers the nearest sample of one of the biomes, or null. */
    public BlockPos func_180630_a(int x, int z, int range, List<Biome> biomes, Random random) {
        BlockPos nearest = null;
        long nearestDistance = Long.MAX_VALUE;
        for (int dx = -range; dx <= range; dx += 16) {
            for (int dz = -range; dz <= range; dz += 16) {
                BlockPos pos = new BlockPos(x + dx, 0, z + dz);
                long distance = (long) dx * dx + (long) dz * dz;
                if (distance < nearestDistance && biomes.contains(world.func_180494_b(pos))) {
                    nearest = pos;
                    nearestDistance = distance;
                }
            }
        }
        return nearest;
    }
}
