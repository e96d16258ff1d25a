package org.norvatec.returnfeatures.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.command.CommandBase;
import net.minecraft.command.ICommandSender;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.world.GameType;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.norvatec.returnfeatures.GameTest;

/** J21: F3+F4 opens the switcher; the chosen slot's /gamemode goes to the server. */
class GamemodeSwitcherTest extends GameTest {
    static final List<String> sent = new ArrayList<>();

    @BeforeEach
    void recordGamemode() {
        server.func_71187_D().func_71560_a(new CommandBase() {
            public String func_71517_b() { return "gamemode"; }
            public String func_71518_a(ICommandSender s) { return "/gamemode <mode>"; }
            public void func_184881_a(MinecraftServer srv, ICommandSender s, String[] args) {
                sent.add(args[0]);
                mc.field_71442_b.setGameType(GameType.values()[Integer.parseInt(args[0])]);
            }
            public List<String> func_184883_a(MinecraftServer srv, ICommandSender s, String[] a, BlockPos p) { return null; }
        });
        mc.field_71442_b.setGameType(GameType.SURVIVAL);
        sent.clear();
    }

    static void open() {
        Keyboard.press(Keyboard.KEY_F3, '\0');
        Keyboard.press(Keyboard.KEY_F4, '\0');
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
        tick(1);
        assertNull(mc.field_71462_r);
        // Creative, Survival, Adventure: one step a press.
        assertEquals("[2]", sent.toString());
        open();
        Keyboard.release(Keyboard.KEY_F3);
        tick(1);
        assertEquals("[2, 0]", sent.toString());
    }

    @Test
    void restingPointerLeavesF4ClickSendsSlotEscapeSendsNothing() {
        // The pointer on Adventure, the third slot: GUI (229, 92).
        Mouse.move(458, 294);
        open();
        tapF4();
        assertEquals("Spectator Mode", mc.field_71466_p.drawn.get(0).text);
        Mouse.press(0);
        Mouse.release(0);
        tick(1);
        Mouse.move(0, 0);
        assertNull(mc.field_71462_r);
        assertEquals("[2]", sent.toString());
        Keyboard.release(Keyboard.KEY_F3);
        tick(1);

        mc.field_71442_b.setGameType(GameType.SURVIVAL);
        open();
        Keyboard.tap(Keyboard.KEY_ESCAPE, '\0');
        tick(1);
        Keyboard.release(Keyboard.KEY_F3);
        tick(1);
        assertNull(mc.field_71462_r);
        assertEquals("[2]", sent.toString());
    }
}
