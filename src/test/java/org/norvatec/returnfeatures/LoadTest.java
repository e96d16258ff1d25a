package org.norvatec.returnfeatures;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.minecraft.client.gui.GuiChat;
import net.minecraftforge.client.ClientCommandHandler;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.common.MinecraftForge;

import org.junit.jupiter.api.Test;
import org.norvatec.returnfeatures.client.ReturnFeaturesGuiChat;
import org.norvatec.returnfeatures.proxy.ClientProxy;

/** J1 on the client: the launcher loads the mod with the client proxy. */
class LoadTest extends GameTest {

    @Test
    void clientGetsClientProxyHandlersAndCommands() {
        assertEquals(ClientProxy.class, ReturnFeaturesMod.proxy.getClass());
        assertTrue(ReturnFeaturesMod.INSTANCE != null);
        assertTrue(ClientCommandHandler.instance.func_71555_a().keySet().containsAll(java.util.Arrays.asList("locate", "textures")));
        assertTrue(server.func_71187_D().func_71555_a().keySet().containsAll(java.util.Arrays.asList("attribute", "tick")));

        // A client handler answers: the chat screen is swapped.
        GuiOpenEvent event = new GuiOpenEvent(new GuiChat("/"));
        MinecraftForge.EVENT_BUS.post(event);
        assertTrue(event.getGui() instanceof ReturnFeaturesGuiChat);
        // A server handler answers: /tick reaches the client through the network channel.
        assertEquals("Status: Running normally", say("/tick query").get(1));
    }
}
