package org.norvatec.returnfeatures.client;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.norvatec.returnfeatures.attribute.AttributeHandler;

/**
 * Applies GENERIC_SCALE to the render matrix before living entities and players are drawn, and
 * takes it off again after.
 */
@SideOnly(Side.CLIENT)
public class AttributeHandlerClient {

    @SubscribeEvent
    public void onRenderLivingPre(RenderLivingEvent.Pre<EntityLivingBase> event) {
        EntityLivingBase entity = event.getEntity();
        // Players get this event too, after RenderPlayerEvent.Pre has scaled them already.
        if (entity == null || entity instanceof EntityPlayer) return;

        AttributeHandler.ensureAttributesRegistered(entity);
        double scale = entity.func_110148_a(AttributeHandler.GENERIC_SCALE).func_111126_e();
        // Scale 1 changes nothing and non-positive values would collapse the model, so both are
        // skipped.
        if (scale != 1.0D && scale > 0) {
            scaleAt(event.getX(), event.getY(), event.getZ(), scale);
        }
    }

    @SubscribeEvent
    public void onRenderLivingPost(RenderLivingEvent.Post<EntityLivingBase> event) {
        EntityLivingBase entity = event.getEntity();
        if (entity == null || entity instanceof EntityPlayer) return;
        unscale(entity);
    }

    @SubscribeEvent
    public void onRenderPlayerPre(RenderPlayerEvent.Pre event) {
        EntityPlayer entityPlayer = event.getEntityPlayer();
        if (entityPlayer == null) return;

        AttributeHandler.ensureAttributesRegistered(entityPlayer);

        double scale = entityPlayer.func_110148_a(AttributeHandler.GENERIC_SCALE).func_111126_e();
        if (scale != 1.0D && scale > 0) {
            scaleAt(event.getX(), event.getY(), event.getZ(), scale);
        }
    }

    @SubscribeEvent
    public void onRenderPlayerPost(RenderPlayerEvent.Post event) {
        EntityPlayer entityPlayer = event.getEntityPlayer();
        if (entityPlayer == null) return;
        unscale(entityPlayer);
    }

    /**
     * Pushes the matrix, popped again by the Post handlers, and scales it about the entity's feet
     * at (x, y, z), so the entity stays where it stands and later draws are not scaled.
     */
    private static void scaleAt(double x, double y, double z, double scale) {
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b((float) x, (float) y, (float) z);
        GlStateManager.func_179152_a((float) scale, (float) scale, (float) scale);
        GlStateManager.func_179109_b((float) -x, (float) -y, (float) -z);
    }

    /**
     * Pops the matrix that scaleAt pushed, under the same condition as the Pre handlers.
     */
    private static void unscale(EntityLivingBase entity) {
        double scale = entity.func_110148_a(AttributeHandler.GENERIC_SCALE).func_111126_e();
        if (scale != 1.0D && scale > 0) {
            GlStateManager.func_179121_F();
        }
    }
}
