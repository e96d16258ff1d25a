// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.util.text.ITextComponent;

/** A player list entry; none here has a display name or a team. */
public class NetworkPlayerInfo {
    private final GameProfile gameProfile;

    public NetworkPlayerInfo(GameProfile gameProfile) {
        this.gameProfile = gameProfile;
    }

    public GameProfile func_178845_a() {
        return gameProfile;
    }

    public ITextComponent func_178854_k() {
        return null;
    }

    public ScorePlayerTeam func_178850_i() {
        return null;
    }
}
