// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.entity.player;

import com.mojang.authlib.GameProfile;

import net.minecraft.entity.EntityLivingBase;
import net.minecraft.world.GameType;
import net.minecraft.world.World;

public class EntityPlayer extends EntityLivingBase {
    private final GameProfile gameProfile;
    private GameType gameType = GameType.SURVIVAL;

    public EntityPlayer(World world, GameProfile gameProfile) {
        super(world);
        this.gameProfile = gameProfile;
        func_70105_a(0.6F, 1.8F);
        field_70139_V = 1.62F;
    }

    public GameProfile getGameProfile() {
        return gameProfile;
    }

    /** The server's word on the player's game mode; a client's player hands it on to its controller too. */
    public void setGameType(GameType type) {
        gameType = type;
    }

    public GameType getGameType() {
        return gameType;
    }

    @Override
    public String func_70005_c_() {
        return gameProfile.getName();
    }
}
