/*
 * Forge entry point for Minecraft 1.12.2. On pre-initialization it sets up networking, and on
 * initialization it hands off to the side-specific proxy. When a server starts, it registers the
 * attribute and tick commands. Forge fills the proxy field with the client or common
 * implementation, and init reads it.
 */
package org.norvatec.returnfeatures;

import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.common.SidedProxy;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.Logger;
import org.norvatec.returnfeatures.command.AttributeCommand;
import org.norvatec.returnfeatures.command.TickCommand;
import org.norvatec.returnfeatures.network.NetworkHandler;
import org.norvatec.returnfeatures.proxy.CommonProxy;

@Mod(modid = ReturnFeaturesMod.MODID,
        name = ReturnFeaturesMod.NAME,
        version = ReturnFeaturesMod.VERSION,
        acceptedMinecraftVersions = "[1.12.2]")
public class ReturnFeaturesMod {

    public static final String MODID = "returnfeatures";
    public static final String NAME = "ReturnFeatures";
    public static final String VERSION = "0.1.5";

    public static final Logger LOGGER = LogManager.getLogger(NAME);

    @Mod.Instance(MODID)
    public static ReturnFeaturesMod INSTANCE;

    /**
     * Forge picks the class by physical side: ClientProxy on a client, CommonProxy on a dedicated
     * server, and both are used through the CommonProxy type.
     */
    @SidedProxy(clientSide = "org.norvatec.returnfeatures.proxy.ClientProxy",
                serverSide = "org.norvatec.returnfeatures.proxy.CommonProxy")
    public static CommonProxy proxy;

    @Mod.EventHandler
    public void preInit(FMLPreInitializationEvent event) {
        LOGGER.info("[ReturnFeatures] Pre-Initialization...");
        // Runs in pre-initialization, ahead of the proxy's init call below.
        NetworkHandler.init();
    }

    @Mod.EventHandler
    public void init(FMLInitializationEvent event) {
        LOGGER.info("[ReturnFeatures] Initialization...");
        proxy.init();
    }

    @Mod.EventHandler
    public void serverStarting(FMLServerStartingEvent event) {
        LOGGER.info("[ReturnFeatures] Registering /attribute and /tick commands...");
        // New command instances are created on every server start, so each integrated server
        // started in one session gets its own.
        event.registerServerCommand(new AttributeCommand());
        event.registerServerCommand(new TickCommand());
    }
}
