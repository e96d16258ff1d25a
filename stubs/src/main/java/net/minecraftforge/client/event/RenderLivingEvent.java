// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.client.event;

import net.minecraft.entity.EntityLivingBase;
import net.minecraftforge.fml.common.eventhandler.Cancelable;
import net.minecraftforge.fml.common.eventhandler.Event;

/** Posted for every living entity drawn, players included, at its place relative to the viewer. */
public class RenderLivingEvent<T extends EntityLivingBase> extends Event {
    private final T entity;
    private final double x, y, z;

    /**
     * Takes no renderer or partial tick, unlike Forge's constructor.
     */
    public RenderLivingEvent(T entity, double x, double y, double z) {
        this.entity = entity;
        this.x = x;
        this.y = y;
        this.z = z;
    }

    public T getEntity() {
        return entity;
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
    public static class Pre<T extends EntityLivingBase> extends RenderLivingEvent<T> {
        public Pre(T entity, double x, double y, double z) {
            super(entity, x, y, z);
        }
    }

    public static class Post<T extends EntityLivingBase> extends RenderLivingEvent<T> {
        public Post(T entity, double x, double y, double z) {
            super(entity, x, y, z);
        }
    }
}
