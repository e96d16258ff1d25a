/*
 * Mirrors the server's tick state on the client and makes the freeze visible. updateState stores
 * the synced values and retunes the game timer through reflection. At the start of each unpaused
 * client tick, onClientTick blocks and pins non-player entities and particles while frozen, then
 * reapplies the timer. The render and sound handlers use the same frozen test: they hold living
 * entities' poses and mute sounds outside the player, master and music categories. Each reflected
 * field is looked up once in the static block and left null if neither name resolves, and each use
 * checks for null before touching it.
 */
package org.norvatec.returnfeatures.tick;

import java.lang.reflect.Field;
import java.util.ArrayDeque;
import java.util.Queue;

import net.minecraft.client.Minecraft;
import net.minecraft.client.audio.ISound;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.Particle;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.util.SoundCategory;
import net.minecraft.util.Timer;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class TickHandlerClient {
    /**
     * Written only by updateState. The defaults match the server's, so the client runs normally
     * until a sync arrives.
     */
    private static boolean isFrozen = false;
    private static float targetTPS = 20.0f;
    private static boolean isSprinting = false;
    private static int stepTicksRemaining = 0;

    /**
     * Null when no candidate name matched; the code below then skips that step instead of failing.
     */
    private static Field mcTimerField;
    private static Field timerSpeedField;
    private static Field tickLengthField;

    private static Field fxLayersField;
    private static Field particlePosXField;
    private static Field particlePosYField;
    private static Field particlePosZField;
    private static Field particlePrevPosXField;
    private static Field particlePrevPosYField;
    private static Field particlePrevPosZField;

    // Resolve private fields by their dev name first, then by their obfuscated name
    static {
        // Each loop tries the names in order and stops at the first that resolves. A failed lookup
        // throws, and the catch moves on to the next name.
        for (String name : new String[]{"timer", "field_71428_T"}) {
            try {
                mcTimerField = Minecraft.class.getDeclaredField(name);
                mcTimerField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }

        for (String name : new String[]{"timerSpeed", "field_74278_d"}) {
            try {
                timerSpeedField = Timer.class.getDeclaredField(name);
                timerSpeedField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }

        for (String name : new String[]{"tickLength", "field_194149_e"}) {
            try {
                tickLengthField = Timer.class.getDeclaredField(name);
                tickLengthField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }

        for (String name : new String[]{"fxLayers", "field_78876_b"}) {
            try {
                fxLayersField = ParticleManager.class.getDeclaredField(name);
                fxLayersField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }

        for (String name : new String[]{"posX", "field_187126_b"}) {
            try {
                particlePosXField = Particle.class.getDeclaredField(name);
                particlePosXField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }
        for (String name : new String[]{"posY", "field_187127_c"}) {
            try {
                particlePosYField = Particle.class.getDeclaredField(name);
                particlePosYField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }
        for (String name : new String[]{"posZ", "field_187128_d"}) {
            try {
                particlePosZField = Particle.class.getDeclaredField(name);
                particlePosZField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }

        for (String name : new String[]{"prevPosX", "field_187123_q"}) {
            try {
                particlePrevPosXField = Particle.class.getDeclaredField(name);
                particlePrevPosXField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }
        for (String name : new String[]{"prevPosY", "field_187124_r"}) {
            try {
                particlePrevPosYField = Particle.class.getDeclaredField(name);
                particlePrevPosYField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }
        for (String name : new String[]{"prevPosZ", "field_187125_s"}) {
            try {
                particlePrevPosZField = Particle.class.getDeclaredField(name);
                particlePrevPosZField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Receives the values the server sent and retunes the timer at once rather than waiting for
     * the next client tick.
     */
    public static void updateState(boolean frozen, float tps, boolean sprinting, int stepTicks) {
        isFrozen = frozen;
        targetTPS = tps;
        isSprinting = sprinting;
        stepTicksRemaining = stepTicks;
        applyClientTimer();
    }

    public static void applyClientTimer() {
        // Returns early without a client instance or a readable timer, leaving the timer
        // untouched.
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null) return;

        Timer timer = null;
        if (mcTimerField != null) {
            try {
                timer = (Timer) mcTimerField.get(mc);
            } catch (Exception ignored) {
            }
        }
        if (timer == null) return;

        // Example: targetTPS 10 gives a factor of 0.5, so the tick length becomes 50 / 0.5 = 100
        // ms, while a sprint forces 5.0, giving 10 ms ticks. When frozen with no steps left, the
        // factor is 1.0 (normal 50 ms ticks), because the freeze is enforced on entities rather
        // than through the timer.
        float speedFactor;
        if (isSprinting) {
            speedFactor = 5.0f;
        } else if (isFrozen && stepTicksRemaining <= 0) {
            speedFactor = 1.0f;
        } else {
            speedFactor = targetTPS / 20.0f;
        }

        if (timerSpeedField != null) {
            try {
                timerSpeedField.setFloat(timer, speedFactor);
            } catch (Exception ignored) {
            }
        }
        // The speedFactor > 0 check avoids dividing by zero. The server's lowest TPS of 0.1 gives
        // a factor of 0.005, which makes a tick length of 10000 ms.
        if (tickLengthField != null && speedFactor > 0) {
            try {
                tickLengthField.setFloat(timer, 50.0f / speedFactor);
            } catch (Exception ignored) {
            }
        }
    }

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        if (event.phase != TickEvent.Phase.START) return;

        Minecraft mc = Minecraft.func_71410_x();
        // Nothing runs without a client world or while the game is paused.
        if (mc == null || mc.field_71441_e == null || mc.func_147113_T()) return;

        WorldClient world = mc.field_71441_e;
        // Same rule as the server: a pending step or a sprint overrides the freeze.
        boolean shouldFreeze = isFrozen && stepTicksRemaining <= 0 && !isSprinting;

        // Players are skipped so the local player can still move and look around while everything
        // else is held.
        for (int i = 0; i < world.field_72996_f.size(); i++) {
            Entity entity = world.field_72996_f.get(i);
            if (entity == null || entity instanceof EntityPlayer) continue;

            // Set on every non-player entity each tick, so unfreezing clears the flag on the next
            // client tick.
            entity.updateBlocked = shouldFreeze;

            // Pin previous position/rotation to the current one so rendering does not interpolate
            if (shouldFreeze) {
                entity.field_70169_q = entity.field_70165_t;
                entity.field_70167_r = entity.field_70163_u;
                entity.field_70166_s = entity.field_70161_v;
                entity.field_70127_C = entity.field_70125_A;
                entity.field_70126_B = entity.field_70177_z;

                // Motion is zeroed and stays zero each frozen tick, whatever the entity held
                // before.
                entity.field_70159_w = 0;
                entity.field_70181_x = 0;
                entity.field_70179_y = 0;
            }
        }

        // Particles get the same pinning as entities: each previous position is set to the current
        // one through the reflected fields.
        if (shouldFreeze && mc.field_71452_i != null && fxLayersField != null) {
            try {
                @SuppressWarnings("unchecked")
                ArrayDeque<Particle>[][] fxLayers = (ArrayDeque<Particle>[][]) fxLayersField.get(mc.field_71452_i);
                if (fxLayers != null) {
                    // Walks a fixed 4 by 2 grid of queues. If the array is smaller, the index
                    // exception is caught and the remaining particles are skipped for this tick.
                    for (int i = 0; i < 4; i++) {
                        for (int j = 0; j < 2; j++) {
                            Queue<Particle> queue = fxLayers[i][j];
                            if (queue != null) {
                                for (Particle particle : queue) {
                                    if (particle != null) {
                                        // Each axis is copied only when both of its fields
                                        // resolved, so one missing field skips just that axis.
                                        if (particlePosXField != null && particlePrevPosXField != null)
                                            particlePrevPosXField.setDouble(particle, particlePosXField.getDouble(particle));
                                        if (particlePosYField != null && particlePrevPosYField != null)
                                            particlePrevPosYField.setDouble(particle, particlePosYField.getDouble(particle));
                                        if (particlePosZField != null && particlePrevPosZField != null)
                                            particlePrevPosZField.setDouble(particle, particlePosZField.getDouble(particle));
                                    }
                                }
                            }
                        }
                    }
                }
            } catch (Exception ignored) {
            }
        }

        // Reapplied on every tick, not only when a sync arrives, so the timer keeps the computed
        // factor.
        applyClientTimer();
    }

    @SubscribeEvent
    public void onRenderLiving(RenderLivingEvent.Pre<EntityLivingBase> event) {
        // Only non-player living entities are posed. The limb swing is zeroed, and the previous
        // body yaw, head yaw and pitch are copied from the current ones before rendering.
        if (isFrozen && stepTicksRemaining <= 0 && !isSprinting) {
            if (event.getEntity() instanceof EntityPlayer) return;

            EntityLivingBase living = event.getEntity();
            living.field_184619_aG = 0.0f;
            living.field_70721_aZ = 0.0f;
            living.field_184618_aE = 0.0f;

            // With the previous values equal to the current ones, any partial-tick blend yields
            // the same angle, so the pose does not drift between frames.
            living.field_70760_ar = living.field_70761_aq;
            living.field_70758_at = living.field_70759_as;
            living.field_70127_C = living.field_70125_A;
        }
    }

    @SubscribeEvent
    public void onPlaySound(PlaySoundEvent event) {
        // A sound is dropped by setting the result sound to null. Player, master and music sounds
        // still play, so the player's own actions and the music stay audible.
        if (isFrozen && stepTicksRemaining <= 0 && !isSprinting) {
            ISound sound = event.getSound();
            if (sound != null) {
                SoundCategory category = sound.func_184365_d();
                if (category != SoundCategory.PLAYERS &&
                        category != SoundCategory.MASTER &&
                        category != SoundCategory.MUSIC) {
                    event.setResultSound(null);
                }
            }
        }
    }
}
