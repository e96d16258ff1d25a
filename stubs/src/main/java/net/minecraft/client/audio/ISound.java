// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.audio;

import net.minecraft.util.SoundCategory;

public interface ISound {
    SoundCategory func_184365_d();
}
