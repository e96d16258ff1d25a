package org.norvatec.returnfeatures;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.main.Main;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;

import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.io.TempDir;

/**
 * Starts the game with the mod as the launcher does, once a test class; each class runs in a JVM
 * of its own, since the mod and the game keep their state in statics.
 */
public abstract class GameTest {
    @TempDir
    static File gameDir;

    protected static Minecraft mc;
    protected static MinecraftServer server;

    @BeforeAll
    static void startGame() throws Exception {
        mc = Main.startGame(gameDir);
        server = mc.func_71401_C();
    }

    protected static void tick(int count) {
        for (int i = 0; i < count; i++) Main.runTick(mc);
    }

    /** Types the line into the chat as a player, then lets the answer arrive; returns what the chat got meanwhile. */
    protected static List<String> say(String line) {
        int before = mc.field_71456_v.func_146158_b().lines.size();
        Main.typeLine(line);
        tick(2);
        return chat().subList(before, chat().size());
    }

    /** Every chat line so far, without formatting codes. */
    protected static List<String> chat() {
        List<String> lines = new ArrayList<>();
        for (ITextComponent line : mc.field_71456_v.func_146158_b().lines) {
            lines.add(TextFormatting.getTextWithoutFormattingCodes(line.func_150260_c()));
        }
        return lines;
    }
}
