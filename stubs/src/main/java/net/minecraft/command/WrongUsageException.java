// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.command;

/** Its message is the usage, shown after "Usage: ". */
public class WrongUsageException extends CommandException {
    public WrongUsageException(String usage) {
        super(usage);
    }
}
