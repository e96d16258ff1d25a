// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.fml.common;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.relauncher.Side;

public class FMLCommonHandler {
    private static final FMLCommonHandler INSTANCE = new FMLCommonHandler();

    private MinecraftServer server;
    private Side side = Side.CLIENT;
    private boolean onServer;

    public static FMLCommonHandler instance() {
        return INSTANCE;
    }

    public MinecraftServer getMinecraftServerInstance() {
        return server;
    }

    /** The server side while the server works, as on the server's thread; else the physical side. */
    public Side getEffectiveSide() {
        return onServer ? Side.SERVER : side;
    }

    public void setSide(Side side) {
        this.side = side;
    }

    public void setServer(MinecraftServer server) {
        this.server = server;
    }

    /** Runs a piece of the server's work; the game shares one thread between client and server here. */
    public void runOnServer(Runnable work) {
        boolean was = onServer;
        onServer = true;
        try {
            work.run();
        } finally {
            onServer = was;
        }
    }
}
