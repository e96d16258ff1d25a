// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.fml.common.network.simpleimpl;

import java.util.HashMap;
import java.util.Map;

import io.netty.buffer.ByteBuf;
import io.netty.buffer.Unpooled;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.relauncher.Side;

/**
 * One channel. Each message sent is written into a ByteBuf behind its discriminator byte; the
 * receiving side reads a new message of the registered class from it and hands that to its
 * handler.
 */
public class SimpleNetworkWrapper {
    private final String channelName;
    private final Map<Class<?>, Integer> discriminators = new HashMap<>();
    private final Map<Integer, Class<? extends IMessage>> types = new HashMap<>();
    private final Map<Integer, IMessageHandler<IMessage, ?>> clientHandlers = new HashMap<>();

    public SimpleNetworkWrapper(String channelName) {
        this.channelName = channelName;
    }

    @SuppressWarnings("unchecked")
    public <REQ extends IMessage, REPLY extends IMessage> void registerMessage(
            Class<? extends IMessageHandler<REQ, REPLY>> messageHandler, Class<REQ> requestMessageType,
            int discriminator, Side side) {
        discriminators.put(requestMessageType, discriminator);
        types.put(discriminator, requestMessageType);
        // Nothing sends to the server here, so only the client's handlers are kept.
        if (side == Side.CLIENT) {
            try {
                clientHandlers.put(discriminator, (IMessageHandler<IMessage, ?>) messageHandler.newInstance());
            } catch (ReflectiveOperationException e) {
                throw new IllegalArgumentException("Cannot make handler for channel " + channelName, e);
            }
        }
    }

    /** The one client, if a player of it is in the world, receives the message. */
    public void sendToAll(IMessage message) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc == null || mc.field_71439_g == null) return;
        ByteBuf buf = Unpooled.buffer();
        buf.writeByte(discriminators.get(message.getClass()));
        message.toBytes(buf);

        int discriminator = buf.readByte();
        IMessage received;
        try {
            received = types.get(discriminator).newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot read message on channel " + channelName, e);
        }
        received.fromBytes(buf);
        IMessageHandler<IMessage, ?> handler = clientHandlers.get(discriminator);
        if (handler != null) {
            handler.onMessage(received, new MessageContext(Side.CLIENT));
        }
    }
}
