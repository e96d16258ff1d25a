package org.norvatec.returnfeatures.client;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.world.GameType;

import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.norvatec.returnfeatures.GameTest;

/** J22: hold Tab, point at a name in the player list, click: /tp @s name. */
class TabPlayerClickTest extends GameTest {

    /** Points at window pixel (x, y), lets a frame hit-test, then holds the left button two ticks. */
    private static void click(int x, int y) {
        Mouse.move(x, y);
        tick(1);
        Mouse.press(0);
        tick(2);
        Mouse.release(0);
        tick(1);
    }

    @Test
    void holdingTabFreesTheMouseAndAClickedNameIsTeleportedTo() {
        Keyboard.press(Keyboard.KEY_TAB, '\t');
        tick(1);
        assertFalse(mc.field_71415_G);
        assertFalse(Mouse.isGrabbed());
        // GUI 427x240: one column 80 wide at x 173..252, Alex (y 10..20) sorted above Dev (y 22..32).
        click(400, 428); // GUI (200, 25): Dev
        click(400, 436); // y 21, between the rows
        click(344, 448); // x 172, left of the list
        click(400, 448); // GUI (200, 15): Alex
        // The list draws spectators after the players, whatever their names: Dev is on top now.
        server.func_184103_al().getPlayers().get(1).setGameType(GameType.SPECTATOR);
        click(400, 448);
        assertEquals(asList("Teleported Dev to Dev", "Teleported Dev to Alex", "Teleported Dev to Dev"), chat());
        assertEquals(10.5, mc.field_71439_g.field_70165_t);
        assertEquals(-6.5, mc.field_71439_g.field_70161_v);

        Keyboard.release(Keyboard.KEY_TAB);
        tick(1);
        assertTrue(mc.field_71415_G);
        assertTrue(Mouse.isGrabbed());
    }
}
