// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.event.world;

import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

public class BlockEvent extends Event {
    /** A block tells its neighbours it changed; canceling keeps them from hearing it. */
    @Cancelable
    public static class NeighborNotifyEvent extends BlockEvent {
    }

    public static class CropGrowEvent extends BlockEvent {
        /** Not cancelable: a DENY result keeps the crop from growing this time. */
        public static class Pre extends CropGrowEvent {
        }
    }
}
