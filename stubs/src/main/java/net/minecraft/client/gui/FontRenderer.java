// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.gui;

import java.util.ArrayList;
import java.util.List;

/** Measures 6 pixels a character, formatting codes aside, and keeps what was drawn in the current frame. */
public class FontRenderer {
    public static class Drawn {
        public final String text;
        public final float x;
        public final float y;
        public final int color;

        Drawn(String text, float x, float y, int color) {
            this.text = text;
            this.x = x;
            this.y = y;
            this.color = color;
        }
    }

    public final int field_78288_b = 9;
    public final List<Drawn> drawn = new ArrayList<>();

    public int func_78256_a(String text) {
        return text == null ? 0 : text.replaceAll("\u00a7.", "").length() * 6;
    }

    public int func_175063_a(String text, float x, float y, int color) {
        drawn.add(new Drawn(text, x, y, color));
        return (int) x + func_78256_a(text) + 1;
    }

    /** Breaks the text into lines no wider than the width, between words. */
    public List<String> func_78271_c(String text, int wrapWidth) {
        List<String> lines = new ArrayList<>();
        String line = "";
        for (String word : text.split(" ")) {
            String longer = line.isEmpty() ? word : line + " " + word;
            if (!line.isEmpty() && func_78256_a(longer) > wrapWidth) {
                lines.add(line);
                line = word;
            } else {
                line = longer;
            }
        }
        lines.add(line);
        return lines;
    }
}
