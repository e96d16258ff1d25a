// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.event.world;

import net.minecraft.util.math.BlockPos;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {
    private final World world;
    private final BlockPos pos;

    public BlockEvent(World world, BlockPos pos) {
        this.world = world;
        this.pos = pos;
    }

    public World getWorld() {
        return world;
    }

    public BlockPos getPos() {
        return pos;
    }

    /** A block tells its neighbours it changed; canceling keeps them from hearing it. */
    @Cancelable
    public static class NeighborNotifyEvent extends BlockEvent {
        public NeighborNotifyEvent(World world, BlockPos pos) {
            super(world, pos);
        }
    }

    public static class CropGrowEvent extends BlockEvent {
        public CropGrowEvent(World world, BlockPos pos) {
            super(world, pos);
        }

        /** Not cancelable: a DENY result keeps the crop from growing this time. */
        public static class Pre extends CropGrowEvent {
            public Pre(World world, BlockPos pos) {
                super(world, pos);
            }
        }
    }
}
