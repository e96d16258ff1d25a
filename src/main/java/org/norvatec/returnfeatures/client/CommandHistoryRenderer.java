/*
 * Draws a chat-side command history panel with its toggle button, and turns clicks, arrow keys,
 * the wheel and Ctrl+H into a selection that is copied into the chat input. updateFilter rebuilds
 * a cached, case-insensitive filtered copy of CommandHistoryManager's history. renderPanel,
 * handleMouseClick, scroll and applySelection all index into that cache through selectedIndex and
 * scrollOffset. The render methods store the panel and button bounds each frame, so click handling
 * tests against whatever was last drawn. applySelection records the command it wrote so that a
 * following updateFilter with that exact text keeps the list as it is.
 */
package org.norvatec.returnfeatures.client;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

/**
 * Renderizador de UI del historial de comandos.
 */
@SideOnly(Side.CLIENT)
public class CommandHistoryRenderer {

    /**
     * Colours are ARGB ints: the top byte is alpha, so the 0xD0 and 0xE0 backgrounds are mostly
     * opaque and the hover tint is a faint translucent white.
     */
    private static final int BG_COLOR = 0xD0000000;
    private static final int HEADER_BG_COLOR = 0xE01A1A1A;
    private static final int BG_HOVER_COLOR = 0x40FFFFFF;

    private static final int TEXT_COLOR = 0xFFCCCCCC;
    private static final int TEXT_SELECTED = 0xFFFFFF00;
    private static final int HEADER_TEXT_COLOR = 0xFF55FF55;

    /**
     * With all 8 rows filled the panel is 14 + 8 * 12 + 2 * 3 = 116 pixels tall.
     */
    private static final int MAX_VISIBLE = 8;
    private static final int ROW_HEIGHT = 12;
    private static final int HEADER_HEIGHT = 14;
    private static final int PADDING = 3;

    private final Minecraft mc;
    private boolean visible = false;
    private int selectedIndex = 0;
    private int scrollOffset = 0;

    // Caché del historial filtrado para no filtrar en cada frame
    private List<String> filteredHistory = new ArrayList<>();
    /**
     * Raw text of the last filter, never null; setVisible reuses it so that reopening re-filters
     * the current history with the same query.
     */
    private String filterQuery = "";
    /**
     * The command the panel last put in the input. While the input still holds it, the filter
     * stays as it was, so the arrows and the wheel keep moving through the same list.
     */
    private String appliedCommand;

    /**
     * Written by renderPanel and renderToggleButton and read by handleMouseClick, so clicks hit
     * where things were last drawn; all are 0 before the first render.
     */
    private int panelX, panelY, panelW, panelH;
    private int historyButtonX, historyButtonY, historyButtonW, historyButtonH;

    public CommandHistoryRenderer(Minecraft mc) { this.mc = mc; }

    public boolean isVisible() { return visible; }

    public void setVisible(boolean visible) {
        this.visible = visible;
        if (this.visible) {
            updateFilter(filterQuery); // Genera la cache inmediatamente al abrir
        }
    }

    public void toggleVisibility() { setVisible(!visible); }

    /**
     * Actualiza la lista de historial filtrada.
     */
    public void updateFilter(String input) {
        // Without this early return, the text written by applySelection would narrow the list to
        // entries containing that command. Any other input, including null, clears appliedCommand
        // and rebuilds the list.
        if (input != null && input.equals(appliedCommand)) return;
        appliedCommand = null;
        this.filterQuery = input != null ? input : "";
        List<String> rawHistory = CommandHistoryManager.getHistory();
        this.filteredHistory = new ArrayList<>();

        // A blank or whitespace-only query keeps every entry. Otherwise matching is a
        // case-insensitive substring test on the untrimmed query, so "TP" matches "/tp 0 64 0" but
        // " tp" with a leading space does not.
        if (filterQuery.trim().isEmpty()) {
            this.filteredHistory.addAll(rawHistory);
        } else {
            String lower = filterQuery.toLowerCase();
            for (String cmd : rawHistory) {
                if (cmd.toLowerCase().contains(lower)) {
                    this.filteredHistory.add(cmd);
                }
            }
        }

        // Pulls the selection back inside the new list; an empty list leaves it at 0, which the
        // other methods guard with their isEmpty checks.
        if (selectedIndex >= filteredHistory.size()) {
            selectedIndex = Math.max(0, filteredHistory.size() - 1);
        }
        // Moves the window up so the selected row is never above the first visible row, and so a
        // shorter list still fills every row the panel has.
        scrollOffset = Math.min(scrollOffset, selectedIndex);
        // Example: with 20 entries and offset 15, the bound is 20 - 8 = 12, so the offset becomes
        // 12. With 5 entries the bound is negative and Math.max pins the offset to 0.
        scrollOffset = Math.max(0, Math.min(scrollOffset, filteredHistory.size() - MAX_VISIBLE));
    }

    /**
     * Draws the toggle button on every call. The panel is drawn only while it is visible and has
     * entries, right-aligned and sitting 2 pixels above chatBarY.
     */
    public void renderPanel(int screenWidth, int screenHeight, int chatBarY,
                           int mouseX, int mouseY, GuiTextField inputField) {
        renderToggleButton(screenWidth, chatBarY, mouseX, mouseY);
        if (!visible || filteredHistory.isEmpty()) return;

        int visibleCount = Math.min(filteredHistory.size(), MAX_VISIBLE);
        // Height follows the row count: 3 entries give 14 + 3 * 12 + 6 = 56 pixels.
        panelH = HEADER_HEIGHT + visibleCount * ROW_HEIGHT + PADDING * 2;

        // Verificar si alguna fila es un item/bloque para reservar espacio
        boolean hasAnyItem = false;
        // Icons are looked up once per frame and only for the rows on screen, then reused by the
        // drawing loop below.
        ItemStack[] cachedStacks = new ItemStack[visibleCount];
        for (int i = 0; i < visibleCount; i++) {
            int realIdx = i + scrollOffset;
            if (realIdx < filteredHistory.size()) {
                cachedStacks[i] = findItemStackInCommand(filteredHistory.get(realIdx));
                if (!cachedStacks[i].func_190926_b()) hasAnyItem = true;
            } else {
                cachedStacks[i] = ItemStack.field_190927_a;
            }
        }

        // If any visible row has an icon, every row's text moves right by 12 pixels so the text
        // column stays aligned.
        int iconWidth = hasAnyItem ? 12 : 0;
        // Width is measured over the whole filtered list, not only the visible rows, so the panel
        // keeps one width while scrolling.
        int maxTextWidth = mc.field_71466_p.func_78256_a("History (Ctrl+H)");
        for (String s : filteredHistory) {
            int w = mc.field_71466_p.func_78256_a(s);
            if (w > maxTextWidth) maxTextWidth = w;
        }

        // At least 160 pixels wide, placed 4 pixels from the right edge but never starting left of
        // x = 4.
        panelW = Math.max(160, maxTextWidth + PADDING * 2 + iconWidth + 10);
        panelX = Math.max(4, screenWidth - panelW - 4);
        panelY = chatBarY - panelH - 2;

        // Turns on alpha blending so the translucent background colours mix with the scene behind
        // them.
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
        
        Gui.func_73734_a(panelX, panelY, panelX + panelW, panelY + panelH, BG_COLOR);
        Gui.func_73734_a(panelX, panelY, panelX + panelW, panelY + HEADER_HEIGHT, HEADER_BG_COLOR);
        
        mc.field_71466_p.func_175063_a("History (Ctrl+H)", panelX + PADDING + 2, panelY + PADDING, HEADER_TEXT_COLOR);
        // The counter is the 1-based selection over the filtered size, such as "3/12".
        String countInfo = (selectedIndex + 1) + "/" + filteredHistory.size();
        mc.field_71466_p.func_175063_a(countInfo, panelX + panelW - mc.field_71466_p.func_78256_a(countInfo) - PADDING, panelY + PADDING, 0xFF888888);

        for (int i = 0; i < visibleCount; i++) {
            int realIdx = i + scrollOffset;
            if (realIdx >= filteredHistory.size()) break;

            int rowY = panelY + HEADER_HEIGHT + PADDING + i * ROW_HEIGHT;
            boolean isSelected = (realIdx == selectedIndex);
            // The row's top edge counts and its bottom edge does not, the same test
            // handleMouseClick uses, so one pixel row never belongs to two rows.
            boolean isHovered = (mouseX >= panelX && mouseX <= panelX + panelW && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT);

            if (isHovered || isSelected) {
                Gui.func_73734_a(panelX + 1, rowY, panelX + panelW - 1, rowY + ROW_HEIGHT,
                        isSelected ? 0x60FFFFFF : BG_HOVER_COLOR);
            }

            String cmdText = filteredHistory.get(realIdx);
            int color = isSelected ? TEXT_SELECTED : (isHovered ? 0xFFFFFFFF : TEXT_COLOR);
            int textX = panelX + PADDING + 2;

            // Dibujado de iconos
            ItemStack stack = cachedStacks[i];
            if (!stack.func_190926_b()) {
                renderItemIcon(stack, textX, rowY + 1);
                textX += iconWidth;
            } else if (hasAnyItem) {
                textX += iconWidth; 
            }

            mc.field_71466_p.func_175063_a(cmdText, textX, rowY + 2, color);
        }
    }

    /**
     * Places the button right-aligned directly above the chat bar and saves its bounds for
     * handleMouseClick. It turns green while the panel is open and grey while hovered.
     */
    private void renderToggleButton(int screenWidth, int chatBarY, int mouseX, int mouseY) {
        String label = "History";
        int labelW = mc.field_71466_p.func_78256_a(label) + 8;
        historyButtonW = labelW;
        historyButtonH = 12;
        historyButtonX = screenWidth - historyButtonW - 4;
        historyButtonY = chatBarY - historyButtonH - 2;

        boolean isHovered = (mouseX >= historyButtonX && mouseX <= historyButtonX + historyButtonW && mouseY >= historyButtonY && mouseY <= historyButtonY + historyButtonH);
        int bgColor = visible ? 0xD02E7D32 : (isHovered ? 0xA0444444 : 0x80000000);
        
        Gui.func_73734_a(historyButtonX, historyButtonY, historyButtonX + historyButtonW, historyButtonY + historyButtonH, bgColor);
        mc.field_71466_p.func_175063_a(label, historyButtonX + 4, historyButtonY + 2, isHovered ? 0xFFFFFF00 : 0xFFFFFFFF);
    }

    /**
     * Draws the stack at 0.625 scale, so a 16-pixel item becomes 10 pixels, inside a pushed
     * matrix. Item lighting and depth are switched on only for this draw and off again afterwards.
     */
    private void renderItemIcon(ItemStack stack, int x, int y) {
        if (stack.func_190926_b()) return;
        
        GlStateManager.func_179094_E();
        GlStateManager.func_179109_b(x, y - 1, 0.0F);
        GlStateManager.func_179152_a(0.625F, 0.625F, 1.0F);
        
        RenderHelper.func_74520_c();
        GlStateManager.func_179126_j();
        mc.func_175599_af().func_180450_b(stack, 0, 0);
        RenderHelper.func_74518_a();
        GlStateManager.func_179097_i();
        
        GlStateManager.func_179121_F();
    }

    /**
     * Scans the space-separated tokens and returns a stack for the first token with a colon that
     * names a registered item, or else a registered block other than air. Otherwise it returns the
     * empty stack. A leading slash is stripped, so "/give p minecraft:stone" finds stone from its
     * third token.
     */
    private ItemStack findItemStackInCommand(String command) {
        if (command == null || command.isEmpty()) return ItemStack.field_190927_a;
        String[] tokens = command.split(" ");
        for (String token : tokens) {
            if (token.contains(":") || token.startsWith("minecraft:")) {
                String id = token.startsWith("/") ? token.substring(1) : token;
                ResourceLocation loc = id.contains(":") ? new ResourceLocation(id) : new ResourceLocation("minecraft", id);
                
                // Verifica primero Items y luego Bloques
                Item item = Item.field_150901_e.func_82594_a(loc);
                if (item != null) return new ItemStack(item);
                
                Block block = Block.field_149771_c.func_82594_a(loc);
                if (block != null && block != Blocks.field_150350_a) return new ItemStack(block);
            }
        }
        return ItemStack.field_190927_a;
    }

    /**
     * Returns true when the click was used. A button click toggles the panel even while it is
     * hidden. A click in the header or padding strips hits no row and falls through to false.
     */
    public boolean handleMouseClick(int mouseX, int mouseY, int mouseButton, GuiTextField inputField) {
        if (mouseX >= historyButtonX && mouseX <= historyButtonX + historyButtonW && mouseY >= historyButtonY && mouseY <= historyButtonY + historyButtonH) {
            toggleVisibility();
            return true;
        }
        if (!visible || filteredHistory.isEmpty()) return false;

        if (mouseX >= panelX && mouseX <= panelX + panelW && mouseY >= panelY && mouseY <= panelY + panelH) {
            int visibleCount = Math.min(filteredHistory.size(), MAX_VISIBLE);
            for (int i = 0; i < visibleCount; i++) {
                int realIdx = i + scrollOffset;
                if (realIdx >= filteredHistory.size()) break;
                int rowY = panelY + HEADER_HEIGHT + PADDING + i * ROW_HEIGHT;
                if (mouseY >= rowY && mouseY < rowY + ROW_HEIGHT) {
                    selectedIndex = realIdx;
                    applySelection(inputField);
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Moves the selection by direction, clamped at both ends without wrapping, and slides
     * scrollOffset only far enough to keep it on screen. With 8 rows and offset 0, moving to index
     * 8 sets the offset to 1.
     */
    public void scroll(int direction) {
        if (!visible || filteredHistory.isEmpty()) return;
        selectedIndex = Math.max(0, Math.min(filteredHistory.size() - 1, selectedIndex + direction));
        int visibleCount = Math.min(filteredHistory.size(), MAX_VISIBLE);
        if (selectedIndex < scrollOffset) scrollOffset = selectedIndex;
        else if (selectedIndex >= scrollOffset + visibleCount) scrollOffset = selectedIndex - visibleCount + 1;
    }

    /**
     * Ctrl+H toggles the panel at any time, but the arrows and Escape are taken only while the
     * panel shows entries. Each arrow step also writes the newly selected command into the input.
     */
    public boolean handleKeyPress(int keyCode, GuiTextField inputField) {
        if ((Keyboard.isKeyDown(Keyboard.KEY_LCONTROL) || Keyboard.isKeyDown(Keyboard.KEY_RCONTROL)) && keyCode == Keyboard.KEY_H) {
            toggleVisibility(); return true;
        }
        if (!visible || filteredHistory.isEmpty()) return false;
        switch (keyCode) {
            case Keyboard.KEY_UP: scroll(-1); applySelection(inputField); return true;
            case Keyboard.KEY_DOWN: scroll(1); applySelection(inputField); return true;
            case Keyboard.KEY_ESCAPE: setVisible(false); return true;
            default: return false;
        }
    }

    /**
     * Sets appliedCommand before writing the command into the input, so a later updateFilter with
     * this same text does not re-filter the list.
     */
    public void applySelection(GuiTextField inputField) {
        if (filteredHistory.isEmpty() || selectedIndex < 0 || selectedIndex >= filteredHistory.size()) return;
        String cmd = filteredHistory.get(selectedIndex);
        appliedCommand = cmd;
        inputField.func_146180_a(cmd);
        inputField.func_146202_e();
    }
}
