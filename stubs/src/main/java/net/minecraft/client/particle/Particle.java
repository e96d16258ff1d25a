// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.particle;

import net.minecraft.world.World;

public class Particle {
    public double field_187126_b, field_187127_c, field_187128_d;
    public double field_187123_q, field_187124_r, field_187125_s;

    /**
     * Sets no size, colour or age here.
     */
    protected Particle(World world, double x, double y, double z) {
        field_187126_b = field_187123_q = x;
        field_187127_c = field_187124_r = y;
        field_187128_d = field_187125_s = z;
    }
}
