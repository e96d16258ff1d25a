// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.entity;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.network.play.client.CPacketChatMessage;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.GameType;
import net.minecraft.world.World;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.relauncher.Side;

/** The client's player. The same object is the player on the server too. */
public class EntityPlayerSP extends EntityPlayer {
    public NetHandlerPlayClient field_71174_a;

    public EntityPlayerSP(World world, GameProfile gameProfile) {
        super(world, gameProfile);
    }

    public void func_71165_d(String message) {
        field_71174_a.func_147297_a(new CPacketChatMessage(message));
    }

    /** The server's game mode reaches the client's controller through the connection. */
    @Override
    public void setGameType(GameType type) {
        super.setGameType(type);
        Minecraft mc = Minecraft.func_71410_x();
        mc.func_152344_a(() -> mc.field_71442_b.setGameType(type));
    }

    /** What the server says reaches the client through the connection; what the client says shows at once. */
    @Override
    public void func_145747_a(ITextComponent component) {
        Minecraft mc = Minecraft.func_71410_x();
        if (FMLCommonHandler.instance().getEffectiveSide() == Side.SERVER) {
            mc.func_152344_a(() -> field_71174_a.handleChat(component));
        } else {
            mc.field_71456_v.func_146158_b().func_146227_a(component);
        }
    }
}
