/*
 * Provides a /textures command that switches ModernTexturesPack on or off. It accepts several
 * aliases for each choice and rejects anything else with the usage message.
 */
package org.norvatec.returnfeatures.command;

import java.util.Collections;
import java.util.List;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

import org.norvatec.returnfeatures.textures.ModernTexturesPack;

public class TexturesCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "textures";
    }

    @Override
    public int func_82362_a() {
        // Level 0 means no operator rights are needed to run it.
        return 0;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/textures <1.12.2|1.20.1>";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new WrongUsageException("/textures <1.12.2|1.20.1>");
        }

        // Lowercasing makes the aliases case-insensitive, so "MODERN" and "Vanilla" both match.
        String version = args[0].toLowerCase();
        if (version.equals("1.20.1") || version.equals("1.20") || version.equals("modern")) {
            ModernTexturesPack.setEnabled(true);
            sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Switched textures to modern 1.20.1!"));
        } else if (version.equals("1.12.2") || version.equals("1.12") || version.equals("vanilla") || version.equals("default")) {
            ModernTexturesPack.setEnabled(false);
            sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Switched textures to original 1.12.2!"));
        } else {
            throw new WrongUsageException("/textures <1.12.2|1.20.1>");
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        // Only the two full version names are suggested; the other aliases are accepted but not
        // offered.
        if (args.length == 1) {
            return func_71530_a(args, "1.12.2", "1.20.1");
        }
        return Collections.emptyList();
    }
}
