package org.norvatec.returnfeatures.client;

import java.io.IOException;
import java.lang.reflect.Field;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiTextField;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * Custom chat GUI for RETURN.
 *
 * Overlays the vanilla chat screen with a Ctrl+H toggleable command-history
 * panel and a suggestion panel.
 *
 * - Ctrl+H        -> toggle CommandHistoryRenderer panel (mouse-scrollable)
 * - Up / Down     -> navigate command history from the input field
 * - Enter         -> stores the typed text in the command history
 */
@SideOnly(Side.CLIENT)
public class ReturnFeaturesGuiChat extends GuiChat {

    // -- Input field reflection ---------------------------------------------

    private static Field inputFieldField;

    static {
        // The first name that resolves wins. If neither exists, inputFieldField stays null and
        // every overlay feature below turns off, because chatInputField stays null.
        for (String name : new String[]{"inputField", "field_146415_a"}) {
            try {
                inputFieldField = GuiChat.class.getDeclaredField(name);
                inputFieldField.setAccessible(true);
                break;
            } catch (NoSuchFieldException ignored) {}
        }
    }

    // -- Renderer instances --------------------------------------------------

    private final CommandSuggestionRenderer suggestionRenderer =
            new CommandSuggestionRenderer(Minecraft.func_71410_x());
    private final CommandHistoryRenderer historyRenderer =
            new CommandHistoryRenderer(Minecraft.func_71410_x());
    private GuiTextField chatInputField;
    /**
     * The text Up or Down last put in the input. While the input still holds it, the arrows keep
     * walking the history instead of the suggestions of the recalled command.
     */
    private String recalledCommand;

    // -------------------------------------------------------------------------

    public ReturnFeaturesGuiChat(String defaultText) {
        super(defaultText);
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        chatInputField = getInputFieldByReflection();
        CommandHistoryManager.init();
        CommandHistoryManager.resetCursor();
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        super.func_73863_a(mouseX, mouseY, partialTicks);

        if (chatInputField == null) return;

        String currentText = chatInputField.func_146179_b();
        suggestionRenderer.updateSuggestions(currentText);
        historyRenderer.updateFilter(currentText);

        suggestionRenderer.renderGhostText(chatInputField);

        // Panels are anchored 14 pixels above the bottom edge. They are drawn after super so they
        // layer over the vanilla chat.
        int chatBarTop = field_146295_m - 14;
        suggestionRenderer.renderPanel(field_146294_l, field_146295_m, chatBarTop, mouseX, mouseY, chatInputField);
        historyRenderer.renderPanel(field_146294_l, field_146295_m, chatBarTop, mouseX, mouseY, chatInputField);
    }

    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // Ctrl+H is consumed here, so no "h" reaches the input field.
        if ((Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL))
                && keyCode == Keyboard.KEY_H) {
            historyRenderer.toggleVisibility();
            return;
        }

        // Key order matters: history panel, then suggestion panel, then Up/Down history, then
        // Enter. The first handler that returns true consumes the key. While the input holds a
        // recalled command, Up and Down skip the suggestion panel.
        if (chatInputField != null && historyRenderer.isVisible() && historyRenderer.handleKeyPress(keyCode, chatInputField)) {
            return;
        }

        boolean browsing = chatInputField != null && chatInputField.func_146179_b().equals(recalledCommand)
                && (keyCode == Keyboard.KEY_UP || keyCode == Keyboard.KEY_DOWN);
        if (chatInputField != null && !browsing && suggestionRenderer.isVisible() && suggestionRenderer.handleKeyPress(keyCode, chatInputField)) {
            recalledCommand = null;
            return;
        }

        if (chatInputField != null) {
            if (keyCode == Keyboard.KEY_UP) {
                // Up passes 1 and Down passes -1, together with the current text.
                String prevCmd = CommandHistoryManager.navigateHistory(1, chatInputField.func_146179_b());
                chatInputField.func_146180_a(prevCmd);
                chatInputField.func_146202_e();
                recalledCommand = prevCmd;
                return;
            }
            if (keyCode == Keyboard.KEY_DOWN) {
                String nextCmd = CommandHistoryManager.navigateHistory(-1, chatInputField.func_146179_b());
                chatInputField.func_146180_a(nextCmd);
                chatInputField.func_146202_e();
                recalledCommand = nextCmd;
                return;
            }
        }

        // Recorded before super handles Enter. Whitespace-only input is not stored, and an Enter
        // already consumed by a panel above is never recorded.
        if ((keyCode == Keyboard.KEY_RETURN || keyCode == Keyboard.KEY_NUMPADENTER) && chatInputField != null) {
            String text = chatInputField.func_146179_b();
            if (!text.trim().isEmpty()) {
                CommandHistoryManager.addCommand(text);
            }
        }

        super.func_73869_a(typedChar, keyCode);
    }

    @Override
    public void func_146274_d() throws IOException {
        super.func_146274_d();
        // Wheel down (negative) maps to 1. The history panel takes the scroll first when both
        // panels are visible. Like the arrows, the wheel fills the input with the chosen entry.
        int dWheel = Mouse.getEventDWheel();
        if (dWheel != 0 && chatInputField != null) {
            int dir = dWheel < 0 ? 1 : -1;
            if (historyRenderer.isVisible()) {
                historyRenderer.scroll(dir);
                historyRenderer.applySelection(chatInputField);
            } else if (suggestionRenderer.isVisible()) {
                suggestionRenderer.scroll(dir);
                suggestionRenderer.applySelectionInline(chatInputField);
            }
        }
    }

    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        if (chatInputField != null) {
            // The history panel gets the click first, with no visibility check here. The
            // suggestion panel only gets it when visible.
            if (historyRenderer.handleMouseClick(mouseX, mouseY, mouseButton, chatInputField)) return;
            if (suggestionRenderer.isVisible() && suggestionRenderer.handleMouseClick(mouseX, mouseY, mouseButton, chatInputField)) return;
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    /**
     * Completions passed in here go only to the suggestion panel, not to super.
     */
    public void func_184072_a(String... completions) {
        suggestionRenderer.onServerCompletions(completions);
    }

    private GuiTextField getInputFieldByReflection() {
        if (inputFieldField == null) return null;
        try {
            return (GuiTextField) inputFieldField.get(this);
        } catch (Exception e) {
            return null;
        }
    }
}
