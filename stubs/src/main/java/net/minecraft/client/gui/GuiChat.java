// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.gui;

import java.io.IOException;

import org.lwjgl.input.Keyboard;

/** The chat screen: Enter sends the line and closes, Escape closes, other keys type. */
public class GuiChat extends GuiScreen {
    private String field_146409_v = "";
    protected GuiTextField field_146415_a;

    public GuiChat() {
    }

    public GuiChat(String defaultText) {
        this.field_146409_v = defaultText;
    }

    @Override
    public void func_73866_w_() {
        field_146415_a = new GuiTextField(0, field_146289_q, 4, field_146295_m - 12, field_146294_l - 4, 12);
        field_146415_a.func_146185_a(false);
        field_146415_a.func_146180_a(field_146409_v);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        if (keyCode == Keyboard.KEY_ESCAPE) {
            field_146297_k.func_147108_a(null);
        } else if (keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) {
            String message = field_146415_a.func_146179_b().trim();
            if (!message.isEmpty()) sendChatMessage(message);
            field_146297_k.func_147108_a(null);
        } else {
            field_146415_a.func_146201_a(typedChar, keyCode);
        }
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        field_146415_a.func_146194_f();
    }

    @Override
    public boolean func_73868_f() {
        return false;
    }

    /** The server's answer to a Tab request. The game's own completer is not stood in. */
    public void func_184072_a(String... completions) {
    }
}
