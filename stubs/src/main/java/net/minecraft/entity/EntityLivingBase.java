// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.entity;

import net.minecraft.entity.ai.attributes.AbstractAttributeMap;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.world.World;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.entity.living.LivingEvent;

public abstract class EntityLivingBase extends Entity {
    public float field_184619_aG, field_70721_aZ, field_184618_aE;
    public float field_70761_aq, field_70760_ar;
    public float field_70759_as, field_70758_at;
    private final AbstractAttributeMap attributeMap = new AbstractAttributeMap();

    public EntityLivingBase(World world) {
        super(world);
        // Only max health is registered here; the game also registers knockback resistance,
        // movement speed, armor and armor toughness.
        attributeMap.func_111150_b(SharedMonsterAttributes.field_111267_a);
    }

    public AbstractAttributeMap func_110140_aT() {
        return attributeMap;
    }

    public IAttributeInstance func_110148_a(IAttribute attribute) {
        return attributeMap.func_111151_a(attribute);
    }

    /** Forge posts LivingUpdateEvent first; canceling it skips the update. */
    @Override
    public void func_70071_h_() {
        if (MinecraftForge.EVENT_BUS.post(new LivingEvent.LivingUpdateEvent(this))) return;
        super.func_70071_h_();
    }
}
