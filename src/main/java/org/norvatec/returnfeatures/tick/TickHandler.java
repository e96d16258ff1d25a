/*
 * Holds the server-side tick state in static fields: a target TPS, a frozen flag, pending step
 * ticks and a timed sprint. Each setter clamps or resets its value, then pushes the whole state to
 * every client through syncToClients. onServerTick runs at the start of each server tick and does
 * four things: it counts sprints and steps down, holds the saved world time while frozen, blocks
 * non-player entities while frozen, and sleeps to slow the tick rate. The block-event handlers
 * cancel neighbor updates and deny crop growth under the same frozen test: frozen, no step ticks
 * left, and not sprinting.
 */
package org.norvatec.returnfeatures.tick;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.eventhandler.Event;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.norvatec.returnfeatures.network.NetworkHandler;
import org.norvatec.returnfeatures.network.PacketTickSync;

public class TickHandler {
    /**
     * Clamped to 0.1–1000 by setTargetTPS. Only values below 20 change server timing here; values
     * above 20 act through the client timer factor alone.
     */
    private static float targetTPS = 20.0f;
    private static boolean isFrozen = false;

    /**
     * Ticks still allowed to run while frozen. onServerTick decrements it once per tick, and
     * freezing resets it to zero.
     */
    private static int stepTicksRemaining = 0;

    private static boolean isSprinting = false;
    private static int sprintTicksRemaining = 0;
    /**
     * Wall-clock start time and requested length, read when the sprint ends to report the measured
     * rate.
     */
    private static long sprintStartTime = 0;
    private static int totalSprintTicks = 0;

    /**
     * A value of -1 means no time has been saved, and onServerTick restores the time only when it
     * differs from -1. One value serves every world, so each loop over the worlds leaves it
     * holding the last world's time.
     */
    private static long savedWorldTime = -1;

    public static float getTargetTPS() {
        return targetTPS;
    }

    public static void setTargetTPS(float tps) {
        // Example: 0 becomes 0.1, 5000 becomes 1000, and 12.5 stays 12.5.
        targetTPS = Math.max(0.1f, Math.min(1000f, tps));
        syncToClients();
    }

    public static boolean isFrozen() {
        return isFrozen;
    }

    public static void setFrozen(boolean frozen) {
        // Freezing drops any pending step ticks so the freeze takes hold at once; unfreezing
        // leaves the count as it is.
        isFrozen = frozen;
        if (frozen) {
            stepTicksRemaining = 0;
        }
        // Game rules and entity flags change immediately rather than on the next onServerTick, and
        // only then are clients sent the new state.
        applyGameRules(frozen);
        updateServerEntities(frozen);
        syncToClients();
    }

    public static boolean isSprinting() {
        return isSprinting;
    }

    public static int getStepTicksRemaining() {
        return stepTicksRemaining;
    }

    public static void addStepTicks(int ticks) {
        // Steps add up: two calls of 10 leave 20 pending ticks. Only onServerTick consumes them,
        // and only while frozen.
        stepTicksRemaining += ticks;
        syncToClients();
    }

    /**
     * With ticks of 0 or less, isSprinting stays true with no countdown, so the sprint lasts until
     * stopSprint is called.
     */
    public static void startSprint(int ticks) {
        isSprinting = true;
        sprintTicksRemaining = ticks;
        totalSprintTicks = ticks;
        sprintStartTime = System.currentTimeMillis();
        syncToClients();
    }

    public static void stopSprint() {
        isSprinting = false;
        sprintTicksRemaining = 0;
        syncToClients();
    }

    public static void syncToClients() {
        try {
            // Any exception from sending is swallowed, so the server-side change stands even if no
            // packet goes out.
            NetworkHandler.INSTANCE.sendToAll(new PacketTickSync(
                    isFrozen, targetTPS, isSprinting, stepTicksRemaining));
        } catch (Exception e) {
        }
    }

    private static void applyGameRules(boolean frozen) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) return;

        // Applied to every loaded world. Freezing sets random tick speed to 0 and turns fire
        // ticking off; unfreezing writes 3 and true rather than restoring earlier values.
        for (WorldServer world : server.field_71305_c) {
            if (world == null || world.func_82736_K() == null) continue;

            world.func_82736_K().func_82764_b("randomTickSpeed", frozen ? "0" : "3");
            world.func_82736_K().func_82764_b("doFireTick", frozen ? "false" : "true");

            // Remember the time of day so it can be held while frozen
            if (frozen) {
                savedWorldTime = world.func_72820_D();
            }
        }
    }

    private static void updateServerEntities(boolean frozen) {
        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) return;

        for (WorldServer world : server.field_71305_c) {
            if (world == null) continue;

            for (int i = 0; i < world.field_72996_f.size(); i++) {
                Entity entity = world.field_72996_f.get(i);
                // Players are skipped so they can still move while the world is frozen.
                if (entity != null && !(entity instanceof EntityPlayer)) {
                    entity.updateBlocked = frozen;
                }
            }
        }
    }

    @SubscribeEvent(priority = EventPriority.HIGHEST)
    public void onNeighborNotify(BlockEvent.NeighborNotifyEvent event) {
        // Cancelling neighbor notifications while frozen stops block updates from spreading; steps
        // and sprints let them through.
        if (isFrozen && stepTicksRemaining <= 0 && !isSprinting && event.isCancelable()) {
            event.setCanceled(true);
        }
    }

    @SubscribeEvent
    public void onCropGrow(BlockEvent.CropGrowEvent.Pre event) {
        if (isFrozen && stepTicksRemaining <= 0 && !isSprinting) {
            event.setResult(Event.Result.DENY);
        }
    }

    @SubscribeEvent
    public void onServerTick(TickEvent.ServerTickEvent event) {
        // Only the START phase is handled, so the sleep at the end happens before the rest of the
        // tick runs.
        if (event.phase != TickEvent.Phase.START) return;

        MinecraftServer server = FMLCommonHandler.instance().getMinecraftServerInstance();
        if (server == null) return;

        if (isSprinting && sprintTicksRemaining > 0) {
            sprintTicksRemaining--;
            if (sprintTicksRemaining == 0) {
                long durationMs = System.currentTimeMillis() - sprintStartTime;
                // Example: 200 ticks over 4000 ms gives 200 / 4.0 = 50.0 TPS.
                float realTPS = totalSprintTicks / (durationMs / 1000f);
                isSprinting = false;
                syncToClients();
                String msg = TextFormatting.GREEN + "Sprint finished: " + totalSprintTicks + " ticks in " + String.format("%.2f", durationMs / 1000f) + "s (" + String.format("%.1f", realTPS) + " TPS)";
                server.func_184103_al().func_148539_a(new TextComponentString(msg));
            }
        }

        // This is computed after the sprint countdown but before the step decrement, so the tick
        // that uses the last step still runs unfrozen. With 1 step left, currentlyFrozen is false,
        // the count drops to 0, and the freeze resumes on the next tick.
        boolean currentlyFrozen = isFrozen && stepTicksRemaining <= 0 && !isSprinting;

        if (isFrozen && stepTicksRemaining > 0) {
            stepTicksRemaining--;
            if (stepTicksRemaining == 0) {
                // Clients hear only when the steps run out, not on each decrement.
                syncToClients();
            }
        }

        for (WorldServer world : server.field_71305_c) {
            if (world == null) continue;

            if (currentlyFrozen) {
                if (savedWorldTime != -1) {
                    // Writing the saved time back every tick keeps the time of day from advancing.
                    world.func_72877_b(savedWorldTime);
                }

                for (int i = 0; i < world.field_72996_f.size(); i++) {
                    Entity entity = world.field_72996_f.get(i);
                    if (entity != null && !(entity instanceof EntityPlayer)) {
                        entity.updateBlocked = true;
                    }
                }
            } else {
                // Steps and sprints carry the held time along with them.
                savedWorldTime = world.func_72820_D();
                for (int i = 0; i < world.field_72996_f.size(); i++) {
                    Entity entity = world.field_72996_f.get(i);
                    if (entity != null && !(entity instanceof EntityPlayer)) {
                        if (entity.updateBlocked) {
                            entity.updateBlocked = false;
                        }
                    }
                }
            }
        }

        // Slow the server below 20 TPS by sleeping the extra time on top of the standard 50 ms tick
        if (!isSprinting && targetTPS != 20.0f && targetTPS > 0 && targetTPS < 20f) {
            // Example: at 10 TPS targetMs is 100, so the thread sleeps 50 ms on top of the normal
            // 50 ms; at 0.1 TPS it sleeps 9950 ms. Sprints skip the sleep entirely.
            long targetMs = (long) (1000f / targetTPS);
            long standardMs = 50;
            if (targetMs > standardMs) {
                try {
                    Thread.sleep(targetMs - standardMs);
                } catch (InterruptedException ignored) {
                }
            }
        }
    }
}
