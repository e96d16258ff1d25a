/*
 * A screen for picking one of four game modes that sends the matching /gamemode chat command when
 * a choice is confirmed. The constructor preselects a mode from the current one and from a
 * statically kept previous mode. F4 and mouse hover move the selection; releasing F3 or
 * left-clicking a slot commits it through commitSelectionAndClose. That method stores the mode
 * being left in lastGameType, which outlives the screen so the next opening can offer the way
 * back. Drawing and clicking each compute the same container and slot geometry separately, so both
 * must change together.
 */
package org.norvatec.returnfeatures.client;

import java.io.IOException;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.client.renderer.RenderHelper;
import net.minecraft.init.Blocks;
import net.minecraft.init.Items;
import net.minecraft.item.ItemStack;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.GameType;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

@SideOnly(Side.CLIENT)
public class GuiGamemodeSwitcher extends GuiScreen {

    // ===== Texture =====
    private static final ResourceLocation TEXTURE =
            new ResourceLocation("returnfeatures", "textures/gui/container/gamemode_switcher.png");

    // ===== Estado de modo guardado estaticamente =====
    private static GameType lastGameType = null;

    // ===== Clase interna: modo de juego =====
    public static class ModeInfo {
        public final String name;
        /**
         * The argument appended to "/gamemode"; it must stay matched with gameType.
         */
        public final String cmdId;
        public final ItemStack icon;
        public final GameType gameType;
        public ModeInfo(String name, String cmdId, ItemStack icon, GameType gameType) {
            this.name     = name;
            this.cmdId    = cmdId;
            this.icon     = icon;
            this.gameType = gameType;
        }
    }

    // ===== Lista de modos =====
    // Orden: izq->der = Creative | Survival | Adventure | Spectator
    private static final ModeInfo[] MODES = {
        new ModeInfo("Creative",  "1", new ItemStack(Blocks.field_150349_c),     GameType.CREATIVE),
        new ModeInfo("Survival",  "0", new ItemStack(Items.field_151040_l),      GameType.SURVIVAL),
        new ModeInfo("Adventure", "2", new ItemStack(Items.field_151148_bJ),     GameType.ADVENTURE),
        new ModeInfo("Spectator", "3", new ItemStack(Items.field_151061_bv),     GameType.SPECTATOR)
    };

    // ===== Estado interno =====
    private int     selectedIndex  = 0;
    /**
     * True when F3 was already held as the screen opened; releasing that same press is what
     * confirms the choice.
     */
    private boolean f3WasDown      = false;
    /**
     * The slot the cursor was last over. Hover changes the selection only when the cursor enters a
     * different slot, so a resting cursor does not undo F4 presses.
     */
    private int     lastHoveredSlot = -1;

    public GuiGamemodeSwitcher() {
        super();
        this.selectedIndex = getInitialModeIndex();
    }

    /**
     * Offers the mode the player last left if it differs from the current one. Otherwise it picks
     * Survival when in Creative and Creative from any other mode. Example: switching from Survival
     * to Creative stores Survival, so the next opening in Creative starts on Survival.
     */
    private int getInitialModeIndex() {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71442_b == null) return 0;

        GameType current = mc.field_71442_b.func_178889_l();
        
        // Si hay un modo anterior guardado distinto del actual,
        // lo preseleccionamos para poder volver a él.
        if (lastGameType != null && lastGameType != current) {
            for (int i = 0; i < MODES.length; i++) {
                if (MODES[i].gameType == lastGameType) return i;
            }
        }

        // Comportamiento normal: avanzar desde el modo actual
        // Caso Creative -> Survival (índice 1)
        if (current == GameType.CREATIVE) {
            return 1; // Survival
        }
        
        // Para cualquier otro modo, empezamos desde Creative (índice 0)
        // Ej: Survival -> Creative, Spectator -> Creative
        return 0;
    }

    /**
     * Wraps around, so from Spectator at index 3 it returns to Creative at index 0.
     */
    public void advanceSelection() {
        selectedIndex = (selectedIndex + 1) % MODES.length;
    }

    @Override
    public void func_73866_w_() {
        super.func_73866_w_();
        // Read once when the screen opens. If F3 was not held then, the release check never fires
        // and the screen closes only by a click or Escape.
        f3WasDown = Keyboard.isKeyDown(Keyboard.KEY_F3);
    }

    @Override
    public void func_73863_a(int mouseX, int mouseY, float partialTicks) {
        // Checked before anything is drawn, so the frame in which F3 is released commits and
        // closes without drawing.
        if (f3WasDown && !Keyboard.isKeyDown(Keyboard.KEY_F3)) {
            commitSelectionAndClose();
            return;
        }

        // Dimensiones de la textura
        int containerW = 125;
        int containerH = 75;
        // The 125x75 container is centred and then raised 30 pixels. On a 427x240 scaled screen it
        // starts at (151, 52).
        int containerX = (this.field_146294_l  - containerW) / 2;
        // Levantamos el panel (-30) respecto al centro
        int containerY = (this.field_146295_m - containerH) / 2 - 30;

        field_146297_k.func_110434_K().func_110577_a(TEXTURE);
        GlStateManager.func_179131_c(1f, 1f, 1f, 1f);
        GlStateManager.func_179147_l();
        GlStateManager.func_187428_a(
            GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA,
            GlStateManager.SourceFactor.ONE,       GlStateManager.DestFactor.ZERO
        );
        // Draws the panel from the top-left 125x75 corner of a 256x256 texture.
        func_146110_a(containerX, containerY, 0f, 0f, containerW, containerH, 256f, 256f);

        // --- Título ---
        ModeInfo currentMode = MODES[selectedIndex];
        String titleText = currentMode.name + " Mode";
        this.func_73732_a(field_146289_q, titleText, containerX + (containerW / 2), containerY + 7, 0xFFFFFFFF);
        // ---------------------

        // ===== Slots =====
        int slotSize  = 26;
        // Ajustado para centrado visual en la textura (3px padding)
        int slotsStartX = containerX + 3; 
        int slotY     = containerY + 27; 

        for (int i = 0; i < MODES.length; i++) {
            // Slots are 26 pixels wide on a 31-pixel pitch, leaving 5-pixel gaps; the fourth slot
            // spans 96 to 122 of the 125-pixel width.
            int slotX = slotsStartX + i * 31;
            
            // Hover excludes the right and bottom edges, the same test the click handler uses.
            if (mouseX >= slotX && mouseX < slotX + slotSize
                    && mouseY >= slotY && mouseY < slotY + slotSize) {
                if (lastHoveredSlot != i) {
                    lastHoveredSlot = i;
                    selectedIndex   = i;
                }
            }

            boolean isSelected = (i == selectedIndex);
            // Rebinds the panel texture on every slot, because drawing the previous slot's item
            // binds its own texture.
            field_146297_k.func_110434_K().func_110577_a(TEXTURE);
            
            // Diseño de la textura 125x75:
            // Slot Normal: x=0, y=75
            // Slot Seleccionado: x=26, y=75
            float u = isSelected ? slotSize : 0f;
            float v = containerH;
            func_146110_a(slotX, slotY, u, v, slotSize, slotSize, 256f, 256f);

            // Ícono
            ItemStack icon = MODES[i].icon;
            if (!icon.func_190926_b()) {
                // 5px padding exacto en x-axis: 26-16 = 10, 5 izquierda y 5 derecha
                int itemX = slotX + 5; 
                int itemY = slotY + 5;

                RenderHelper.func_74520_c();
                GlStateManager.func_179126_j();
                field_146297_k.func_175599_af().func_180450_b(icon, itemX, itemY);
                RenderHelper.func_74518_a();
                GlStateManager.func_179097_i();
            }
        }

        // Texto F4 (Centrado)
        String f4Text = TextFormatting.AQUA + "[ F4 ] " + TextFormatting.RESET + "Next";
        this.func_73732_a(field_146289_q, f4Text, containerX + (containerW/2), containerY + 61, 0xFFE0E0E0);

        super.func_73863_a(mouseX, mouseY, partialTicks);
    }

    // ===== Input =====
    @Override
    protected void func_73869_a(char typedChar, int keyCode) throws IOException {
        // F4 only cycles the selection. Escape closes without sending any command, and all other
        // keys go to the default handling.
        if (keyCode == Keyboard.KEY_F4) { advanceSelection(); return; }
        if (keyCode == Keyboard.KEY_ESCAPE) { field_146297_k.func_147108_a(null); return; }
        super.func_73869_a(typedChar, keyCode);
    }

    /**
     * Repeats the drawing geometry. A left click on a slot selects and commits it at once, and any
     * other click goes to the default handling.
     */
    @Override
    protected void func_73864_a(int mouseX, int mouseY, int mouseButton) throws IOException {
        int containerW = 125;
        int containerH = 75;
        int containerX = (this.field_146294_l  - containerW) / 2;
        int containerY = (this.field_146295_m - containerH) / 2 - 30;

        if (mouseButton == 0) {
            int slotSize = 26;
            int slotsStartX = containerX + 3;
            int slotY = containerY + 27;
            for (int i = 0; i < MODES.length; i++) {
                int slotX = slotsStartX + i * 31;
                if (mouseX >= slotX && mouseX < slotX + slotSize
                        && mouseY >= slotY && mouseY < slotY + slotSize) {
                    selectedIndex = i;
                    commitSelectionAndClose();
                    return;
                }
            }
        }
        super.func_73864_a(mouseX, mouseY, mouseButton);
    }

    /**
     * Sends a command only when the chosen mode differs from the current one, and closes the
     * screen in every case. Without a player or controller it just closes.
     */
    private void commitSelectionAndClose() {
        if (field_146297_k.field_71439_g != null && field_146297_k.field_71442_b != null) {
            GameType current = field_146297_k.field_71442_b.func_178889_l();
            ModeInfo selected = MODES[selectedIndex];
            if (current != selected.gameType) {
                // ═══════════════════════════════════════════════════════
                //  GUARDAR: solo al confirmar un cambio de modo
                // ═══════════════════════════════════════════════════════
                lastGameType = current; 
                // For Creative this sends "/gamemode 1", issued as a chat message from the player.
                field_146297_k.field_71439_g.func_71165_d("/gamemode " + selected.cmdId);
            }
        }
        field_146297_k.func_147108_a(null);
    }

    /**
     * Returning false keeps single-player from pausing while the switcher is open.
     */
    @Override
    public boolean func_73868_f() { return false; }
}
