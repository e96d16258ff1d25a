package org.norvatec.returnfeatures.proxy;

import net.minecraftforge.common.MinecraftForge;

import org.norvatec.returnfeatures.attribute.AttributeHandler;
import org.norvatec.returnfeatures.tick.TickHandler;

/**
 * Setup shared by both sides. The handlers' @SubscribeEvent methods are instance methods, so an
 * instance of each goes on the event bus.
 */
public class CommonProxy {

    public void init() {
        MinecraftForge.EVENT_BUS.register(new AttributeHandler());
        MinecraftForge.EVENT_BUS.register(new TickHandler());
    }
}
