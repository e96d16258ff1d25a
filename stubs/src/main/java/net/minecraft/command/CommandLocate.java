// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.command;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

/** /locate <structure>: the nearest structure of that name in the sender's world. */
public class CommandLocate extends CommandBase {
    @Override
    public String func_71517_b() {
        return "locate";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/locate <structure>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length != 1) throw new WrongUsageException(func_71518_a(sender));
        Entity entity = func_184884_a(server, sender, "@s", Entity.class);
        BlockPos found = server.func_71218_a(entity.field_71093_bK).findNearestStructure(args[0],
                entity.field_70165_t, entity.field_70161_v);
        if (found == null) throw new CommandException("Unable to locate any structures of type " + args[0]);
        sender.func_145747_a(new TextComponentString("Located " + args[0] + " at " + found.func_177958_n() + " (y?) " + found.func_177952_p()));
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos pos) {
        // No completions here; the game lists its structure names.
        return Collections.emptyList();
    }
}
