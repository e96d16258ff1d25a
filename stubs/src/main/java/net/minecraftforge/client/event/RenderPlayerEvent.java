// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.client.event;

import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted for a player drawn, around its RenderLivingEvents, at its place relative to the viewer. */
public class RenderPlayerEvent extends Event {
    /**
     * No renderer or partial tick, and not a PlayerEvent as in Forge.
     */
    private final EntityPlayer player;
    private final double x, y, z;

    public RenderPlayerEvent(EntityPlayer player, double x, double y, double z) {
        this.player = player;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public EntityPlayer getEntityPlayer() {
        return player;
    }

    public double getX() {
        return x;
    }

    public double getY() {
        return y;
    }

    public double getZ() {
        return z;
    }

    @Cancelable
    public static class Pre extends RenderPlayerEvent {
        public Pre(EntityPlayer player, double x, double y, double z) {
            super(player, x, y, z);
        }
    }

    public static class Post extends RenderPlayerEvent {
        public Post(EntityPlayer player, double x, double y, double z) {
            super(player, x, y, z);
        }
    }
}
