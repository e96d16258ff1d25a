// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.command;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

/** Runs a command line from chat and answers Tab requests from the commands' own completions. */
public class CommandHandler {
    private final Map<String, ICommand> commandMap = new HashMap<>();
    private final MinecraftServer server;

    public CommandHandler(MinecraftServer server) {
        this.server = server;
    }

    protected MinecraftServer getServer() {
        return server;
    }

    public ICommand func_71560_a(ICommand command) {
        commandMap.put(command.func_71517_b(), command);
        return command;
    }

    public Map<String, ICommand> func_71555_a() {
        return commandMap;
    }

    /** Returns 1 when a command ran to its end, 0 when there is no such command, -1 when it failed; errors go to the sender in red. */
    public int func_71556_a(ICommandSender sender, String rawCommand) {
        String line = rawCommand.trim();
        if (line.startsWith("/")) line = line.substring(1);
        String[] parts = line.split(" ");
        ICommand command = commandMap.get(parts[0]);
        if (command == null) {
            unknownCommand(sender);
            return 0;
        }
        try {
            command.func_184881_a(getServer(), sender, Arrays.copyOfRange(parts, 1, parts.length));
            return 1;
        } catch (WrongUsageException e) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Usage: " + e.getMessage()));
        } catch (CommandException e) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + e.getMessage()));
        } catch (RuntimeException e) {
            sender.func_145747_a(new TextComponentString(TextFormatting.RED + "An unknown error occurred while attempting to perform this command"));
            e.printStackTrace();
        }
        return -1;
    }

    protected void unknownCommand(ICommandSender sender) {
        sender.func_145747_a(new TextComponentString(TextFormatting.RED + "Unknown command. Try /help for a list of commands"));
    }

    /** Command names while the first word is typed, then what the command offers for its arguments. */
    public List<String> func_180524_a(ICommandSender sender, String input, @Nullable BlockPos pos) {
        String[] parts = input.split(" ", -1);
        List<String> result = new ArrayList<>();
        if (parts.length == 1) {
            for (String name : commandMap.keySet()) {
                if (name.regionMatches(true, 0, parts[0], 0, parts[0].length())) result.add(name);
            }
            result.sort(null);
        } else {
            ICommand command = commandMap.get(parts[0]);
            if (command != null) {
                result.addAll(command.func_184883_a(getServer(), sender, Arrays.copyOfRange(parts, 1, parts.length), pos));
            }
        }
        return result;
    }
}
