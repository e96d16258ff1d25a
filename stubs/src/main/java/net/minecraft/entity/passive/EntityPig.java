// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.entity.passive;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.World;

public class EntityPig extends EntityLivingBase {
    public EntityPig(World world) {
        super(world);
        func_70105_a(0.9F, 0.9F);
        field_70139_V = 0.9F * 0.85F;
    }
}
