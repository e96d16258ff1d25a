// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.network.play.client;

import javax.annotation.Nullable;

import net.minecraft.network.Packet;
import net.minecraft.util.math.BlockPos;

public class CPacketTabComplete implements Packet {
    private final String message;
    private final BlockPos targetBlock;

    /**
     * hasTargetBlock is ignored here; the game keeps it in the packet.
     */
    public CPacketTabComplete(String message, @Nullable BlockPos targetBlock, boolean hasTargetBlock) {
        this.message = message;
        this.targetBlock = targetBlock;
    }

    public String getMessage() {
        return message;
    }

    public BlockPos getTargetBlock() {
        return targetBlock;
    }
}
