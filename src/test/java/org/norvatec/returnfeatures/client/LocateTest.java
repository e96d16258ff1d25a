/*
 * Checks /locate both as typed into the chat and as received from a server: biome searches,
 * structure searches, and the rewriting of locate replies so their coordinates carry a click
 * event. link() expects the coordinates to be a line's second sibling and asserts that the click
 * only suggests a /tp command. The multiplayer test nulls the integrated server and changes the
 * render distance, then restores both in finally, so other tests keep singleplayer and a distance
 * of 12.
 */
package org.norvatec.returnfeatures.client;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;

import java.util.List;

import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.norvatec.returnfeatures.GameTest;

/** J13-J15: /locate biome and structure, and clickable coordinates in locate replies. */
class LocateTest extends GameTest {

    /** The suggested command of the last chat line's coordinates (its second part). */
    private static String lastLink() {
        List<ITextComponent> lines = mc.field_71456_v.func_146158_b().lines;
        return link(lines.get(lines.size() - 1));
    }

    private static String link(ITextComponent line) {
        // get(1) throws if a line was not split into text followed by coordinates.
        ClickEvent click = line.getSiblings().get(1).func_150256_b().getClickEvent();
        assertEquals(ClickEvent.Action.SUGGEST_COMMAND, click.getAction());
        return click.getValue();
    }

    @Test
    void biomeInSingleplayer() {
        assertEquals(asList("The nearest minecraft:desert is at [320, 64, 0] (320 blocks away)"), say("/locate biome desert"));
        assertEquals("/tp @s 320 64 0", lastLink());
        // The jungle lies 8000 blocks east, beyond the search.
        assertEquals(asList("Could not find minecraft:jungle within 6400 blocks."), say("/locate biome jungle"));
        assertEquals(asList("Unknown biome: foo", "Tip: use a full biome ID, e.g. minecraft:jungle"), say("/locate biome foo"));
    }

    @Test
    void biomeInMultiplayerScansOnlyLoadedChunksWithinRenderDistance() {
        // With no integrated server the client takes the multiplayer path and searches only the
        // chunks it has loaded.
        mc.integratedServer = null;
        try {
            // The forest's nearest sample (-144, 96) lies 9 chunks off, loaded and within 12 chunks.
            assertEquals(asList("The nearest minecraft:forest is at [-144, 64, 96] (173 blocks away)"), say("/locate biome forest"));
            // 173 is sqrt(144² + 96²) ≈ 173.07, the horizontal distance from the origin, rounded
            // down.
            assertEquals("/tp @s -144 64 96", lastLink());
            // The desert, 20 chunks off, is within a render distance of 32 but not loaded.
            mc.field_71474_y.field_151451_c = 32;
            assertEquals(asList("minecraft:desert not found in currently loaded chunks.",
                    "(Biome search on multiplayer servers is limited to the loaded area)"), say("/locate biome desert"));
            // At 8 chunks the forest sample, 9 chunks off, is out of range, so the search that
            // succeeded above now fails.
            mc.field_71474_y.field_151451_c = 8;
            assertEquals("minecraft:forest not found in currently loaded chunks.", say("/locate biome forest").get(0));
        } finally {
            mc.integratedServer = server;
            mc.field_71474_y.field_151451_c = 12;
        }
    }

    @Test
    void structureGoesToTheServerAndItsReplyBecomesClickable() {
        // The server's /locate answers "Located Village at 100 (y?) -200".
        assertEquals(asList("Located Village at [100, ~, -200] (223 blocks away)"), say("/locate structure Village"));
        // 223 is sqrt(100² + 200²) ≈ 223.6 rounded down. The unknown height stays ~, which /tp
        // reads as the player's own y.
        assertEquals("/tp @s 100 ~ -200", lastLink());
        assertEquals(asList("Usage: /locate biome <id> or /locate structure <name>"), say("/locate"));
        assertEquals(asList("Unknown subcommand 'xyz'. Use biome or structure."), say("/locate xyz"));
    }

    /**
     * Posts the text on the Forge bus as a received chat message and returns whatever message the
     * handlers left on the event.
     */
    private static ITextComponent received(String text) {
        ClientChatReceivedEvent event = new ClientChatReceivedEvent(new TextComponentString(text));
        MinecraftForge.EVENT_BUS.post(event);
        return event.getMessage();
    }

    @Test
    void receivedLocateFormatsAreRebuilt() {
        // In the bracketed-triple form, "is at" is dropped and the triple becomes the link.
        ITextComponent bracket = received("The nearest Village is at [10022, 64, -5362] nearby");
        assertEquals("The nearest Village [10022, 64, -5362] nearby", bracket.func_150260_c());
        assertEquals("/tp @s 10022 64 -5362", link(bracket));
        // When two numbers are followed by a [y?] marker, the height becomes ~ and the marker
        // stays after the brackets.
        ITextComponent plain = received("The nearest Village is at 20032, 35456 [y?]");
        assertEquals("The nearest Village is at [20032, ~, 35456] [y?]", plain.func_150260_c());
        assertEquals("/tp @s 20032 ~ 35456", link(plain));
        // A pair in parentheses also loses "is at" and gains a distance in blocks.
        ITextComponent paren = received("The nearest minecraft:mansion is at (12000, -5000)");
        assertEquals("The nearest minecraft:mansion [12000, ~, -5000] (12999 blocks away)", paren.func_150260_c());
        assertEquals("/tp @s 12000 ~ -5000", link(paren));
        // Unrelated, locate-like in no format, or beyond int: left as they came.
        for (String text : new String[]{"<Alex> hi", "<Alex> the nearest shop is at the corner",
                "The nearest Village is at [2147483648, 64, 0]"}) {
            // 2147483648 is one past Integer.MAX_VALUE, so that line must also stay as it came.
            ClientChatReceivedEvent event = new ClientChatReceivedEvent(new TextComponentString(text));
            // The message is read before posting, so assertSame proves that no handler swapped in
            // a new component.
            ITextComponent message = event.getMessage();
            MinecraftForge.EVENT_BUS.post(event);
            assertSame(message, event.getMessage());
        }
    }
}
