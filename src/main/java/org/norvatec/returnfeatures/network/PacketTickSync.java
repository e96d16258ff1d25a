package org.norvatec.returnfeatures.network;

import io.netty.buffer.ByteBuf;
import net.minecraft.client.Minecraft;
import net.minecraftforge.fml.common.network.simpleimpl.IMessage;
import net.minecraftforge.fml.common.network.simpleimpl.IMessageHandler;
import net.minecraftforge.fml.common.network.simpleimpl.MessageContext;

import org.norvatec.returnfeatures.tick.TickHandlerClient;

/**
 * The server's tick state, sent on each change: frozen, target rate, sprinting and remaining step
 * ticks, written and read in that order.
 */
public class PacketTickSync implements IMessage {

    private boolean isFrozen;
    private float targetTPS;
    private boolean isSprinting;
    private int stepTicksRemaining;

    /**
     * The receiving side builds the packet empty and then reads it.
     */
    public PacketTickSync() {
    }

    public PacketTickSync(boolean isFrozen, float targetTPS, boolean isSprinting, int stepTicksRemaining) {
        this.isFrozen = isFrozen;
        this.targetTPS = targetTPS;
        this.isSprinting = isSprinting;
        this.stepTicksRemaining = stepTicksRemaining;
    }

    @Override
    public void fromBytes(ByteBuf buf) {
        isFrozen = buf.readBoolean();
        targetTPS = buf.readFloat();
        isSprinting = buf.readBoolean();
        stepTicksRemaining = buf.readInt();
    }

    @Override
    public void toBytes(ByteBuf buf) {
        buf.writeBoolean(isFrozen);
        buf.writeFloat(targetTPS);
        buf.writeBoolean(isSprinting);
        buf.writeInt(stepTicksRemaining);
    }

    /**
     * Runs on the network thread, so the state is handed to the client thread.
     */
    public static class Handler implements IMessageHandler<PacketTickSync, IMessage> {

        @Override
        public IMessage onMessage(PacketTickSync message, MessageContext ctx) {
            Minecraft.func_71410_x().func_152344_a(() -> TickHandlerClient.updateState(
                    message.isFrozen, message.targetTPS, message.isSprinting, message.stepTicksRemaining));
            return null;
        }
    }
}
