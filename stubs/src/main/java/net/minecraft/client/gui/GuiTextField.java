// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.gui;

import org.lwjgl.input.Keyboard;

/** A one-line field whose cursor stays at the end and which never scrolls. */
public class GuiTextField extends Gui {
    private final FontRenderer fontRenderer;
    public int field_146209_f;
    public int field_146210_g;
    public int field_146219_i;
    private String text = "";
    private int field_146418_N;
    private boolean field_146417_a = true;

    public GuiTextField(int id, FontRenderer fontRenderer, int x, int y, int width, int height) {
        this.fontRenderer = fontRenderer;
        this.field_146209_f = x;
        this.field_146210_g = y;
        this.field_146219_i = height;
    }

    public String func_146179_b() {
        return text;
    }

    public void func_146180_a(String text) {
        // There is no 32-character limit here, unlike the game, which cuts longer text.
        this.text = text;
    }

    public void func_146202_e() {
    }

    public void func_146185_a(boolean enableBackgroundDrawing) {
        this.field_146417_a = enableBackgroundDrawing;
    }

    /** Backspace deletes the last character; a printable character is added. */
    public boolean func_146201_a(char typedChar, int keyCode) {
        // Focus is not checked; the game ignores keys while the field lacks focus.
        if (keyCode == Keyboard.KEY_BACK) {
            if (!text.isEmpty()) text = text.substring(0, text.length() - 1);
            return true;
        }
        if (typedChar >= ' ' && typedChar != 127 && typedChar != '\u00a7') {
            text += typedChar;
            return true;
        }
        return false;
    }

    public void func_146194_f() {
        int x = field_146417_a ? field_146209_f + 4 : field_146209_f;
        int y = field_146417_a ? field_146210_g + (field_146219_i - 8) / 2 : field_146210_g;
        fontRenderer.func_175063_a(text.substring(Math.min(field_146418_N, text.length())), x, y, 0xE0E0E0);
    }
}
