// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.client.event.sound;

import net.minecraft.client.audio.ISound;
import net.minecraftforge.fml.common.eventhandler.Event;

/** A listener may replace the sound, or drop it by setting null. */
public class PlaySoundEvent extends Event {
    private final ISound sound;
    private ISound resultSound;

    public PlaySoundEvent(ISound sound) {
        this.sound = sound;
        this.resultSound = sound;
    }

    public ISound getSound() {
        return sound;
    }

    public ISound getResultSound() {
        return resultSound;
    }

    public void setResultSound(ISound result) {
        this.resultSound = result;
    }
}
