package org.norvatec.returnfeatures.network;

import net.minecraftforge.fml.common.network.NetworkRegistry;
import net.minecraftforge.fml.common.network.simpleimpl.SimpleNetworkWrapper;
import net.minecraftforge.fml.relauncher.Side;

import org.norvatec.returnfeatures.ReturnFeaturesMod;

/**
 * The mod's network channel, named after the mod id. It carries the tick state from the server to
 * the clients.
 */
public class NetworkHandler {

    public static final SimpleNetworkWrapper INSTANCE = NetworkRegistry.INSTANCE.newSimpleChannel(ReturnFeaturesMod.MODID);

    public static void init() {
        INSTANCE.registerMessage(PacketTickSync.Handler.class, PacketTickSync.class, 0, Side.CLIENT);
    }
}
