// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.gui;

import net.minecraft.util.text.ITextComponent;

/** The player list; no server here sets its header or footer. */
public class GuiPlayerTabOverlay {
    private ITextComponent field_175256_B;
    private ITextComponent field_175255_C;
}
