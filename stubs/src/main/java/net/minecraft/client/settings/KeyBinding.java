// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.settings;

public class KeyBinding {
    public final int keyCode;
    /** Follows the key while no screen is open. */
    public boolean pressed;

    public KeyBinding(int keyCode) {
        this.keyCode = keyCode;
    }

    public boolean func_151470_d() {
        return pressed;
    }
}
