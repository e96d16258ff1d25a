// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

import net.minecraft.util.math.BlockPos;

public class WorldServer extends World {
    /** Structures by position, each with its name. */
    private final Map<BlockPos, String> structures = new HashMap<>();

    /** One tick of the world: the time of day moves on. */
    public void func_72835_b() {
        worldTime++;
    }

    public void addStructure(String name, BlockPos pos) {
        structures.put(pos, name);
    }

    /** The structure of that name nearest to (x, z), or null. */
    public BlockPos findNearestStructure(String name, double x, double z) {
        BlockPos nearest = null;
        double best = Double.MAX_VALUE;
        for (Map.Entry<BlockPos, String> structure : structures.entrySet()) {
            double dx = structure.getKey().func_177958_n() - x, dz = structure.getKey().func_177952_p() - z;
            if (structure.getValue().equals(name) && dx * dx + dz * dz < best) {
                best = dx * dx + dz * dz;
                nearest = structure.getKey();
            }
        }
        return nearest;
    }
}
