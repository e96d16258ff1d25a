package org.norvatec.returnfeatures.proxy;

import java.lang.reflect.Field;
import java.util.List;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IResourcePack;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.norvatec.returnfeatures.ReturnFeaturesMod;
import org.norvatec.returnfeatures.client.AttributeHandlerClient;
import org.norvatec.returnfeatures.client.ChatGuiEventHandler;
import org.norvatec.returnfeatures.client.GamemodeKeyHandler;
import org.norvatec.returnfeatures.client.LocateChatHandler;
import org.norvatec.returnfeatures.client.LocateCommand;
import org.norvatec.returnfeatures.client.TabPlayerClickHandler;
import org.norvatec.returnfeatures.command.TexturesCommand;
import org.norvatec.returnfeatures.textures.ModernTexturesPack;
import org.norvatec.returnfeatures.tick.TickHandlerClient;

/**
 * Client setup on top of the common one: the client handlers, the client-side /locate and
 * /textures commands, and the modern texture pack among the client's resource packs.
 */
@SideOnly(Side.CLIENT)
public class ClientProxy extends CommonProxy {

    @Override
    public void init() {
        super.init();
        MinecraftForge.EVENT_BUS.register(new ChatGuiEventHandler());
        MinecraftForge.EVENT_BUS.register(new GamemodeKeyHandler());
        MinecraftForge.EVENT_BUS.register(new TabPlayerClickHandler());
        MinecraftForge.EVENT_BUS.register(new LocateChatHandler());
        MinecraftForge.EVENT_BUS.register(new AttributeHandlerClient());
        MinecraftForge.EVENT_BUS.register(new TickHandlerClient());

        // Both act on the client alone, so they run there instead of being sent to the server.
        ClientCommandHandler.instance.func_71560_a(new LocateCommand());
        ClientCommandHandler.instance.func_71560_a(new TexturesCommand());

        addResourcePack(new ModernTexturesPack());
    }

    /**
     * The client's pack list is private: its dev name is tried first, then its SRG name. The pack
     * takes part from the next resource reload on.
     */
    @SuppressWarnings("unchecked")
    private static void addResourcePack(IResourcePack pack) {
        for (String name : new String[]{"defaultResourcePacks", "field_110449_ao"}) {
            try {
                Field field = Minecraft.class.getDeclaredField(name);
                field.setAccessible(true);
                ((List<IResourcePack>) field.get(Minecraft.func_71410_x())).add(pack);
                return;
            } catch (Exception ignored) {
            }
        }
        ReturnFeaturesMod.LOGGER.warn("[ReturnFeatures] Could not reach the resource pack list; /textures will change nothing");
    }
}
