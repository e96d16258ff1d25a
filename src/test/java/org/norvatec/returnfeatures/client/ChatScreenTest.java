package org.norvatec.returnfeatures.client;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiScreen;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;
import org.norvatec.returnfeatures.GameTest;

/** J16–J20: the mod's chat screen, its history and suggestion panels, driven by keys and mouse. */
class ChatScreenTest extends GameTest {
    private static final int SUGGESTION = 0xFFAAAAAA, SELECTED = 0xFFFFFF00, GHOST = 0x80AAAAAA;

    /** Closes the chat; Escape on an open history panel hides only the panel. */
    @AfterEach
    void closeChat() {
        for (int i = 0; i < 3 && mc.field_71462_r != null; i++) key(Keyboard.KEY_ESCAPE);
    }

    private static File historyFile() {
        return new File(mc.field_71412_D, "config/returnfeatures_history.txt");
    }

    /** The history the next chat reads back. */
    private static void writeHistory(String... lines) throws Exception {
        historyFile().getParentFile().mkdirs();
        Files.write(historyFile().toPath(), Arrays.asList(lines));
    }

    /** Opens the chat with "/" and types the rest; the second tick draws the server's Tab answer. */
    private static void command(String rest) {
        Keyboard.tap(Keyboard.KEY_SLASH, '/');
        Keyboard.type(rest);
        tick(2);
    }

    private static void key(int key) {
        Keyboard.tap(key, '\0');
        tick(1);
    }

    private static void ctrlH() {
        Keyboard.press(Keyboard.KEY_LCONTROL, '\0');
        Keyboard.tap(Keyboard.KEY_H, 'h');
        tick(1);
        Keyboard.release(Keyboard.KEY_LCONTROL);
        tick(1);
    }

    private static List<String> drawn(int... colors) {
        List<String> texts = new ArrayList<>();
        for (FontRenderer.Drawn d : mc.field_71466_p.drawn) {
            for (int color : colors) if (d.color == color) texts.add(d.text);
        }
        return texts;
    }

    /** What the chat field drew this frame. */
    private static String input() {
        return drawn(0xE0E0E0).get(0);
    }

    /** The suggestion rows (the pointer rests off every panel). */
    private static List<String> rows() {
        return drawn(SUGGESTION, SELECTED);
    }

    /** Clicks the last drawn text, at the GUI point just inside its start, then moves the pointer away. */
    private static void click(String text) {
        FontRenderer.Drawn at = null;
        for (FontRenderer.Drawn d : mc.field_71466_p.drawn) if (d.text.equals(text)) at = d;
        Mouse.move((int) (at.x + 1) * 2, (239 - (int) (at.y + 1)) * 2);
        Mouse.press(0);
        Mouse.release(0);
        Mouse.move(0, 0);
        tick(1);
    }

    @Test
    void slashOpensModChatHoldingSlashAndTOpensItEmpty() {
        Keyboard.tap(Keyboard.KEY_SLASH, '/');
        tick(1);
        assertTrue(mc.field_71462_r instanceof ReturnFeaturesGuiChat);
        assertEquals("/", input());
        closeChat();
        Keyboard.tap(Keyboard.KEY_T, 't');
        tick(1);
        assertTrue(mc.field_71462_r instanceof ReturnFeaturesGuiChat);
        assertEquals("", input());
        // Only the chat is swapped.
        mc.func_147108_a(new GuiScreen());
        assertEquals(GuiScreen.class, mc.field_71462_r.getClass());
        mc.func_147108_a(null);
    }

    @Test
    void enterRecordsTrimmedNewestFirstOnceAtMostHundredAndSaves() throws Exception {
        List<String> old = new ArrayList<>();
        for (int i = 0; i < 120; i++) old.add("/c" + i);
        writeHistory(old.toArray(new String[0]));
        say("  /c5  ");
        say("hello");
        say("   ");
        List<String> saved = Files.readAllLines(historyFile().toPath());
        assertEquals(100, saved.size());
        assertEquals(Arrays.asList("hello", "/c5", "/c0", "/c1"), saved.subList(0, 4));
        assertEquals("/c98", saved.get(99));
        assertEquals(saved, CommandHistoryManager.getHistory());
    }

    @Test
    void upAndDownRecallHistoryReadFromFileAndRestoreTypedText() throws Exception {
        writeHistory("/tick freeze", " /tick rate 20 ", "/tick freeze", "hello", "/tick query", "");
        Keyboard.tap(Keyboard.KEY_T, 't');
        Keyboard.type("hi");
        tick(1);
        // A recalled command's suggestions do not take the arrows from the history.
        String[] expected = {"/tick freeze", "/tick rate 20", "hello", "/tick query", "/tick query",
                "hello", "/tick rate 20", "/tick freeze", "hi", "hi"};
        for (int i = 0; i < expected.length; i++) {
            key(i < 5 ? Keyboard.KEY_UP : Keyboard.KEY_DOWN);
            assertEquals(expected[i], input(), "after key " + i);
        }
        // Once the recalled text is edited, the suggestion panel has the arrows again.
        key(Keyboard.KEY_UP);
        key(Keyboard.KEY_BACK);
        key(Keyboard.KEY_UP);
        assertEquals("/tick freeze", input());
    }

    @Test
    void historyPanelOpensFiltersAndFillsInputByArrowsWheelAndClick() throws Exception {
        writeHistory("/tick query", "/tick freeze", "hello", "/tick rate 20");
        Keyboard.tap(Keyboard.KEY_T, 't');
        tick(1);
        ctrlH();
        assertEquals("", input());
        assertTrue(drawn(0xFF55FF55).contains("History (Ctrl+H)"));
        assertTrue(drawn(0xFFCCCCCC).contains("hello"));

        Keyboard.type("tick");
        tick(1);
        assertTrue(drawn(0xFF888888).contains("1/3"));
        assertFalse(drawn(0xFFCCCCCC).contains("hello"));
        // The panel takes the arrows and the wheel before the suggestions of the filled command.
        key(Keyboard.KEY_DOWN);
        assertEquals("/tick freeze", input());
        key(Keyboard.KEY_DOWN);
        assertEquals("/tick rate 20", input());
        Mouse.wheel(120);
        tick(1);
        assertEquals("/tick freeze", input());
        click("/tick query");
        assertEquals("/tick query", input());

        // Escape hides the panel and leaves the chat open; the History button shows it again.
        key(Keyboard.KEY_ESCAPE);
        assertTrue(mc.field_71462_r instanceof ReturnFeaturesGuiChat);
        assertFalse(drawn(0xFF55FF55).contains("History (Ctrl+H)"));
        click("History");
        assertTrue(drawn(0xFF55FF55).contains("History (Ctrl+H)"));
    }

    @Test
    void historyPanelFilteredShorterAfterScrollingStillShowsEveryMatch() throws Exception {
        String[] lines = new String[12];
        for (int i = 0; i < 12; i++) lines[i] = "/c" + i;
        writeHistory(lines);
        Keyboard.tap(Keyboard.KEY_T, 't');
        tick(1);
        ctrlH();
        for (int i = 0; i < 11; i++) key(Keyboard.KEY_DOWN);
        assertEquals("/c11", input());
        // "/c1" matches three, the last one selected; the two above it show too.
        key(Keyboard.KEY_BACK);
        assertTrue(drawn(0xFF888888).contains("3/3"));
        assertEquals(Arrays.asList("/c1", "/c10"), drawn(0xFFCCCCCC));
    }

    @Test
    void suggestionsListNamesServerAnswersFixedListsAndTargetedCoordinatesFirst() {
        // The player looks down 45° from (0.5, 64, 0.5): the targeted block is (0, 63, 2).
        String[][] cases = {
            {"", "attribute", "gamemode", "locate", "textures", "tick", "tp"},
            {"ti", "tick"},
            {"tp ", "0", "0 63", "0 63 2", "Alex", "Dev"},
            {"tp Alex ", "0", "0 63", "0 63 2", "Alex", "Dev"},
            {"playsound a b Dev ", "0", "0 63", "0 63 2"},
            {"effect Dev "},
            {"tp D", "Dev"},
            {"fill 0 63 2 5 ", "63", "63 2"},
            {"locate ", "biome", "structure"},
            {"locate biome pl", "minecraft:plains"},
            {"attribute ", "@p", "@a", "@e", "@r", "@s", "Dev", "Alex"},
            {"attribute @p generic.sc", "generic.scale"},
            {"attribute @p generic.scale base ", "get", "set"},
            {"tick rate ", "20", "60", "1", "10", "100"},
            {"textures ", "1.12.2", "1.20.1"},
        };
        for (String[] c : cases) {
            command(c[0]);
            assertEquals(Arrays.asList(c).subList(1, c.length), rows(), "/" + c[0]);
            closeChat();
        }
    }

    @Test
    void tabCompletesThenCyclesArrowsWheelAndClickApplyEscapeCloses() {
        command("t");
        String[] tabs = {"/textures", "/tick", "/tp", "/textures"};
        for (String expected : tabs) {
            key(Keyboard.KEY_TAB);
            assertEquals(expected, input());
        }
        closeChat();

        // A chosen coordinate entry replaces from the argument it was offered for.
        command("fill 0 ");
        key(Keyboard.KEY_DOWN);
        assertEquals("/fill 0 63 2", input());
        key(Keyboard.KEY_UP);
        assertEquals("/fill 0 63", input());
        closeChat();
        command("tp ");
        String[] cycle = {"/tp 0", "/tp 0 63", "/tp 0 63 2", "/tp Alex", "/tp Dev"};
        for (String expected : cycle) {
            key(Keyboard.KEY_TAB);
            assertEquals(expected, input());
        }
        Mouse.wheel(-120);
        tick(1);
        assertEquals("/tp 0", input());
        closeChat();

        command("tick ");
        click("query");
        assertEquals("/tick query ", input());
        assertEquals(Arrays.asList(), rows());
        closeChat();
        command("tick ");
        key(Keyboard.KEY_ESCAPE);
        assertNull(mc.field_71462_r);
    }

    @Test
    void inputLineCarriesTokenColoursAndGhostSuffix() {
        command("attribute @p generic.max_health get 2");
        assertTrue(drawn(0xFFFFFFFF).contains("§f/attribute §b@p§f §egeneric.max_health§f get §a2"));
        closeChat();
        command("nope ~1 minecraft:stone");
        assertTrue(drawn(0xFFFFFFFF).contains("§f/§cnope§f §e~1§f §eminecraft:stone"));
        closeChat();
        // On a remote server the name stays valid once the answers hold the arguments' values.
        mc.integratedServer = null;
        command("tp");
        Keyboard.type(" @p ");
        tick(2);
        mc.integratedServer = server;
        assertTrue(drawn(0xFFFFFFFF).contains("§f/tp §b@p§f "));
        closeChat();
        // The ghost follows the typed text; "/" alone shows the whole first name.
        command("ti");
        assertEquals(Arrays.asList("ck"), drawn(GHOST));
        assertEquals(22f, mc.field_71466_p.drawn.stream().filter(d -> d.color == GHOST).findFirst().get().x);
        closeChat();
        command("");
        assertEquals(Arrays.asList("attribute"), drawn(GHOST));
    }
}
