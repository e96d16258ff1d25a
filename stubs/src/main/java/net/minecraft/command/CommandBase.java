// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.WorldServer;

public abstract class CommandBase implements ICommand {

    public int func_82362_a() {
        return 4;
    }

    /** The options that start with the last argument, ignoring case. */
    public static List<String> func_71530_a(String[] args, String... possibilities) {
        String last = args[args.length - 1];
        List<String> list = new ArrayList<>();
        for (String possibility : possibilities) {
            if (possibility.regionMatches(true, 0, last, 0, last.length())) list.add(possibility);
        }
        return list;
    }

    public static double func_175765_c(String input) throws CommandException {
        try {
            double value = Double.parseDouble(input);
            if (!Double.isInfinite(value) && !Double.isNaN(value)) return value;
        } catch (NumberFormatException ignored) {
        }
        // The game throws NumberInvalidException with a translated message; here it is a plain
        // CommandException.
        throw new CommandException("'" + input + "' is not a valid number");
    }

    public static double func_175756_a(String input, double min, double max) throws CommandException {
        double value = func_175765_c(input);
        if (value < min) throw new CommandException("The number " + input + " is too small, it must be at least " + min);
        if (value > max) throw new CommandException("The number " + input + " is too big, it must be at most " + max);
        return value;
    }

    /**
     * Resolves @s (the sender), @p (the sending player, else the first online), a player's name or
     * an entity's UUID, to an entity of the given class.
     */
    @SuppressWarnings("unchecked")
    public static <T extends Entity> T func_184884_a(MinecraftServer server, ICommandSender sender, String target,
            Class<? extends T> targetClass) throws CommandException {
        Entity entity = null;
        List<EntityPlayer> players = server.func_184103_al().getPlayers();
        // Selectors such as @e or @a fall through to name lookup here, unlike the game.
        if (target.equals("@s")) {
            entity = sender.func_174793_f();
        } else if (target.equals("@p")) {
            // @p here is the sender if a player, else the first listed player; the game picks the
            // nearest player.
            entity = sender.func_174793_f() instanceof EntityPlayer ? sender.func_174793_f()
                    : players.isEmpty() ? null : players.get(0);
        } else {
            for (EntityPlayer player : players) {
                if (player.func_70005_c_().equalsIgnoreCase(target)) entity = player;
            }
            if (entity == null) {
                try {
                    UUID uuid = UUID.fromString(target);
                    for (WorldServer world : server.field_71305_c) {
                        for (Entity each : world.field_72996_f) {
                            if (each.func_110124_au().equals(uuid)) entity = each;
                        }
                    }
                } catch (IllegalArgumentException ignored) {
                }
            }
        }
        if (entity == null || !targetClass.isInstance(entity)) {
            throw new CommandException("Entity '" + target + "' cannot be found");
        }
        return (T) entity;
    }
}
