// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.gui;

/**
 * Unlike the game, draws no overlay.
 */
public class GuiIngame {
    private final GuiNewChat chat = new GuiNewChat();
    private final GuiPlayerTabOverlay tabList = new GuiPlayerTabOverlay();

    public GuiNewChat func_146158_b() {
        return chat;
    }

    public GuiPlayerTabOverlay func_175181_h() {
        return tabList;
    }
}
