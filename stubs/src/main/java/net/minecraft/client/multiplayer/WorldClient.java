// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.multiplayer;

import net.minecraft.client.Minecraft;
import net.minecraft.entity.Entity;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;

/** The client's view of a world. It shares the server world's entities and biomes, standing in for their sync. */
public class WorldClient extends World {
    /** The server sends the chunks this many chunks around the player. */
    private static final int VIEW_DISTANCE = 10;

    public WorldClient(World shared) {
        super(shared);
    }

    public boolean func_175667_e(BlockPos pos) {
        Entity player = Minecraft.func_71410_x().field_71439_g;
        return player != null
                && Math.abs((pos.func_177958_n() >> 4) - ((int) Math.floor(player.field_70165_t) >> 4)) <= VIEW_DISTANCE
                && Math.abs((pos.func_177952_p() >> 4) - ((int) Math.floor(player.field_70161_v) >> 4)) <= VIEW_DISTANCE;
    }
}
