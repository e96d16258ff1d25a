/*
 * Lets a client player click an entry in the held-open player list to teleport to that player. The
 * tick handler releases the mouse while the list key is held and no screen is open. On a fresh
 * left-button press it sends "/tp @s <name>" for the hovered entry, and it regrabs the mouse once
 * the key is released. The overlay handler runs after the player list draws, rebuilds the list
 * layout from the sorted player infos and the header height, hit-tests the scaled cursor and draws
 * a gold box on the hit. The two handlers share hoveredPlayer, so a click lands only on an entry
 * that the latest rendered frame found under the cursor.
 */
package org.norvatec.returnfeatures.client;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.Gui;
import net.minecraft.client.gui.GuiPlayerTabOverlay;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.network.NetworkPlayerInfo;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Mouse;

@SideOnly(Side.CLIENT)
public class TabPlayerClickHandler {

    /**
     * Hit-testing counts entries in the order the player list draws them, so the highlight and
     * click target follow this sort: players before spectators, then by team name, then by
     * profile name.
     */
    private static final Comparator<NetworkPlayerInfo> PLAYER_COMPARATOR = new Comparator<NetworkPlayerInfo>() {
        @Override
        public int compare(NetworkPlayerInfo first, NetworkPlayerInfo second) {
            // Boolean.compare orders false before true, so non-spectators sort ahead of
            // spectators.
            int spectators = Boolean.compare(first.func_178848_b() == GameType.SPECTATOR, second.func_178848_b() == GameType.SPECTATOR);
            if (spectators != 0) return spectators;
            ScorePlayerTeam teamA = first.func_178850_i();
            ScorePlayerTeam teamB = second.func_178850_i();
            // A player with no team counts as having an empty team name, which sorts ahead of any
            // named team.
            int teams = (teamA != null ? teamA.func_96661_b() : "").compareTo(teamB != null ? teamB.func_96661_b() : "");
            if (teams != 0) return teams;
            String nameA = first.func_178845_a().getName();
            String nameB = second.func_178845_a().getName();
            return nameA.compareTo(nameB);
        }
    };

    /**
     * Either field stays null if neither name resolves; getHeader then returns null and the rows
     * are laid out with no header offset.
     */
    private static Field headerField;
    private static Field footerField;
    // Look up the tab overlay fields by their dev name first, then by their SRG name.
    static {
        // The loop stops at the first name that resolves, and a failed lookup is swallowed so the
        // next name is tried.
        for (String name : new String[]{"header", "field_175256_B"}) {
            try {
                headerField = GuiPlayerTabOverlay.class.getDeclaredField(name);
                headerField.setAccessible(true);
                break;
            } catch (Exception ignored) {}
        }
        for (String name : new String[]{"footer", "field_175255_C"}) {
            try {
                footerField = GuiPlayerTabOverlay.class.getDeclaredField(name);
                footerField.setAccessible(true);
                break;
            } catch (Exception ignored) {}
        }
    }

    /**
     * tabWasKeyDown records that this handler released the mouse, and mouseWasDown lets clicks be
     * detected on the press edge. hoveredPlayer is written by the overlay handler and read by the
     * tick handler.
     */
    private boolean tabWasKeyDown = false;
    private boolean mouseWasDown = false;
    private NetworkPlayerInfo hoveredPlayer = null;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so each client tick acts once.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        // Without a player and a world there is no one to click on or teleport to.
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        boolean tabKeyDown = mc.field_71474_y.field_74321_H.func_151470_d();

        // The mouse is only taken over while no screen is open. The release and restore
        // branches both test it, so they stay paired.
        if (tabKeyDown && mc.field_71462_r == null) {
            // Release the mouse while the player list is held open so entries can be clicked.
            if (!tabWasKeyDown) {
                // This runs once per key press, on the first tick the key is seen down; later
                // ticks skip it while the flag is set.
                tabWasKeyDown = true;
                mc.field_71415_G = false;
                mc.field_71417_B.func_74373_b();
            }

            boolean mouseDown = Mouse.isButtonDown(0);
            // Acting only on the tick the button goes from up to down keeps a held button from
            // sending the command every tick.
            if (mouseDown && !mouseWasDown && hoveredPlayer != null) {
                String targetName = hoveredPlayer.func_178845_a().getName();
                mc.field_71439_g.func_71165_d("/tp @s " + targetName);
            }
            mouseWasDown = mouseDown;
        } else if (tabWasKeyDown && mc.field_71462_r == null) {
            // Undoes the release: it clears the click and hover state, gives focus back and
            // regrabs the mouse.
            tabWasKeyDown = false;
            mouseWasDown = false;
            hoveredPlayer = null;
            mc.field_71415_G = true;
            mc.field_71417_B.func_74372_a();
        }
    }

    @SubscribeEvent
    public void onRenderOverlay(RenderGameOverlayEvent.Post event) {
        // Only the post-draw pass of the player list is handled, so the highlight is drawn over
        // the list.
        if (event.getType() != RenderGameOverlayEvent.ElementType.PLAYER_LIST) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71439_g.field_71174_a == null) return;
        // Clearing the hover while the key is up keeps a stale entry from being clicked later.
        if (!mc.field_71474_y.field_74321_H.func_151470_d()) {
            hoveredPlayer = null;
            return;
        }

        ScaledResolution sr = new ScaledResolution(mc);
        int sw = sr.func_78326_a();
        int sh = sr.func_78328_b();
        // LWJGL reports pixels from the bottom-left, so X is scaled into GUI units and Y is scaled
        // and then flipped. For example, at 1280x720 with a 427x240 scaled screen, Mouse.getY() of
        // 719 gives 719*240/720 = 239, and 240-239-1 = 0, the top row.
        int mouseX = Mouse.getX() * sw / mc.field_71443_c;
        int mouseY = sh - Mouse.getY() * sh / mc.field_71440_d - 1;

        List<NetworkPlayerInfo> list = new ArrayList<NetworkPlayerInfo>(mc.field_71439_g.field_71174_a.func_175106_d());
        if (list.isEmpty()) {
            hoveredPlayer = null;
            return;
        }

        // Sorting a copy puts the entries in PLAYER_COMPARATOR order without reordering the
        // connection's own collection.
        Collections.sort(list, PLAYER_COMPARATOR);

        // At most 80 entries are laid out, and columns are added until none holds more than 20.
        // For example, 45 entries try 1 column of 45, then 2 of 23, and settle on 3 of 15.
        int shownCount = Math.min(list.size(), 80);
        int playersPerColumn = shownCount;
        int cols = 1;
        while (playersPerColumn > 20) {
            cols++;
            playersPerColumn = (shownCount + cols - 1) / cols;
        }

        // Column width is the widest name plus 22 pixels, and never less than 80.
        int maxNameWidth = 80;
        for (int i = 0; i < shownCount; i++) {
            NetworkPlayerInfo info = list.get(i);
            String name = getPlayerDisplayName(info);
            int w = mc.field_71466_p.func_78256_a(name) + 22;
            if (w > maxNameWidth) maxNameWidth = w;
        }
        // The width is capped so the columns fit the screen width less 50, then raised back to at
        // least 80. With a width of 427 and 3 columns the cap is 377/3 = 125, so the block is
        // 3*125 + 2*5 = 385 wide and starts at x = 21.
        maxNameWidth = Math.min(maxNameWidth, (sw - 50) / cols);
        maxNameWidth = Math.max(maxNameWidth, 80);

        int totalWidth = cols * maxNameWidth + (cols - 1) * 5;
        int left = (sw - totalWidth) / 2;
        int rowH = 12;
        int top = 10;

        // Each wrapped header line pushes the first row down by one font height, plus one extra
        // pixel.
        ITextComponent header = getHeader(mc.field_71456_v.func_175181_h());
        if (header != null) {
            List<String> headerLines = mc.field_71466_p.func_78271_c(header.func_150254_d(), sw - 50);
            top += headerLines.size() * mc.field_71466_p.field_78288_b + 1;
        }

        // Resetting before the scan leaves the hover null when the cursor is over no entry.
        hoveredPlayer = null;
        for (int i = 0; i < shownCount; i++) {
            // Entries fill each column top to bottom before moving right, which matches the column
            // split computed above.
            int col = i / playersPerColumn;
            int row = i % playersPerColumn;
            int x = left + col * (maxNameWidth + 5);
            int y = top + row * rowH;

            // The hit area is the row minus its bottom pixel, the same area the highlight fills.
            if (mouseX >= x && mouseX < x + maxNameWidth && mouseY >= y && mouseY < y + rowH - 1) {
                hoveredPlayer = list.get(i);

                // Texturing is switched off and alpha blending on so the fill draws as translucent
                // gold; texturing is switched back on afterwards for later overlay drawing.
                GlStateManager.func_179090_x();
                GlStateManager.func_179147_l();
                GlStateManager.func_187428_a(GlStateManager.SourceFactor.SRC_ALPHA,
                        GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
                        GlStateManager.SourceFactor.ONE, GlStateManager.DestFactor.ZERO);
                Gui.func_73734_a(x, y, x + maxNameWidth, y + rowH - 1, 0x30FFD700);
                int border = 0xFFFFD700;
                // Four one-pixel strips along the top, bottom, left and right edges form an opaque
                // gold border.
                Gui.func_73734_a(x, y, x + maxNameWidth, y + 1, border);
                Gui.func_73734_a(x, y + rowH - 2, x + maxNameWidth, y + rowH - 1, border);
                Gui.func_73734_a(x, y, x + 1, y + rowH - 1, border);
                Gui.func_73734_a(x + maxNameWidth - 1, y, x + maxNameWidth, y + rowH - 1, border);
                GlStateManager.func_179098_w();

                // Only the first hit counts, so at most one entry is highlighted and targeted.
                break;
            }
        }
    }

    /**
     * Uses the display name set for the player when there is one; otherwise it uses the profile
     * name formatted by the player's team. This text is used only to size the columns.
     */
    private String getPlayerDisplayName(NetworkPlayerInfo info) {
        if (info.func_178854_k() != null) {
            return info.func_178854_k().func_150254_d();
        }
        return ScorePlayerTeam.func_96667_a(info.func_178850_i(), info.func_178845_a().getName());
    }

    /**
     * Returns null when the field was not found, the overlay is absent or the read fails, and the
     * caller treats that as no header.
     */
    private ITextComponent getHeader(GuiPlayerTabOverlay overlay) {
        if (headerField == null || overlay == null) return null;
        try {
            return (ITextComponent) headerField.get(overlay);
        } catch (Exception e) {
            return null;
        }
    }
}
