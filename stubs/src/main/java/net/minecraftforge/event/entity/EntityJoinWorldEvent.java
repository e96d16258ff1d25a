// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.event.entity;

import net.minecraft.entity.Entity;
import net.minecraftforge.fml.common.eventhandler.Cancelable;

@Cancelable
public class EntityJoinWorldEvent extends EntityEvent {
    /**
     * Carries no world, unlike Forge's.
     */
    public EntityJoinWorldEvent(Entity entity) {
        super(entity);
    }
}
