// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.multiplayer;

import net.minecraft.world.GameType;

public class PlayerControllerMP {
    private GameType currentGameType = GameType.SURVIVAL;

    public GameType func_178889_l() {
        return currentGameType;
    }

    /** The server's word on the player's game mode. */
    public void setGameType(GameType type) {
        currentGameType = type;
    }
}
