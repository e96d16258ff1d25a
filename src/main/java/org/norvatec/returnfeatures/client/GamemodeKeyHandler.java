package org.norvatec.returnfeatures.client;

import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.common.gameevent.TickEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.lwjgl.input.Keyboard;

/**
 * Detecta la combinación F3 + F4 cuando ambas teclas están presionadas
 * simultáneamente, y abre el Gamemode Switcher.
 *
 * Patrón de detección:
 *   - F4 activa el "wasPressed" flag cuando AMBAS están abajo.
 *   - SOLO abre el GUI cuando F3 está presionado en el MISMO momento.
 *   - Esto evita que F4 solo (sin F3) abra el GUI.
 *
 * Una vez que el GUI está abierto, GuiGamemodeSwitcher maneja F4 solo
 * y la confirmación con F3.
 */
@SideOnly(Side.CLIENT)
public class GamemodeKeyHandler {

    private boolean f4WasPressed = false;

    @SubscribeEvent
    public void onClientTick(TickEvent.ClientTickEvent event) {
        // Only the END phase is handled, so the check runs once per tick.
        if (event.phase != TickEvent.Phase.END) return;

        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null || mc.field_71441_e == null) return;

        boolean f3Down = Keyboard.isKeyDown(Keyboard.KEY_F3);
        boolean f4Down = Keyboard.isKeyDown(Keyboard.KEY_F4);
        
        boolean comboPressed = f3Down && f4Down;

        // Acts once per press. The flag is cleared only when F4 is released, so releasing and
        // re-pressing F3 while F4 stays down does not fire again.
        if (comboPressed) {
            // Ambos presionados — solo actuamos si es un NUEVO press (flanco de subida)
            if (!f4WasPressed) {
                f4WasPressed = true;

                // Any other open screen ignores the combo.
                if (mc.field_71462_r == null) {
                    // Sin GUI abierto → abrir el switcher
                    mc.func_147108_a(new GuiGamemodeSwitcher());
                }
            }
        } else if (!f4Down) {
            // Reset cuando se suelta F4 (incluso sin F3)
            f4WasPressed = false;
        }
    }
}
