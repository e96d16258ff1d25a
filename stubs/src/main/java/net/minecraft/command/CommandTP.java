// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.command;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.entity.Entity;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;

/** /tp <target> <player> or /tp <target> <x> <y> <z>, where ~ stands for the target's own coordinate. */
public class CommandTP extends CommandBase {
    @Override
    public String func_71517_b() {
        return "tp";
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/tp <target> <player> or /tp <target> <x> <y> <z>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Only two or four arguments work here; the game also allows one or three, and yaw and
        // pitch.
        if (args.length != 2 && args.length != 4) throw new WrongUsageException(func_71518_a(sender));
        Entity entity = func_184884_a(server, sender, args[0], Entity.class);
        String to;
        if (args.length == 2) {
            Entity target = func_184884_a(server, sender, args[1], Entity.class);
            entity.setPosition(target.field_70165_t, target.field_70163_u, target.field_70161_v);
            to = target.func_70005_c_();
        } else {
            entity.setPosition(coordinate(entity.field_70165_t, args[1]), coordinate(entity.field_70163_u, args[2]),
                    coordinate(entity.field_70161_v, args[3]));
            to = entity.field_70165_t + ", " + entity.field_70163_u + ", " + entity.field_70161_v;
        }
        sender.func_145747_a(new TextComponentString("Teleported " + entity.func_70005_c_() + " to " + to));
    }

    private static double coordinate(double current, String arg) throws CommandException {
        // A whole x or z is used as is; the game centres it by adding 0.5.
        if (!arg.startsWith("~")) return func_175765_c(arg);
        return arg.length() == 1 ? current : current + func_175765_c(arg.substring(1));
    }

    /** The online players' names, for the target and the destination. */
    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos pos) {
        return args.length <= 2 ? func_71530_a(args, server.func_71213_z()) : Collections.<String>emptyList();
    }
}
