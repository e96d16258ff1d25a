// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.entity;

import java.util.UUID;

import net.minecraft.command.ICommandSender;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.World;

public class Entity implements ICommandSender {
    public World field_70170_p;
    public int field_71093_bK;
    public double field_70165_t, field_70163_u, field_70161_v;
    public double field_70169_q, field_70167_r, field_70166_s;
    public double field_70159_w, field_70181_x, field_70179_y;
    public float field_70177_z, field_70125_A;
    public float field_70126_B, field_70127_C;
    public float field_70130_N = 0.6F;
    public float field_70131_O = 1.8F;
    /** Eye height; getEyeHeight reads it. */
    public float field_70139_V;
    public int field_70173_aa;
    /** Forge: while true, the world skips this entity's update. */
    public boolean updateBlocked;
    private final UUID entityUniqueID = UUID.randomUUID();

    public Entity(World world) {
        this.field_70170_p = world;
    }

    protected void func_70105_a(float width, float height) {
        this.field_70130_N = width;
        this.field_70131_O = height;
    }

    public float func_70047_e() {
        // The game returns height times 0.85; this field stays 0 unless a subclass sets it.
        return field_70139_V;
    }

    public UUID func_110124_au() {
        return entityUniqueID;
    }

    public String func_70005_c_() {
        return getClass().getSimpleName().replace("Entity", "");
    }

    public void setPosition(double x, double y, double z) {
        // Also sets the previous position, which the game's setPosition leaves alone, so no
        // movement is interpolated.
        field_70165_t = field_70169_q = x;
        field_70163_u = field_70167_r = y;
        field_70161_v = field_70166_s = z;
    }

    /** One tick: the entity moves by its motion. */
    public void func_70071_h_() {
        field_70173_aa++;
        field_70169_q = field_70165_t;
        field_70167_r = field_70163_u;
        field_70166_s = field_70161_v;
        field_70126_B = field_70177_z;
        field_70127_C = field_70125_A;
        field_70165_t += field_70159_w;
        field_70163_u += field_70181_x;
        field_70161_v += field_70179_y;
    }

    /** Looks from the eyes along the entity's yaw and pitch to the flat ground, whose top is at y 63. */
    public RayTraceResult func_174822_a(double blockReachDistance, float partialTicks) {
        // partialTicks is ignored; the game interpolates the eye position and look between ticks.
        double yaw = Math.toRadians(field_70177_z);
        double pitch = Math.toRadians(field_70125_A);
        double lookX = -Math.sin(yaw) * Math.cos(pitch);
        double lookY = -Math.sin(pitch);
        double lookZ = Math.cos(yaw) * Math.cos(pitch);
        double eyeY = field_70163_u + func_70047_e();
        double distance = lookY < 0 ? (eyeY - 64) / -lookY : Double.MAX_VALUE;
        if (distance > blockReachDistance) return new RayTraceResult(RayTraceResult.Type.MISS, null);
        return new RayTraceResult(RayTraceResult.Type.BLOCK, new BlockPos((int) Math.floor(field_70165_t + lookX * distance),
                63, (int) Math.floor(field_70161_v + lookZ * distance)));
    }

    @Override
    public void func_145747_a(ITextComponent component) {
    }

    @Override
    public Entity func_174793_f() {
        return this;
    }
}
