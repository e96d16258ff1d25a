// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.server;

import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import javax.annotation.Nullable;

import net.minecraft.command.CommandGameMode;
import net.minecraft.command.CommandHandler;
import net.minecraft.command.CommandLocate;
import net.minecraft.command.CommandTP;
import net.minecraft.command.ICommandSender;
import net.minecraft.entity.Entity;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.management.PlayerList;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.world.WorldServer;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.FMLCommonHandler;
import net.minecraftforge.fml.common.gameevent.TickEvent;

/** The server with its one world, and the game's own commands that the mod sends. */
public class MinecraftServer implements ICommandSender {
    public final WorldServer[] field_71305_c = { new WorldServer() };
    private final CommandHandler commandManager = new CommandHandler(this);
    private final PlayerList playerList = new PlayerList();
    private final Queue<Runnable> scheduledTasks = new ArrayDeque<>();

    public MinecraftServer() {
        FMLCommonHandler.instance().setServer(this);
        commandManager.func_71560_a(new CommandGameMode());
        commandManager.func_71560_a(new CommandTP());
        commandManager.func_71560_a(new CommandLocate());
    }

    public CommandHandler func_71187_D() {
        return commandManager;
    }

    public PlayerList func_184103_al() {
        return playerList;
    }

    public String[] func_71213_z() {
        List<String> names = new ArrayList<>();
        for (EntityPlayer player : playerList.getPlayers()) names.add(player.func_70005_c_());
        return names.toArray(new String[0]);
    }

    /** Every dimension is the one world here. */
    public WorldServer func_71218_a(int dimension) {
        return field_71305_c[0];
    }

    /** Runs the task on the server thread, at the start of the next server tick. */
    public void func_152344_a(Runnable task) {
        scheduledTasks.add(task);
    }

    /** One server tick: the scheduled tasks, then the tick events around each world's tick and entity updates. */
    public void func_71217_p() {
        FMLCommonHandler.instance().runOnServer(() -> {
            Runnable task;
            while ((task = scheduledTasks.poll()) != null) task.run();
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.START));
            for (WorldServer world : field_71305_c) {
                world.func_72835_b();
                world.func_72939_s();
            }
            MinecraftForge.EVENT_BUS.post(new TickEvent.ServerTickEvent(TickEvent.Phase.END));
        });
    }

    /** The answer to a Tab request for a command line: a command's name comes back with its slash. */
    public List<String> getTabCompletions(ICommandSender sender, String input, @Nullable BlockPos pos) {
        List<String> result = new ArrayList<>();
        if (!input.startsWith("/")) return result;
        String line = input.substring(1);
        for (String completion : commandManager.func_180524_a(sender, line, pos)) {
            result.add(line.contains(" ") ? completion : "/" + completion);
        }
        return result;
    }

    /** The console shows nothing here. */
    @Override
    public void func_145747_a(ITextComponent component) {
    }

    @Override
    public Entity func_174793_f() {
        return null;
    }
}
