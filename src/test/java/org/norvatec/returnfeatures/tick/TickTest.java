/*
 * Tests /tick through chat commands, then watches the server world, the game rules, Forge events
 * and the client timer. A pig's age and the world time show whether server ticks ran, and the
 * player's age shows that players keep ticking. restore() stops any sprint, resets the rate to 20
 * TPS and freezes then unfreezes, then ticks twice before the next test. Rate changes reach the
 * client timer only on the client tick that follows the command.
 */
package org.norvatec.returnfeatures.tick;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.Arrays;
import java.util.List;

import net.minecraft.client.main.Main;
import net.minecraft.client.particle.Particle;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.util.SoundCategory;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.event.sound.PlaySoundEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.world.BlockEvent;
import net.minecraftforge.fml.common.eventhandler.Event;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.norvatec.returnfeatures.GameTest;

/** J4 (/tick), J6-J11: /tick typed into the chat, its effects on the server and, through the packet, the client. */
class TickTest extends GameTest {

    private static WorldServer world() {
        return server.field_71305_c[0];
    }

    private static EntityPig pig() {
        // The world must hold a pig, because get() throws otherwise.
        return (EntityPig) world().field_72996_f.stream().filter(e -> e instanceof EntityPig).findFirst().get();
    }

    private static String rule(String name) {
        return world().func_82736_K().getString(name);
    }

    @AfterEach
    void restore() {
        TickHandler.stopSprint();
        TickHandler.setTargetTPS(20);
        // Freezing clears pending steps.
        TickHandler.setFrozen(true);
        TickHandler.setFrozen(false);
        // Two ticks, because a rate change needs one tick on the server and one more to reach the
        // client timer.
        tick(2);
    }

    @Test
    void freezeHoldsNonPlayersTimeRulesEventsAndSoundsUnfreezeRestores() {
        assertTrue(say("/tick freeze").contains("The game is now frozen."));
        EntityPig pig = pig();
        int pigAge = pig.field_70173_aa, playerAge = mc.field_71439_g.field_70173_aa;
        long time = world().func_72820_D();
        // The nonzero values set here must read 0 after the frozen ticks.
        pig.field_70159_w = 0.3;
        pig.field_70721_aZ = 0.5F;
        Particle smoke = new Particle(world(), 1, 2, 3) {
        };
        smoke.field_187126_b = 4;
        // A particle added while the game is frozen must end with field_187123_q equal to the 4
        // set here.
        mc.field_71452_i.addEffect(smoke);
        tick(3);
        assertTrue(pig.updateBlocked);
        assertEquals(pigAge, pig.field_70173_aa);
        // After three ticks the player has aged by 3, while the pig's age and the world time have
        // not moved.
        assertEquals(playerAge + 3, mc.field_71439_g.field_70173_aa);
        assertEquals(time, world().func_72820_D());
        // The client side holds the pig and particles too: motion stopped, pose held.
        assertEquals(0.0, pig.field_70159_w);
        assertEquals(0.0F, pig.field_70721_aZ);
        assertEquals(pig.field_70165_t, pig.field_70169_q);
        assertEquals(4.0, smoke.field_187123_q);
        // Freezing sets randomTickSpeed to 0 and doFireTick to false, and unfreezing brings back 3
        // and true.
        assertEquals("0", rule("randomTickSpeed"));
        assertEquals("false", rule("doFireTick"));
        assertEvents(true);

        assertTrue(say("/tick unfreeze").contains("The game is no longer frozen."));
        pigAge = pig.field_70173_aa;
        time = world().func_72820_D();
        tick(2);
        assertFalse(pig.updateBlocked);
        assertEquals(pigAge + 2, pig.field_70173_aa);
        assertEquals(time + 2, world().func_72820_D());
        assertEquals("3", rule("randomTickSpeed"));
        assertEquals("true", rule("doFireTick"));
        assertEvents(false);
    }

    private static void assertEvents(boolean frozen) {
        // post returns true when a handler cancelled the event, so neighbour updates are cancelled
        // only while the game is frozen.
        assertEquals(frozen, MinecraftForge.EVENT_BUS.post(new BlockEvent.NeighborNotifyEvent()));
        BlockEvent.CropGrowEvent.Pre crop = new BlockEvent.CropGrowEvent.Pre();
        MinecraftForge.EVENT_BUS.post(crop);
        // Crop growth is denied through the event's result instead of being cancelled.
        assertEquals(frozen ? Event.Result.DENY : Event.Result.DEFAULT, crop.getResult());
        PlaySoundEvent oink = new PlaySoundEvent(() -> SoundCategory.NEUTRAL);
        PlaySoundEvent step = new PlaySoundEvent(() -> SoundCategory.PLAYERS);
        MinecraftForge.EVENT_BUS.post(oink);
        MinecraftForge.EVENT_BUS.post(step);
        // While frozen, neutral sounds get a null result sound, but player sounds keep theirs in
        // both states.
        assertEquals(frozen, oink.getResultSound() == null);
        assertNotNull(step.getResultSound());
    }

    @Test
    void stepRunsExactlyTheGivenTicksThenHolds() {
        EntityPig pig = pig();
        // A bare step while running freezes and runs one tick.
        Main.typeLine("/tick step");
        tick(1);
        assertTrue(TickHandler.isFrozen());
        int age = pig.field_70173_aa;
        long time = world().func_72820_D();
        // Four ticks pass, but the pig ages and the time moves by only one, so the step ran once
        // and then the world held.
        tick(4);
        assertEquals(age + 1, pig.field_70173_aa);
        assertEquals(time + 1, world().func_72820_D());

        // 3 ticks at 20 TPS is 0.15s, and with the earlier step the pig reaches age + 1 + 3 = age
        // + 4.
        assertTrue(say("/tick step 3").contains("Stepping game for 3 ticks (0.15s)"));
        tick(4);
        assertEquals(age + 4, pig.field_70173_aa);
        assertEquals(time + 4, world().func_72820_D());
        // The pig stays blocked between steps.
        assertTrue(pig.updateBlocked);

        // 1s at 20 TPS is 20 ticks. The 22 client ticks leave room for them, giving age + 4 + 20 =
        // age + 24, and the game is frozen again afterwards.
        assertTrue(say("/tick step 1s").contains("Stepping game for 20 ticks (1.00s)"));
        tick(22);
        assertEquals(age + 24, pig.field_70173_aa);
        assertTrue(TickHandler.isFrozen());
    }

    @Test
    void sprintReportsWhenDoneAndBareSprintStopsOnlyARunningOne() {
        // A bare sprint with no sprint running only prints the usage line.
        assertTrue(say("/tick sprint").contains("Usage: /tick sprint <time>"));
        assertTrue(say("/tick sprint 5").contains("Sprinting for 5 ticks (0.25s)..."));
        tick(3);
        // No report appears after three ticks; it comes on the fourth, and by then the sprint is
        // over.
        assertTrue(chat().stream().noneMatch(l -> l.startsWith("Sprint finished")));
        tick(1);
        assertTrue(chat().get(chat().size() - 1).matches("Sprint finished: 5 ticks in .*s \\(.* TPS\\)"));
        assertFalse(TickHandler.isSprinting());

        say("/tick sprint 1000");
        assertTrue(say("/tick query").contains("Status: Sprinting"));
        // While sprinting, the client timer's field_74278_d reads 5.0, and stopping the sprint
        // returns it to 1.0.
        assertEquals(5.0F, mc.field_71428_T.field_74278_d);
        assertTrue(say("/tick sprint").contains("Stopped tick sprint."));
        assertFalse(TickHandler.isSprinting());
        assertEquals(1.0F, mc.field_71428_T.field_74278_d);
    }

    @Test
    void rateReachesTheClientTimerOnlyThroughThePacket() {
        Main.typeLine("/tick rate 10");
        tick(1);
        // The server has it; the client's handler is scheduled for its next tick.
        assertEquals(10.0F, TickHandler.getTargetTPS());
        // Right after the command the timer still holds its 20 TPS values. The next tick halves
        // field_74278_d and doubles field_194149_e, since 10 TPS is half of 20.
        assertEquals(1.0F, mc.field_71428_T.field_74278_d);
        assertEquals(50.0F, mc.field_71428_T.field_194149_e);
        tick(1);
        assertEquals(0.5F, mc.field_71428_T.field_74278_d);
        assertEquals(100.0F, mc.field_71428_T.field_194149_e);
        assertTrue(chat().contains("Target tick rate set to 10.0 TPS"));

        // 0 and 1001 fall outside 0.1..1000, and a missing value gives the usage line. None of
        // these changes the 10 TPS rate on the server or the client.
        assertTrue(say("/tick rate 0").contains("The number 0 is too small, it must be at least 0.1"));
        assertTrue(say("/tick rate 1001").contains("The number 1001 is too big, it must be at most 1000.0"));
        assertTrue(say("/tick rate").contains("Usage: /tick rate <value>"));
        assertEquals(10.0F, TickHandler.getTargetTPS());
        assertEquals(0.5F, mc.field_71428_T.field_74278_d);
    }

    @Test
    void queryTellsRunningFrozenAndStepping() {
        assertEquals(Arrays.asList("--- Tick Status ---", "Status: Running normally", "Target Rate: 20.0 TPS"), say("/tick query"));
        say("/tick freeze");
        assertTrue(say("/tick query").contains("Status: Frozen"));
        // Typed in the same tick, so no step has run yet.
        Main.typeLine("/tick step 5");
        assertTrue(say("/tick query").contains("Status: Stepping (5 remaining)"));
    }

    @Test
    void durationsAndUsageErrors() {
        // 1.5s is 1.5 × 20 = 30 ticks, and a count of 0 is raised to 1 tick.
        assertTrue(say("/tick step 1.5s").contains("Stepping game for 30 ticks (1.50s)"));
        assertTrue(say("/tick step 0").contains("Stepping game for 1 ticks (0.05s)"));
        assertTrue(say("/tick step abc").contains("Invalid tick count: abc"));
        // An invalid duration starts no sprint.
        assertTrue(say("/tick sprint 1.5xs").contains("Invalid duration: 1.5xs"));
        assertFalse(TickHandler.isSprinting());
        String usage = "Usage: /tick <freeze|unfreeze|rate|step|sprint|query> ...";
        // A missing subcommand and an unknown one give the same usage line.
        assertTrue(say("/tick").contains(usage));
        assertTrue(say("/tick bogus").contains(usage));
    }

    @Test
    void serverAnswersTabRequestsForTick() {
        // Subcommands are filtered by the typed prefix, and only step starts with "st".
        assertEquals(Arrays.asList("step"), tab("/tick st"));
        assertEquals(Arrays.asList("freeze", "unfreeze", "rate", "step", "sprint", "query"), tab("/tick "));
        // Each numeric argument has its own suggestions, all starting with the typed 1; step and
        // sprint also offer a seconds form.
        assertEquals(Arrays.asList("1", "10", "100"), tab("/tick rate 1"));
        assertEquals(Arrays.asList("1", "10", "1s"), tab("/tick step 1"));
        assertEquals(Arrays.asList("100", "10s"), tab("/tick sprint 1"));
        // Nothing is offered after freeze or after a complete rate value.
        assertTrue(tab("/tick freeze ").isEmpty());
        assertTrue(tab("/tick rate 10 ").isEmpty());
    }

    private static List<String> tab(String line) {
        // Asks the server itself for completions, with the client player as the sender.
        return server.getTabCompletions(mc.field_71439_g, line, null);
    }
}
