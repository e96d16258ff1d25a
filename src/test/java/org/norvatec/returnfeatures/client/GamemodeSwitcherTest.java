/*
 * Drives the gamemode switcher with simulated keys and mouse, then checks the screen, the client's
 * game mode and the server's chat answers. Each test starts in Survival and notes the chat length,
 * so answers() sees only the lines added during that test. open() presses the F3+F4 chord and
 * asserts the switcher is showing. tapF4() moves the selection one slot.
 */
package org.norvatec.returnfeatures.client;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.world.GameType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.norvatec.returnfeatures.GameTest;

/** J21: F3+F4 opens the switcher; the chosen slot's /gamemode goes to the server, which sets the mode. */
class GamemodeSwitcherTest extends GameTest {
    static int seen;

    @BeforeEach
    void survival() {
        mc.field_71442_b.setGameType(GameType.SURVIVAL);
        seen = chat().size();
    }

    /** The server's answers in this test. */
    static List<String> answers() {
        return chat().subList(seen, chat().size());
    }

    static GameType mode() {
        return mc.field_71442_b.func_178889_l();
    }

    static void open() {
        Keyboard.press(Keyboard.KEY_F3, '\0');
        Keyboard.press(Keyboard.KEY_F4, '\0');
        // Releasing F4 while F3 stays held must leave the switcher open.
        tick(1);
        Keyboard.release(Keyboard.KEY_F4);
        tick(1);
        assertTrue(mc.field_71462_r instanceof GuiGamemodeSwitcher);
    }

    static void tapF4() {
        Keyboard.press(Keyboard.KEY_F4, '\0');
        tick(1);
        Keyboard.release(Keyboard.KEY_F4);
        tick(1);
    }

    @Test
    void f4CyclesF3ReleaseSendsAndPreviousModeComesFirst() throws Exception {
        open();
        // The texture it binds is the mod's own.
        assertEquals("Default", mc.func_110442_L().func_110536_a(mc.func_110434_K().getBoundTexture()).func_177240_d());
        tapF4();
        tapF4();
        Keyboard.release(Keyboard.KEY_F3);
        // Two ticks, because the mode reaches the client controller through a task that runs at
        // the start of the next client tick.
        tick(2);
        assertNull(mc.field_71462_r);
        // Creative, Survival, Adventure: one step a press.
        assertEquals(GameType.ADVENTURE, mode());
        open();
        Keyboard.release(Keyboard.KEY_F3);
        tick(2);
        // With no F4 tap the first slot is taken, which is the previous mode, so the mode goes
        // back from Adventure to Survival.
        assertEquals(GameType.SURVIVAL, mode());
        assertEquals(asList("Set own game mode to Adventure Mode", "Set own game mode to Survival Mode"), answers());
    }

    @Test
    void restingPointerLeavesF4ClickSendsSlotEscapeSendsNothing() {
        // The pointer on Adventure, the third slot: GUI (229, 92).
        Mouse.move(458, 294);
        open();
        tapF4();
        // The F4 tap moved the selection past the pointed Adventure slot to Spectator, so a
        // resting pointer does not choose a slot.
        assertEquals("Spectator Mode", mc.field_71466_p.drawn.get(0).text);
        // The click still sends the slot under the pointer, Adventure, and closes the screen, and
        // F3's later release adds nothing.
        Mouse.press(0);
        Mouse.release(0);
        tick(1);
        Mouse.move(0, 0);
        assertNull(mc.field_71462_r);
        Keyboard.release(Keyboard.KEY_F3);
        tick(1);
        assertEquals(GameType.ADVENTURE, mode());

        mc.field_71442_b.setGameType(GameType.SURVIVAL);
        open();
        // Escape closes the screen without sending, so the only answer in this test is the one
        // from the click.
        Keyboard.tap(Keyboard.KEY_ESCAPE, '\0');
        tick(1);
        Keyboard.release(Keyboard.KEY_F3);
        tick(1);
        assertNull(mc.field_71462_r);
        assertEquals(GameType.SURVIVAL, mode());
        assertEquals(asList("Set own game mode to Adventure Mode"), answers());
    }
}
