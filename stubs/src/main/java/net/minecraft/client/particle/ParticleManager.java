// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.particle;

import java.util.ArrayDeque;

/** The particles on screen, in four layers of two queues. */
public class ParticleManager {
    @SuppressWarnings("unchecked")
    private final ArrayDeque<Particle>[][] field_78876_b = new ArrayDeque[4][2];

    public ParticleManager() {
        for (ArrayDeque<Particle>[] layer : field_78876_b) {
            for (int i = 0; i < layer.length; i++) layer[i] = new ArrayDeque<>();
        }
    }

    public void addEffect(Particle particle) {
        field_78876_b[0][1].add(particle);
    }
}
