// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.network;

import com.mojang.authlib.GameProfile;

import net.minecraft.scoreboard.ScorePlayerTeam;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;

/** A player list entry; none here has a display name or a team. */
public class NetworkPlayerInfo {
    private final GameProfile gameProfile;
    private final GameType gameType;

    public NetworkPlayerInfo(GameProfile gameProfile, GameType gameType) {
        this.gameProfile = gameProfile;
        this.gameType = gameType;
    }

    public GameProfile func_178845_a() {
        return gameProfile;
    }

    public GameType func_178848_b() {
        return gameType;
    }

    public ITextComponent func_178854_k() {
        return null;
    }

    public ScorePlayerTeam func_178850_i() {
        return null;
    }
}
