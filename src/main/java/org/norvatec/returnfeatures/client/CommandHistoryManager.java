/*
 * Keeps a most-recent-first list of distinct chat commands, capped at 100 on each addition and
 * saved one per line to returnfeatures_history.txt in the game's config directory. init sets the
 * file and loads it; before init, additions stay in memory only. navigateHistory moves a cursor
 * where -1 stands for the user's unsent text. That text is saved when navigation starts and
 * returned when the cursor comes back to -1.
 */
package org.norvatec.returnfeatures.client;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

@SideOnly(Side.CLIENT)
public class CommandHistoryManager {

    private static final int MAX_HISTORY_SIZE = 100;

    private static final List<String> history = new ArrayList<>();
    private static int historyCursor = -1;
    private static String currentBuffer = "";
    private static File historyFile;

    public static void init() {
        try {
            File configDir = new File(Minecraft.func_71410_x().field_71412_D, "config");
            if (!configDir.exists()) {
                configDir.mkdirs();
            }
            historyFile = new File(configDir, "returnfeatures_history.txt");
            loadHistory();
        } catch (Exception ignored) {}
    }

    public static void addCommand(String command) {
        if (command == null || command.trim().isEmpty()) return;

        command = command.trim();
        // Removing an earlier equal entry first moves a repeated command to the front instead of
        // storing it twice.
        history.remove(command);
        history.add(0, command);

        // The oldest entries sit at the end and are dropped first.
        while (history.size() > MAX_HISTORY_SIZE) {
            history.remove(history.size() - 1);
        }

        resetCursor();
        saveHistory();
    }

    public static List<String> getHistory() {
        return Collections.unmodifiableList(history);
    }

    public static void resetCursor() {
        historyCursor = -1;
        currentBuffer = "";
    }

    /**
     * A positive dir moves to older entries and a negative one to newer, with the cursor clamped
     * to -1..size-1. Example with history [b, a]: from -1, +1 gives b, +1 gives a, another +1
     * stays on a, and -1 twice returns the saved text.
     */
    public static String navigateHistory(int dir, String currentText) {
        if (history.isEmpty()) return currentText;

        if (historyCursor == -1) {
            currentBuffer = currentText;
        }

        int newCursor = historyCursor + dir;
        if (newCursor < -1) {
            newCursor = -1;
        } else if (newCursor >= history.size()) {
            newCursor = history.size() - 1;
        }

        historyCursor = newCursor;
        if (historyCursor == -1) {
            return currentBuffer;
        } else {
            return history.get(historyCursor);
        }
    }

    private static void loadHistory() {
        if (historyFile == null || !historyFile.exists()) return;
        // Lines are added in file order, which is newest first as saved; blank and repeated lines
        // are skipped.
        try (BufferedReader reader = new BufferedReader(new FileReader(historyFile))) {
            history.clear();
            String line;
            while ((line = reader.readLine()) != null) {
                line = line.trim();
                if (!line.isEmpty() && !history.contains(line)) {
                    history.add(line);
                }
            }
        } catch (Exception ignored) {}
    }

    private static void saveHistory() {
        if (historyFile == null) return;
        // FileWriter truncates the file, so each save rewrites the whole list.
        try (BufferedWriter writer = new BufferedWriter(new FileWriter(historyFile))) {
            for (String cmd : history) {
                writer.write(cmd);
                writer.newLine();
            }
        } catch (Exception ignored) {}
    }
}
