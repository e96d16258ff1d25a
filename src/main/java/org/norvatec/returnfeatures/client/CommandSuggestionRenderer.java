package org.norvatec.returnfeatures.client;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import net.minecraft.block.Block;
import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiTextField;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.command.ICommand;
import net.minecraft.init.Blocks;
import net.minecraft.item.Item;
import net.minecraft.item.ItemStack;
import net.minecraft.network.play.client.CPacketTabComplete;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.math.RayTraceResult;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.client.ClientCommandHandler;

import org.lwjgl.input.Keyboard;
import org.norvatec.returnfeatures.attribute.AttributeHandler;

/**
 * Draws the command suggestion panel above the chat bar, ghost completion text and per-token
 * coloring inside the chat field. It builds suggestions from local commands, server
 * tab-completions, the targeted block and fixed lists for some commands.
 */
public class CommandSuggestionRenderer {

    // Visual constants
    private static final int BG_COLOR = 0xD0000000;
    private static final int BG_HOVER_COLOR = 0x40FFFFFF;
    private static final int TEXT_COLOR = 0xFFAAAAAA;
    private static final int TEXT_SELECTED = 0xFFFFFF00;
    private static final int GHOST_TEXT_COLOR = 0x80AAAAAA;
    private static final int ERROR_TEXT_COLOR = 0xFFE53935;
    private static final int MAX_VISIBLE = 10;
    private static final int ROW_HEIGHT = 12;
    private static final int PADDING = 2;

    // Reflection for GuiTextField private fields
    private static Field lineScrollOffsetField;
    private static Field enableBackgroundDrawingField;

    static {
        // Both names are tried and the first one found wins. If neither exists the field stays
        // null, and positions are computed with no scroll or background offset.
        String[] lineScrollOffsetNames = {"lineScrollOffset", "field_146418_N"};
        for (String name : lineScrollOffsetNames) {
            try {
                lineScrollOffsetField = GuiTextField.class.getDeclaredField(name);
                lineScrollOffsetField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }
        String[] enableBackgroundDrawingNames = {"enableBackgroundDrawing", "field_146417_a"};
        for (String name : enableBackgroundDrawingNames) {
            try {
                enableBackgroundDrawingField = GuiTextField.class.getDeclaredField(name);
                enableBackgroundDrawingField.setAccessible(true);
                break;
            } catch (Exception ignored) {
            }
        }
    }

    private final Minecraft mc;

    private List<String> suggestions = new ArrayList<>();
    private int selectedIndex = 0;
    private int scrollOffset = 0;
    private String lastInput = "";

    // Server-side completions cache
    private String[] serverCompletions = null;
    // Command names the server has answered with, kept once later answers hold argument values
    private final Set<String> serverCommandNames = new HashSet<>();
    // Argument the coordinate suggestions were built for; a chosen one replaces from there on
    private int coordArgIdx = -1;

    // Panel position
    private int panelX, panelY, panelW, panelH;

    // Commands where coordinate suggestions should activate
    // startArg points to the FIRST of three consecutive coordinate parameters
    private static final Map<String, int[]> COORD_COMMANDS;
    static {
        COORD_COMMANDS = new HashMap<>();
        // Each value lists the argument indices where a run of three coordinates (X Y Z) begins.
        // clone has three runs: 0-2, 3-5 and 6-8. tp's run begins at 0, or at 1 after a target.
        COORD_COMMANDS.put("tp", new int[]{0, 1});
        COORD_COMMANDS.put("teleport", new int[]{0, 1});
        COORD_COMMANDS.put("setblock", new int[]{0});
        COORD_COMMANDS.put("fill", new int[]{0, 3});
        COORD_COMMANDS.put("clone", new int[]{0, 3, 6});
        COORD_COMMANDS.put("summon", new int[]{1});
        COORD_COMMANDS.put("particle", new int[]{1});
        COORD_COMMANDS.put("playsound", new int[]{3});
        COORD_COMMANDS.put("spawnpoint", new int[]{1});
        COORD_COMMANDS.put("setworldspawn", new int[]{0});
    }

    public CommandSuggestionRenderer(Minecraft mc) {
        this.mc = mc;
    }

    // --- Update ---

    public void updateSuggestions(String input) {
        // Returning early on unchanged input stops a new request from being sent and the selection
        // from being reset every time this is called with the same text.
        if (input.equals(lastInput)) return;
        lastInput = input;
        selectedIndex = 0;
        scrollOffset = 0;

        if (input.isEmpty() || !input.startsWith("/")) {
            suggestions = new ArrayList<>();
            // Old completions are dropped so they cannot leak into the next command typed.
            serverCompletions = null;
            return;
        }

        // Ask server for ALL completions
        if (mc.field_71439_g != null && mc.field_71439_g.field_71174_a != null) {
            // The reply arrives later through onServerCompletions. Until then, the list below is
            // built from completions cached for an earlier input, filtered by the current token.
            mc.field_71439_g.field_71174_a.func_147297_a(new CPacketTabComplete(input, null, false));
        }

        // Build our own suggestions with current cache
        suggestions = buildSuggestions(input);
    }

    public void onServerCompletions(String[] completions) {
        serverCompletions = completions;
        // The server gives command names with their leading "/".
        for (String s : completions) {
            if (s != null && s.startsWith("/")) serverCommandNames.add(s.substring(1).toLowerCase());
        }
        // Rebuild suggestions with new server data
        suggestions = buildSuggestions(lastInput);
        // Keep selection in bounds
        if (selectedIndex >= suggestions.size()) {
            selectedIndex = Math.max(0, suggestions.size() - 1);
        }
        // A shorter list pulls the window back, so its rows stay filled and hold the selection.
        scrollOffset = Math.max(0, Math.min(scrollOffset, suggestions.size() - MAX_VISIBLE));
    }

    public boolean isVisible() {
        return !suggestions.isEmpty();
    }

    public String getSelectedSuggestion() {
        // Returns null rather than throwing when the index is out of range.
        if (suggestions.isEmpty() || selectedIndex < 0 || selectedIndex >= suggestions.size()) return null;
        return suggestions.get(selectedIndex);
    }

    // --- Rendering ---

    public void renderPanel(int screenWidth, int screenHeight, int chatBarY, int mouseX, int mouseY, GuiTextField inputField) {
        if (suggestions.isEmpty()) return;

        int visibleCount = Math.min(suggestions.size(), MAX_VISIBLE);
        // For example, 10 visible rows give a height of 10 * 12 + 2 * 2 = 124px.
        panelH = visibleCount * ROW_HEIGHT + PADDING * 2;

        // Pre-fetch ItemStacks and check if any row has an item
        boolean hasAnyItem = false;
        // Stacks are looked up before sizing because one icon in any visible row adds a 12px
        // column for every row, which keeps the text aligned.
        ItemStack[] cachedStacks = new ItemStack[visibleCount];
        for (int i = 0; i < visibleCount; i++) {
            int realIdx = i + scrollOffset;
            if (realIdx < suggestions.size()) {
                cachedStacks[i] = getItemStackForSuggestion(suggestions.get(realIdx));
                if (!cachedStacks[i].func_190926_b()) hasAnyItem = true;
            } else {
                cachedStacks[i] = ItemStack.field_190927_a;
            }
        }

        int iconWidth = hasAnyItem ? 12 : 0;
        int maxTextWidth = 0;
        // The width is taken over all suggestions, not only the visible ones, so the panel does
        // not resize while scrolling.
        for (String s : suggestions) {
            int w = mc.field_71466_p.func_78256_a(s);
            if (w > maxTextWidth) maxTextWidth = w;
        }
        // icon + text + 2px per side
        panelW = maxTextWidth + PADDING * 2 + iconWidth;

        // Position: align left edge under the current ARGUMENT token
        String textBeforeToken = getTextBeforeCurrentToken(lastInput);

        // Get scroll offset of GuiTextField (text scrolled if too long)
        int lineScroll = 0;
        if (lineScrollOffsetField != null && inputField != null) {
            try { lineScroll = lineScrollOffsetField.getInt(inputField); } catch (Exception ignored) {}
        }

        // Get backgroundEnabled to account for padding offset
        boolean backgroundEnabled = false;
        if (enableBackgroundDrawingField != null && inputField != null) {
            try { backgroundEnabled = enableBackgroundDrawingField.getBoolean(inputField); } catch (Exception ignored) {}
        }

        // Compute the visible portion of the text before the token, accounting for scroll
        String visibleBefore = lineScroll < textBeforeToken.length()
            ? textBeforeToken.substring(lineScroll)
            : "";

        // X position = input field left + padding + visible text width
        int tokenX = (inputField != null ? inputField.field_146209_f : 4) +
            (backgroundEnabled ? 4 : 0) +
            mc.field_71466_p.func_78256_a(visibleBefore);

        // Shift left so the icon appears under the first letter of the token
        panelX = Math.max(2, Math.min(tokenX - PADDING - iconWidth, screenWidth - panelW - 2));
        // The panel grows upward from the chat bar, with its bottom edge 2px above chatBarY.
        panelY = chatBarY - panelH - 2;

        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA,
            GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA, GlStateManager.SourceFactor.ONE,
            GlStateManager.DestFactor.ZERO);

        // Background
        Gui.func_73734_a(panelX, panelY, panelX + panelW, panelY + panelH, BG_COLOR);

        // Items
        for (int i = 0; i < visibleCount; i++) {
            int realIdx = i + scrollOffset;
            if (realIdx >= suggestions.size()) break;

            int rowY = panelY + PADDING + i * ROW_HEIGHT;
            boolean isSelected = realIdx == selectedIndex;
            // The right edge counts as inside. A hovered row that is also selected gets no hover
            // background and keeps the selected color.
            boolean isHovered = mouseX >= panelX && mouseX <= panelX + panelW
                    && mouseY >= rowY && mouseY < rowY + ROW_HEIGHT;

            if (isHovered && !isSelected) {
                Gui.func_73734_a(panelX + 1, rowY, panelX + panelW - 1, rowY + ROW_HEIGHT, BG_HOVER_COLOR);
            }

            String suggestionText = suggestions.get(realIdx);
            int color = isSelected ? TEXT_SELECTED : (isHovered ? 0xFFFFFFFF : TEXT_COLOR);

            int textX = panelX + PADDING;
            ItemStack stack = cachedStacks[i];
            if (!stack.func_190926_b()) {
                renderItemIcon(stack, panelX + PADDING, rowY + 1);
                textX += iconWidth;
            } else if (hasAnyItem) {
                // Another row has an item; skip icon space for this row
                textX += iconWidth;
            }

            mc.field_71466_p.func_175063_a(suggestionText, textX, rowY + 1, color);
        }
    }

    private void renderItemIcon(ItemStack stack, int x, int y) {
        if (stack.func_190926_b()) return;
        GlStateManager.func_179094_E();
        // Rows draw text at rowY + 1, and the -1 here puts the icon's top at rowY.
        GlStateManager.func_179109_b(x, y - 1, 0);
        // Scales the 16px item icon down to 10px so it fits inside a 12px row.
        GlStateManager.func_179152_a(0.625f, 0.625f, 1f);
        RenderHelper.func_74520_c();
        GlStateManager.func_179126_j();
        mc.func_175599_af().func_180450_b(stack, 0, 0);
        RenderHelper.func_74518_a();
        GlStateManager.func_179097_i();
        GlStateManager.func_179121_F();
    }

    private ItemStack getItemStackForSuggestion(String suggestion) {
        // A leading "/" is removed and ids without a namespace default to "minecraft". The item
        // registry is checked before the block registry.
        if (suggestion == null || suggestion.isEmpty()) return ItemStack.field_190927_a;

        String id = suggestion;
        if (id.startsWith("/")) id = id.substring(1);

        ResourceLocation loc;
        if (id.contains(":")) {
            loc = new ResourceLocation(id);
        } else {
            loc = new ResourceLocation("minecraft", id);
        }

        Item item = Item.field_150901_e.func_82594_a(loc);
        if (item != null) return new ItemStack(item);

        Block block = Block.field_149771_c.func_82594_a(loc);
        // Air is skipped even when the lookup returns it, so that id gets no icon.
        if (block != null && block != Blocks.field_150350_a) return new ItemStack(block);

        return ItemStack.field_190927_a;
    }

    public void renderGhostText(GuiTextField inputField) {
        // Highlighting is drawn first and runs even when there are no suggestions, so colored
        // tokens appear for any "/" input.
        renderSyntaxHighlighting(inputField);

        if (!isVisible()) return;
        String selected = getSelectedSuggestion();
        if (selected == null) return;

        String currentToken = getCurrentToken(lastInput);
        // If there is no token being typed and the input does not end with a space,
        // do not show ghost text (a bare "/" still shows it)
        if (currentToken.isEmpty() && !lastInput.endsWith(" ") && !lastInput.equals("/")) return;

        String ghostSuffix = "";
        if (!currentToken.isEmpty() && selected.toLowerCase().startsWith(currentToken.toLowerCase())) {
            // The match ignores case, but the suffix is cut from the suggestion, so the player's
            // own casing of the prefix stays. For example, "gam" with "gamemode" draws "emode".
            ghostSuffix = selected.substring(currentToken.length());
        } else if (currentToken.isEmpty() && !selected.isEmpty()) {
            ghostSuffix = selected;
        }

        // A suggestion that does not start with the token (for example a multi-value coordinate
        // entry) draws no ghost text.
        if (ghostSuffix.isEmpty()) return;

        // Get internal GuiTextField state for accurate positioning
        int lineScroll = 0;
        if (lineScrollOffsetField != null) {
            try { lineScroll = lineScrollOffsetField.getInt(inputField); } catch (Exception ignored) {}
        }
        boolean backgroundEnabled = false;
        if (enableBackgroundDrawingField != null) {
            try { backgroundEnabled = enableBackgroundDrawingField.getBoolean(inputField); } catch (Exception ignored) {}
        }

        // Compute real screen X position: full text starts at field start
        String fullText = inputField.func_146179_b();
        // The ghost suffix is placed after the end of the visible text, not at the cursor.
        String visibleText = lineScroll < fullText.length()
            ? fullText.substring(lineScroll) : "";
        int inputX = inputField.field_146209_f + (backgroundEnabled ? 4 : 0);
        // Centers the 8px text line in the field. For a field height of 20, the text is drawn 6px
        // below its top.
        int inputY = inputField.field_146210_g + (backgroundEnabled ? (inputField.field_146219_i - 8) / 2 : 0);
        int typedWidth = mc.field_71466_p.func_78256_a(visibleText);

        mc.field_71466_p.func_175063_a(ghostSuffix, inputX + typedWidth, inputY, GHOST_TEXT_COLOR);
    }

    private void renderSyntaxHighlighting(GuiTextField inputField) {
        String input = inputField.func_146179_b();
        // A bare "/" is not highlighted. Its length is 1, so it never reaches the token parser.
        if (!input.startsWith("/") || input.length() <= 1) return;

        int lineScroll = 0;
        if (lineScrollOffsetField != null) {
            try { lineScroll = lineScrollOffsetField.getInt(inputField); } catch (Exception ignored) {}
        }

        boolean backgroundEnabled = false;
        if (enableBackgroundDrawingField != null) {
            try { backgroundEnabled = enableBackgroundDrawingField.getBoolean(inputField); } catch (Exception ignored) {}
        }

        int inputX = inputField.field_146209_f + (backgroundEnabled ? 4 : 0);
        int inputY = inputField.field_146210_g + (backgroundEnabled ? (inputField.field_146219_i - 8) / 2 : 0);

        renderColoredTokens(input, lineScroll, inputX, inputY);
    }

    private void renderColoredTokens(String input, int lineScroll, int startX, int startY) {
        // Nothing is drawn when the field has scrolled past the end of the text.
        if (lineScroll >= input.length()) return;

        // Parse tokens and assign a color code per CHARACTER
        int len = input.length();
        char[] colors = new char[len];
        int i = 0;

        // Command prefix '/'
        if (len > 0 && input.charAt(0) == '/') {
            colors[0] = 'f';
            i = 1;
        }

        // Command name — RED if invalid, WHITE if valid or empty
        int cmdStart = i;
        while (i < len && !Character.isWhitespace(input.charAt(i))) i++;
        // Only an exact name from the server, the client or the server completions counts as
        // valid. A partly typed name like "gam" is red until it is complete.
        String commandName = input.substring(cmdStart, i);
        char cmdColor;
        if (commandName.isEmpty() || isExactCommandValid(commandName)) {
            cmdColor = 'f'; // WHITE
        } else {
            cmdColor = 'c'; // RED for invalid
        }
        for (int k = cmdStart; k < i; k++) colors[k] = cmdColor;

        // Arguments
        while (i < len) {
            // Skip spaces (stay WHITE)
            while (i < len && Character.isWhitespace(input.charAt(i))) {
                colors[i] = 'f';
                i++;
            }
            if (i >= len) break;

            int start = i;
            while (i < len && !Character.isWhitespace(input.charAt(i))) i++;
            String token = input.substring(start, i);

            char color = 'f'; // default WHITE
            // The order of checks decides overlapping cases. "~5" is yellow as a coordinate rather
            // than green, "@a:b" is aqua, and "1:2" is yellow.
            if (isTargetSelectorOrPlayer(token)) {
                color = 'b'; // AQUA (selector/player)
            } else if (isAttributeOrResourceLocation(token)) {
                color = 'e'; // YELLOW (attribute/resource location)
            } else if (isCoordinate(token)) {
                color = 'e'; // YELLOW (coordinate)
            } else if (isNumber(token)) {
                color = 'a'; // GREEN (number)
            }
            for (int k = start; k < i; k++) colors[k] = color;
        }

        // Render: insert § codes ONLY at character color changes
        StringBuilder sb = new StringBuilder();
        char lastColor = ' '; // invalid initial value forces a code on first char

        for (int k = lineScroll; k < len; k++) {
            char color = colors[k];
            if (color != lastColor) {
                // A code is emitted only where the color changes. "/tp @p 1" becomes "§f/tp §b@p§f
                // §a1". Starting at lineScroll means only the part still visible in the field is
                // drawn.
                sb.append("§").append(color);
                lastColor = color;
            }
            sb.append(input.charAt(k));
        }

        mc.field_71466_p.func_175063_a(sb.toString(), startX, startY, 0xFFFFFFFF);
    }

    private boolean isTargetSelectorOrPlayer(String token) {
        if (token.startsWith("@")) return true;
        if (mc.field_71439_g != null && mc.field_71439_g.field_71174_a != null) {
            for (NetworkPlayerInfo info : mc.field_71439_g.field_71174_a.func_175106_d()) {
                // Any name in the tab list counts as a player, compared without regard to case.
                if (info.func_178845_a().getName().equalsIgnoreCase(token)) return true;
            }
        }
        return false;
    }

    private boolean isAttributeOrResourceLocation(String token) {
        return token.contains(":") || token.startsWith("generic.") || token.startsWith("player.");
    }

    private boolean isCoordinate(String token) {
        return token.startsWith("~") || token.startsWith("^");
    }

    private boolean isNumber(String token) {
        if (token.isEmpty()) return false;
        try {
            // Double.parseDouble also accepts forms such as "1e3", "2f", "NaN" and "Infinity", so
            // these are colored as numbers too.
            Double.parseDouble(token);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    private boolean isExactCommandValid(String commandName) {
        if (commandName.isEmpty()) return false;
        String lower = commandName.toLowerCase();

        // Server-side commands
        try {
            MinecraftServer server = mc.func_71401_C();
            if (server != null && server.func_71187_D() != null) {
                Map<String, ICommand> cmds = server.func_71187_D().func_71555_a();
                if (cmds.containsKey(lower)) return true;
            }
        } catch (Exception e) {}

        // Client-side commands
        try {
            if (ClientCommandHandler.instance.func_71555_a().containsKey(lower)) return true;
        } catch (Exception e) {}

        // Server completions: exact match only, among the names answered so far too
        if (serverCommandNames.contains(lower)) return true;
        if (serverCompletions != null) {
            for (String s : serverCompletions) {
                if (s == null) continue;
                String clean = s.startsWith("/") ? s.substring(1) : s;
                if (clean.equalsIgnoreCase(lower)) return true;
            }
        }

        return false;
    }

    private boolean isCommandValid(String commandName) {
        if (commandName.isEmpty()) return true;
        String lower = commandName.toLowerCase();

        // Server-side commands
        try {
            MinecraftServer server = mc.func_71401_C();
            if (server != null && server.func_71187_D() != null) {
                Map<String, ICommand> cmds = server.func_71187_D().func_71555_a();
                if (cmds.containsKey(lower)) return true;
            }
        } catch (Exception e) {}

        // Client-side commands
        try {
            if (ClientCommandHandler.instance.func_71555_a().containsKey(lower)) return true;
        } catch (Exception e) {}

        // Server completions: exact + prefix match
        if (serverCompletions != null) {
            for (String s : serverCompletions) {
                if (s == null) continue;
                String clean = s.startsWith("/") ? s.substring(1) : s;
                if (clean.equalsIgnoreCase(lower) || clean.toLowerCase().startsWith(lower)) return true;
            }
        }

        // Any own suggestion counts (last resort)
        if (!suggestions.isEmpty()) return true;

        return false;
    }

    // --- Interaction ---

    public boolean handleKeyPress(int keyCode, GuiTextField inputField) {
        if (!isVisible()) return false;

        boolean isShift = Keyboard.isKeyDown(Keyboard.KEY_LSHIFT) || Keyboard.isKeyDown(Keyboard.KEY_RSHIFT);
        switch (keyCode) {
            case Keyboard.KEY_TAB:
                String selected = getSelectedSuggestion();
                // The first Tab completes the selected entry. Once the input already ends with it,
                // each further Tab cycles to the next entry, or the previous one with Shift.
                if (selected != null && !lastInput.toLowerCase().endsWith(selected.toLowerCase())) {
                    applySelectionInline(inputField);
                } else {
                    moveSelection(isShift ? -1 : 1);
                    applySelectionInline(inputField);
                }
                return true;
            case Keyboard.KEY_UP:
                moveSelection(-1);
                applySelectionInline(inputField);
                return true;
            case Keyboard.KEY_DOWN:
                moveSelection(1);
                applySelectionInline(inputField);
                return true;
            case Keyboard.KEY_ESCAPE:
                // Clearing hides the panel until the input changes, because lastInput stays the
                // same. Returning false lets the screen still handle Escape itself.
                suggestions.clear();
                return false;
        }
        return false;
    }

    public boolean handleMouseClick(int mouseX, int mouseY, int mouseButton, GuiTextField inputField) {
        if (!isVisible() || mouseButton != 0) return false;
        if (mouseX < panelX || mouseX > panelX + panelW || mouseY < panelY || mouseY > panelY + panelH) {
            return false;
        }
        int relativeY = mouseY - panelY - PADDING;
        // Integer division truncates toward zero, so clicks in the top padding (relativeY -2 or
        // -1) land on row 0. Clicks in the bottom padding land on no row.
        int clickedRow = relativeY / ROW_HEIGHT;
        int realIndex = scrollOffset + clickedRow;
        if (clickedRow < MAX_VISIBLE && realIndex >= 0 && realIndex < suggestions.size()) {
            selectedIndex = realIndex;
            applySelection(inputField);
            return true;
        }
        return false;
    }

    public void scroll(int delta) {
        if (!isVisible()) return;
        moveSelection(delta);
    }

    public void applySelectionInline(GuiTextField inputField) {
        applyCoordOrNormalSelection(inputField, false);
    }

    public void applySelection(GuiTextField inputField) {
        applyCoordOrNormalSelection(inputField, true);
    }

    private void moveSelection(int delta) {
        if (suggestions.isEmpty()) return;
        selectedIndex += delta;
        int count = suggestions.size();
        // Selection wraps at both ends and the window scrolls to keep it visible. With 15 entries,
        // moving up from 0 selects 14 and sets scrollOffset to 5.
        if (selectedIndex < 0) selectedIndex = count - 1;
        if (selectedIndex >= count) selectedIndex = 0;
        if (selectedIndex < scrollOffset) scrollOffset = selectedIndex;
        else if (selectedIndex >= scrollOffset + MAX_VISIBLE) scrollOffset = selectedIndex - MAX_VISIBLE + 1;
    }

    // --- Suggestion Builders ---

    private List<String> buildSuggestions(String input) {
        List<String> result = new ArrayList<>();
        if (!input.startsWith("/")) return result;

        // No space means the command name itself is still being typed.
        int lastSpace = input.lastIndexOf(' ');
        boolean isCommandName = (lastSpace == -1);
        // The token is lowercased once, so every prefix check below ignores case on both sides.
        String currentToken = getCurrentToken(input).toLowerCase();

        if (isCommandName) {
            // Server-side commands
            try {
                MinecraftServer server = mc.func_71401_C();
                if (server != null && server.func_71187_D() != null) {
                    Map<String, ICommand> cmds = server.func_71187_D().func_71555_a();
                    for (String name : cmds.keySet()) {
                        if (currentToken.isEmpty() || name.toLowerCase().startsWith(currentToken)) {
                            if (!result.contains(name)) result.add(name);
                        }
                    }
                }
            } catch (Exception e) {}

            // Client-side commands
            try {
                Map<String, ICommand> clientCmds = ClientCommandHandler.instance.func_71555_a();
                for (String name : clientCmds.keySet()) {
                    if (currentToken.isEmpty() || name.toLowerCase().startsWith(currentToken)) {
                        if (!result.contains(name)) result.add(name);
                    }
                }
            } catch (Exception e) {}

            // Server completions (top-level command names)
            if (serverCompletions != null) {
                for (String s : serverCompletions) {
                    if (s == null || s.isEmpty()) continue;
                    String clean = s.startsWith("/") ? s.substring(1) : s;
                    if ((currentToken.isEmpty() || clean.toLowerCase().startsWith(currentToken))) {
                        // Server completions may carry a leading "/". It is removed so they
                        // compare and insert like local command names.
                        if (!result.contains(clean)) result.add(clean);
                    }
                }
            }
        } else {
            // /locate custom suggestions (biome/structure)
            if (isLocateInput(input)) {
                // The custom builders return directly, so their lists skip server completions, the
                // shared sort and coordinate entries. Their own listed order is what the player
                // sees.
                return buildLocateSuggestions(input);
            }
            // /attribute custom suggestions
            if (isAttributeInput(input)) {
                return buildAttributeSuggestions(input);
            }
            // /tick custom suggestions
            if (isTickInput(input)) {
                return buildTickSuggestions(input);
            }
            // /textures custom suggestions (list of versions)
            if (isTexturesInput(input)) {
                return buildTexturesSuggestions(input);
            }

            // Arguments: merge server completions with local coords
            if (serverCompletions != null) {
                for (String s : serverCompletions) {
                    if (s != null && !s.isEmpty() &&
                        (currentToken.isEmpty() || s.toLowerCase().startsWith(currentToken))) {
                        if (!result.contains(s)) result.add(s);
                    }
                }
            }
        }

        // Sort alphabetically
        result.sort(String::compareToIgnoreCase);

        // Coordinates appear FIRST (above alphabetical)
        if (!isCommandName) {
            List<String> coordSuggestions = buildCoordSuggestions(input);
            if (!coordSuggestions.isEmpty()) {
                for (String cs : coordSuggestions) {
                    // Coordinate entries are removed from the sorted list and put in front, so
                    // they appear once and always at the top.
                    result.remove(cs);
                }
                coordSuggestions.addAll(result);
                return coordSuggestions;
            }
        }

        return result;
    }

    private boolean isLocateInput(String input) {
        String lower = input.toLowerCase();
        return lower.equals("/locate") || lower.startsWith("/locate ");
    }

    private List<String> buildLocateSuggestions(String input) {
        List<String> result = new ArrayList<>();
        boolean trailingSpace = input.endsWith(" ");
        // parts[0] is "/locate" and parts[1] is the subcommand. "/locate " offers both
        // subcommands, "/locate bi" filters them, and "/locate biome " lists every biome id.
        String[] parts = input.trim().split("\\s+");

        if (parts.length == 1) {
            if (trailingSpace) {
                result.add("biome");
                result.add("structure");
            }
            return result;
        }

        String sub = parts[1].toLowerCase();
        if (parts.length == 2 && !trailingSpace) {
            for (String s : new String[]{"biome", "structure"}) {
                if (s.startsWith(sub)) result.add(s);
            }
            return result;
        }

        String nameToken = parts.length >= 3 ? parts[2].toLowerCase() : "";
        if (sub.equals("biome")) {
            for (Biome biome : Biome.field_185377_q) {
                ResourceLocation rl = Biome.field_185377_q.func_177774_c(biome);
                if (rl == null) continue;
                String id = rl.toString();
                String path = id.contains(":") ? id.split(":", 2)[1] : id;
                // Matching either the full id or the part after ':' lets "pla" find
                // "minecraft:plains".
                if (nameToken.isEmpty() || id.toLowerCase().startsWith(nameToken) || path.toLowerCase().startsWith(nameToken)) {
                    result.add(id);
                }
            }
        } else if (sub.equals("structure")) {
            for (String s : LocateCommand.VANILLA_STRUCTURES) {
                if (nameToken.isEmpty() || s.toLowerCase().startsWith(nameToken)) result.add(s);
            }
            if (serverCompletions != null) {
                for (String s : serverCompletions) {
                    if (s == null || s.isEmpty()) continue;
                    if (nameToken.isEmpty() || s.toLowerCase().startsWith(nameToken)) {
                        if (!result.contains(s)) result.add(s);
                    }
                }
            }
        }

        result.sort(String::compareToIgnoreCase);
        return result;
    }

    private String getCurrentToken(String input) {
        if (input.isEmpty()) return "";
        int lastSpace = input.lastIndexOf(' ');
        if (lastSpace == -1) {
            // For example, "/tp" gives "tp", "/tp St" gives "St" and "/tp " gives "".
            return input.startsWith("/") ? input.substring(1) : input;
        }
        return input.substring(lastSpace + 1);
    }

    /**
     * Returns the text of the input up to (and including) the last space before
     * the current token. If there is no space, returns "/".
     */
    private String getTextBeforeCurrentToken(String input) {
        if (input.isEmpty()) return "";
        int lastSpace = input.lastIndexOf(' ');
        if (lastSpace == -1) {
            // Without a space the token is the command name, so the panel lines up just after the
            // slash.
            return "/";
        }
        return input.substring(0, lastSpace + 1);
    }

    // --- Coordinates ---

    private BlockPos getTargetedBlockPos() {
        if (mc.field_71439_g != null) {
            // Traces up to 20 blocks from the player first, then from the render view entity if
            // the player trace found no block.
            RayTraceResult ray = mc.field_71439_g.func_174822_a(20.0, 1.0f);
            if (ray != null && ray.field_72313_a == RayTraceResult.Type.BLOCK) {
                return ray.func_178782_a();
            }
        }
        if (mc.func_175606_aa() != null) {
            RayTraceResult ray = mc.func_175606_aa().func_174822_a(20.0, 1.0f);
            if (ray != null && ray.field_72313_a == RayTraceResult.Type.BLOCK) {
                return ray.func_178782_a();
            }
        }
        return null;
    }

    /**
     * Get the argument index the cursor is currently on (using command arguments,
     * NOT tokens including the command name).
     * args[0] = first argument after the command
     * getArgIndex == -1 means in the middle of the command name.
     */
    private int getArgIndex(String input) {
        if (!input.startsWith("/")) return -1;
        String trimmed = input.trim();
        if (trimmed.isEmpty()) return -1;
        // The input is trimmed before splitting, so repeated spaces count as one separator. For
        // example, "/tp" gives -1, "/tp " gives 0, "/tp 5" gives 0 and "/tp 5 " gives 1.
        String[] parts = trimmed.split("\\s+");
        boolean trailingSpace = input.endsWith(" ");

        if (parts.length == 1) {
            // Command name
            return trailingSpace ? 0 : -1;
        }
        // parts.length >= 2: parts[0] is the command name, rest are arguments
        if (trailingSpace) {
            // After a space the cursor is on the next, still empty argument
            return parts.length - 1; // parts.length=2 → arg[1], parts.length=3 → arg[2], etc.
        } else {
            // No trailing space: in the middle of typing the last argument
            // parts.length=2 → arg[0], parts.length=3 → arg[1], etc.
            return parts.length - 2;
        }
    }

    /**
     * Build suggestions EXCLUSIVELY for coordinates.
     * Returns empty list if not on a coordinate argument.
     * Order: the single coordinate first, then the longer combinations
     * (X, X Y, X Y Z on the X argument; Y, Y Z on the Y argument; Z on the Z argument).
     */
    private List<String> buildCoordSuggestions(String input) {
        List<String> result = new ArrayList<>();
        coordArgIdx = getArgIndex(input);

        BlockPos pos = getTargetedBlockPos();
        // Without a targeted block there are no coordinate suggestions at all, even on a
        // coordinate argument.
        if (pos == null) return result;

        int argIdx = getArgIndex(input);
        if (argIdx < 0) return result;

        // Check if current command is in the list
        String[] parts = input.trim().split("\\s+");
        if (parts.length < 1) return result;
        String cmdName = parts[0].startsWith("/") ? parts[0].substring(1).toLowerCase() : parts[0].toLowerCase();
        int[] coordStarts = COORD_COMMANDS.get(cmdName);
        if (coordStarts == null) return result;

        // Check if argIdx falls within any coordinate group
        int coordStart = -1;
        for (int cs : coordStarts) {
            // Each group spans three arguments from its start. For fill (starts 0 and 3), argument
            // 4 falls in the group at 3 with offset 1, which is the Y value of the second corner. A
            // group whose first typed argument is no coordinate is passed over, so "/tp @p " starts
            // at argument 1.
            if (argIdx >= cs && argIdx <= cs + 2
                    && (argIdx == cs || isCoordinate(parts[cs + 1]) || isNumber(parts[cs + 1]))) {
                coordStart = cs;
                break;
            }
        }
        if (coordStart < 0) return result;

        int coordOffset = argIdx - coordStart; // 0=X, 1=Y, 2=Z
        boolean trailingSpace = input.endsWith(" ");
        String currentToken = trailingSpace ? "" : getCurrentToken(input);

        String x = String.valueOf(pos.func_177958_n());
        String y = String.valueOf(pos.func_177956_o());
        String z = String.valueOf(pos.func_177952_p());

        // Context-based suggestions (filter by token prefix)
        // 1. On X argument of the coordinate group
        if (coordOffset == 0) {
            String sXY = x + " " + y;
            String sXYZ = x + " " + y + " " + z;
            if (currentToken.isEmpty() || x.startsWith(currentToken)) result.add(x);
            // Include X Y if token matches either x or sXY prefix
            if (currentToken.isEmpty() || sXY.startsWith(currentToken) || x.startsWith(currentToken)) result.add(sXY);
            // Include X Y Z if token matches any prefix
            if (currentToken.isEmpty() || sXYZ.startsWith(currentToken) || x.startsWith(currentToken)) result.add(sXYZ);
        }
        // 2. On Y argument of the coordinate group
        else if (coordOffset == 1) {
            String sYZ = y + " " + z;
            if (currentToken.isEmpty() || y.startsWith(currentToken)) result.add(y);
            if (currentToken.isEmpty() || sYZ.startsWith(currentToken) || y.startsWith(currentToken)) result.add(sYZ);
        }
        // 3. On Z argument of the coordinate group
        else if (coordOffset == 2) {
            if (currentToken.isEmpty() || z.startsWith(currentToken)) result.add(z);
        }

        return result;
    }

    /**
     * Returns the argStart of the coordinate group containing the current argument
     * (used to detect a coordinate selection in applySelection), or -1 if there is none.
     */
    private int getCoordReplacementArgStart(String input) {
        int argIdx = getArgIndex(input);
        if (argIdx < 0) return -1;
        String[] parts = input.trim().split("\\s+");
        if (parts.length < 1) return -1;
        String cmdName = parts[0].startsWith("/") ? parts[0].substring(1).toLowerCase() : parts[0].toLowerCase();
        int[] coordStarts = COORD_COMMANDS.get(cmdName);
        if (coordStarts == null) return -1;
        for (int cs : coordStarts) {
            if (argIdx >= cs && argIdx <= cs + 2) return cs;
        }
        return -1;
    }

    private void applyCoordOrNormalSelection(GuiTextField inputField, boolean withTrailingSpace) {
        String selected = getSelectedSuggestion();
        if (selected == null) return;

        String current = inputField.func_146179_b();
        // Inside a coordinate group every selection replaces from the argument the list was built
        // for, since an applied multi-word coordinate entry may stand before the cursor.
        boolean isCoordSelection = getCoordReplacementArgStart(current) >= 0;

        String newText;
        if (isCoordSelection) {
            // Replace ALL coordinate args from the one the suggestions were built for to the end
            String[] parts = current.trim().split("\\s+");
            StringBuilder sb = new StringBuilder(parts[0]);
            // This keeps only the arguments before that one and replaces everything from it
            // onward. For "/fill 1 2 3 4" built on argument 3 and selection "10 64 -5", parts[1..3]
            // are kept and the result is "/fill 1 2 3 10 64 -5"; for "/fill 1 " and "63 2" it is
            // "/fill 1 63 2".
            for (int i = 1; i <= coordArgIdx; i++) {
                if (i < parts.length) sb.append(" ").append(parts[i]);
            }
            sb.append(" ").append(selected);
            if (withTrailingSpace) sb.append(" ");
            newText = sb.toString();
        } else {
            // Normal behavior - replace last token
            int lastSpace = current.lastIndexOf(' ');
            if (lastSpace >= 0) {
                newText = current.substring(0, lastSpace + 1) + selected + (withTrailingSpace ? " " : "");
            } else {
                newText = "/" + selected + (withTrailingSpace ? " " : "");
            }
        }

        inputField.func_146180_a(newText);
        inputField.func_146202_e();
        // After inline completion (withTrailingSpace=false) keep lastInput equal to the new text
        // so the list is not rebuilt; after a full selection reset it and rebuild for the next argument
        lastInput = withTrailingSpace ? "" : newText;
        if (withTrailingSpace) updateSuggestions(newText);
    }

    // --- /attribute suggestions ---

    private boolean isAttributeInput(String input) {
        String lower = input.toLowerCase();
        return lower.equals("/attribute") || lower.startsWith("/attribute ");
    }

    private List<String> buildAttributeSuggestions(String input) {
        List<String> result = new ArrayList<>();
        boolean trailingSpace = input.endsWith(" ");
        String[] parts = input.trim().split("\\s+");
        int argIdx = getArgIndex(input);
        String currentToken = trailingSpace ? "" : getCurrentToken(input).toLowerCase();

        // arg 0: Player selector / name
        if (argIdx == 0) {
            String[] selectors = {"@p", "@a", "@e", "@r", "@s"};
            for (String sel : selectors) {
                if (currentToken.isEmpty() || sel.toLowerCase().startsWith(currentToken)) {
                    result.add(sel);
                }
            }
            if (mc.field_71439_g != null && mc.field_71439_g.field_71174_a != null) {
                for (NetworkPlayerInfo info : mc.field_71439_g.field_71174_a.func_175106_d()) {
                    String pName = info.func_178845_a().getName();
                    if (currentToken.isEmpty() || pName.toLowerCase().startsWith(currentToken)) {
                        if (!result.contains(pName)) result.add(pName);
                    }
                }
            }
            return result;
        }

        // arg 1: attribute name
        if (argIdx == 1) {
            for (String attr : AttributeHandler.getAttributeNames()) {
                if (currentToken.isEmpty() || attr.toLowerCase().startsWith(currentToken)) {
                    result.add(attr);
                }
            }
            return result;
        }

        // arg 2: {get, base, modifier}
        if (argIdx == 2) {
            for (String sub : new String[]{"get", "base", "modifier"}) {
                if (currentToken.isEmpty() || sub.startsWith(currentToken)) result.add(sub);
            }
            return result;
        }

        // arg 3: {get, set} if sub = "base"
        if (argIdx == 3 && parts.length >= 4 && parts[3].equalsIgnoreCase("base")) {
            for (String sub : new String[]{"get", "set"}) {
                if (currentToken.isEmpty() || sub.startsWith(currentToken)) result.add(sub);
            }
            return result;
        }

        // arg 3: {add, remove, value} if sub = "modifier"
        if (argIdx == 3 && parts.length >= 4 && parts[3].equalsIgnoreCase("modifier")) {
            for (String sub : new String[]{"add", "remove", "value"}) {
                if (currentToken.isEmpty() || sub.startsWith(currentToken)) result.add(sub);
            }
            return result;
        }

        // arg 4: {get} if sub = "modifier" and action_sub = "value"
        if (argIdx == 4 && parts.length >= 5 && parts[3].equalsIgnoreCase("modifier") && parts[4].equalsIgnoreCase("value")) {
            if (currentToken.isEmpty() || "get".startsWith(currentToken)) result.add("get");
            return result;
        }

        // arg 7: {add, multiply_base, multiply} if sub = "modifier" and action_sub = "add"
        // parts: [0]: /attribute, [1]: player, [2]: attr, [3]: modifier, [4]: add, [5]: uuid, [6]: name, [7]: amount
        if (argIdx == 7 && parts.length >= 5 && parts[3].equalsIgnoreCase("modifier") && parts[4].equalsIgnoreCase("add")) {
            for (String op : new String[]{"add", "multiply_base", "multiply"}) {
                if (currentToken.isEmpty() || op.startsWith(currentToken)) result.add(op);
            }
            return result;
        }

        return result;
    }

    // --- /tick suggestions ---

    private boolean isTickInput(String input) {
        String lower = input.toLowerCase();
        return lower.equals("/tick") || lower.startsWith("/tick ");
    }

    private List<String> buildTickSuggestions(String input) {
        List<String> result = new ArrayList<>();
        boolean trailingSpace = input.endsWith(" ");
        String[] parts = input.trim().split("\\s+");
        int argIdx = getArgIndex(input);
        String currentToken = trailingSpace ? "" : getCurrentToken(input).toLowerCase();

        // arg 0: subcommand
        if (argIdx == 0) {
            for (String sub : new String[]{"freeze", "unfreeze", "rate", "step", "sprint", "query"}) {
                if (currentToken.isEmpty() || sub.startsWith(currentToken)) result.add(sub);
            }
            return result;
        }

        // rate arg 1: common values
        if (argIdx == 1 && parts.length >= 2 && parts[1].equalsIgnoreCase("rate")) {
            // These lists are not sorted, so values appear in the order written here.
            for (String v : new String[]{"20", "60", "1", "10", "100"}) {
                if (currentToken.isEmpty() || v.startsWith(currentToken)) result.add(v);
            }
            return result;
        }

        // step arg 1: time values
        if (argIdx == 1 && parts.length >= 2 && parts[1].equalsIgnoreCase("step")) {
            for (String v : new String[]{"1", "5", "10", "20", "1s", "5s"}) {
                if (currentToken.isEmpty() || v.startsWith(currentToken)) result.add(v);
            }
            return result;
        }

        // sprint arg 1: time values
        if (argIdx == 1 && parts.length >= 2 && parts[1].equalsIgnoreCase("sprint")) {
            for (String v : new String[]{"100", "200", "500", "5s", "10s"}) {
                if (currentToken.isEmpty() || v.startsWith(currentToken)) result.add(v);
            }
            return result;
        }

        return result;
    }

    // --- /textures suggestions ---

    private boolean isTexturesInput(String input) {
        String lower = input.toLowerCase();
        return lower.equals("/textures") || lower.startsWith("/textures ");
    }

    private List<String> buildTexturesSuggestions(String input) {
        List<String> result = new ArrayList<>();
        boolean trailingSpace = input.endsWith(" ");
        int argIdx = getArgIndex(input);
        String currentToken = trailingSpace ? "" : getCurrentToken(input).toLowerCase();

        // arg 0: version list
        if (argIdx == 0) {
            for (String ver : new String[]{"1.12.2", "1.20.1"}) {
                if (currentToken.isEmpty() || ver.startsWith(currentToken)) {
                    result.add(ver);
                }
            }
        }

        return result;
    }
}
