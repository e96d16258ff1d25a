package org.norvatec.returnfeatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.main.Main;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.norvatec.returnfeatures.attribute.AttributeHandler;
import org.norvatec.returnfeatures.proxy.CommonProxy;

/** J1 on a dedicated server: the common proxy, and only the server's handlers. */
class DedicatedServerLoadTest {

    @Test
    void dedicatedServerGetsCommonProxyAndServerHandlersOnly() throws Exception {
        MinecraftServer server = Main.startDedicatedServer();
        assertEquals(CommonProxy.class, ReturnFeaturesMod.proxy.getClass());
        assertTrue(server.func_71187_D().func_71555_a().containsKey("tick"));
        assertTrue(ClientCommandHandler.instance.func_71555_a().isEmpty());

        // AttributeHandler is on the bus: a joining entity gets the scale attribute.
        WorldServer world = server.field_71305_c[0];
        EntityPlayer player = new EntityPlayer(world, new GameProfile(null, "Alex"));
        world.func_72838_d(player);
        assertNotNull(player.func_110148_a(AttributeHandler.GENERIC_SCALE));

        // No client handler is: the chat screen stays the game's own.
        GuiChat chat = new GuiChat();
        GuiOpenEvent event = new GuiOpenEvent(chat);
        MinecraftForge.EVENT_BUS.post(event);
        assertSame(chat, event.getGui());
    }
}
