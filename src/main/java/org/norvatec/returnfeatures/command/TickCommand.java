/*
 * Provides the operator /tick command, which reads and changes the state held by TickHandler:
 * frozen, target rate, stepping and sprinting. Each subcommand calls TickHandler setters and
 * reports the result to the sender, and query reads the same state back. Durations for step and
 * sprint go through parseDurationTicks, which accepts either a tick count or seconds.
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

import org.norvatec.returnfeatures.tick.TickHandler;

public class TickCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "tick";
    }

    @Override
    public int func_82362_a() {
        return 2;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/tick <freeze|unfreeze|rate|step|sprint|query> ...";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        if (args.length < 1) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        String sub = args[0].toLowerCase();
        if (sub.equals("freeze")) {
            TickHandler.setFrozen(true);
            sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "The game is now frozen."));

        } else if (sub.equals("unfreeze")) {
            TickHandler.setFrozen(false);
            sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "The game is no longer frozen."));

        } else if (sub.equals("rate")) {
            if (args.length < 2) throw new WrongUsageException("/tick rate <value>");
            // The rate must lie between 0.1 and 1000; a value outside that range throws before
            // TickHandler is touched.
            float rate = (float) func_175756_a(args[1], 0.1, 1000.0);
            TickHandler.setTargetTPS(rate);
            sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Target tick rate set to " + rate + " TPS"));

        } else if (sub.equals("step")) {
            // With no argument, one tick is stepped.
            int ticks = args.length >= 2 ? parseDurationTicks(args[1]) : 1;
            // Stepping only makes sense while frozen.
            if (!TickHandler.isFrozen()) {
                TickHandler.setFrozen(true);
            }
            // Freezing first ensures the added step ticks are used from a frozen state.
            TickHandler.addStepTicks(ticks);
            // Seconds are shown at a fixed 20 ticks per second, whatever the target rate; for
            // example, 30 ticks shows as 1.50s.
            sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Stepping game for " + ticks + " ticks (" + String.format("%.2f", ticks / 20f) + "s)"));

        } else if (sub.equals("sprint")) {
            if (args.length < 2) {
                // A bare "/tick sprint" stops a running sprint and is a usage error when none is
                // running.
                if (TickHandler.isSprinting()) {
                    TickHandler.stopSprint();
                    sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Stopped tick sprint."));
                } else {
                    throw new WrongUsageException("/tick sprint <time>");
                }
            } else {
                int ticks = parseDurationTicks(args[1]);
                TickHandler.startSprint(ticks);
                sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Sprinting for " + ticks + " ticks (" + String.format("%.2f", ticks / 20f) + "s)..."));
            }

        } else if (sub.equals("query")) {
            float targetTps = TickHandler.getTargetTPS();
            boolean frozen = TickHandler.isFrozen();
            boolean sprinting = TickHandler.isSprinting();
            int stepRemaining = TickHandler.getStepTicksRemaining();
            
            String status;
            // Frozen takes precedence over sprinting in the report, and a frozen game with step
            // ticks left shows as stepping.
            if (frozen) {
                status = stepRemaining > 0 ? "Stepping (" + stepRemaining + " remaining)" : "Frozen";
            } else {
                status = sprinting ? "Sprinting" : "Running normally";
            }
            
            sender.func_145747_a(new TextComponentString(TextFormatting.GOLD + "--- Tick Status ---"));
            sender.func_145747_a(new TextComponentString(TextFormatting.YELLOW + "Status: " + TextFormatting.WHITE + status));
            sender.func_145747_a(new TextComponentString(TextFormatting.YELLOW + "Target Rate: " + TextFormatting.WHITE + targetTps + " TPS"));
        } else {
            throw new WrongUsageException(func_71518_a(sender));
        }
    }

    // Parses either a tick count ("20") or seconds ("1.5s"); always at least one tick.
    private static int parseDurationTicks(String input) throws CommandException {
        // Trimming and lowercasing let " 2S " count as seconds.
        String lower = input.toLowerCase().trim();
        if (lower.endsWith("s")) {
            try {
                // For example, "1.5s" gives round(30.0) = 30 ticks, and "0.01s" rounds to 0 and is
                // raised to 1. A bare "s" leaves an empty number and is rejected.
                double sec = Double.parseDouble(lower.substring(0, lower.length() - 1));
                return Math.max(1, (int) Math.round(sec * 20.0));
            } catch (NumberFormatException e) {
                throw new CommandException("Invalid duration: " + input);
            }
        }
        try {
            // Zero and negative counts become 1, and text that is not an int, including numbers
            // beyond int range, is rejected.
            return Math.max(1, Integer.parseInt(lower));
        } catch (NumberFormatException e) {
            throw new CommandException("Invalid tick count: " + input);
        }
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        if (args.length == 1) {
            return func_71530_a(args, "freeze", "unfreeze", "rate", "step", "sprint", "query");
        }
        // Second-argument suggestions are only sample values; any input that passes the parsing
        // rules is accepted.
        if (args.length == 2) {
            String sub = args[0].toLowerCase();
            if (sub.equals("rate")) {
                return func_71530_a(args, "20", "60", "1", "10", "100");
            }
            if (sub.equals("step")) {
                return func_71530_a(args, "1", "5", "10", "20", "1s", "5s");
            }
            if (sub.equals("sprint")) {
                return func_71530_a(args, "100", "200", "500", "5s", "10s");
            }
        }
        return Collections.emptyList();
    }
}
