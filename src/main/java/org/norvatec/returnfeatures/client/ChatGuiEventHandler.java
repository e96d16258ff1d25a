/*
 * Swaps the vanilla chat screen for ReturnFeaturesGuiChat whenever one is about to open, carrying
 * over the text the chat was opened with. The static block looks up the GuiChat default-text field
 * once, under its readable or SRG name. onGuiOpen reads that field from each screen it replaces.
 */
package org.norvatec.returnfeatures.client;

import java.lang.reflect.Field;

import net.minecraft.client.gui.GuiChat;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.norvatec.returnfeatures.ReturnFeaturesMod;

/**
 * Event handler that intercepts GuiOpenEvent and swaps
 * Minecraft's vanilla {@link GuiChat} with our
 * {@link ReturnFeaturesGuiChat}, keeping the chat's default input text.
 */
public class ChatGuiEventHandler {

    /**
     * Null when neither name resolves; onGuiOpen then passes an empty string.
     */
    private static Field defaultTextField;

    static {
        // Chat window text field name varies between MCP/SRG/Forge mappings
        String[] names = {"defaultInputFieldText", "field_146409_v"};
        for (String name : names) {
            try {
                defaultTextField = GuiChat.class.getDeclaredField(name);
                defaultTextField.setAccessible(true);
                ReturnFeaturesMod.LOGGER.info("[ReturnFeatures] Reflected GuiChat default text field via '{}'", name);
                break;
            } catch (NoSuchFieldException ignored) {}
        }
        if (defaultTextField == null) {
            ReturnFeaturesMod.LOGGER.warn("[ReturnFeatures] Could not reflect GuiChat default text field — will use empty string");
        }
    }

    @SubscribeEvent
    public void onGuiOpen(GuiOpenEvent event) {
        if (event.getGui() == null) return;

        // Only replace the vanilla GuiChat
        if (event.getGui().getClass() != GuiChat.class) return;

        // The check above compares the exact class, so any subclass of GuiChat is left unchanged.
        GuiChat original = (GuiChat) event.getGui();

        // Stays empty if the field was not found or the read throws; a null field value is also
        // turned into an empty string when the new screen is built.
        String defaultInputText = "";
        if (defaultTextField != null) {
            try {
                defaultInputText = (String) defaultTextField.get(original);
            } catch (Exception e) {
                ReturnFeaturesMod.LOGGER.warn("[ReturnFeatures] Failed to read default text", e);
            }
        }

        ReturnFeaturesMod.LOGGER.info("[ReturnFeatures] Replacing GuiChat with ReturnFeaturesGuiChat (default text: '{}')", defaultInputText);
        event.setGui(new ReturnFeaturesGuiChat(defaultInputText != null ? defaultInputText : ""));
    }
}
