// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

import com.mojang.authlib.GameProfile;

import net.minecraft.client.Minecraft;
import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.network.NetHandlerPlayClient;
import net.minecraft.entity.passive.EntityPig;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.common.Loader;
import net.minecraftforge.fml.relauncher.Side;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/**
 * The start. Builds the client with an integrated server and one world, loads ReturnFeatures as
 * FML does, then runs the game at 20 ticks a second: each line of standard input is typed into the
 * chat screen, or given as a key or mouse action where it begins with #, and each chat message the
 * player receives is printed as plain text. Two seconds after the input ends, the game stops.
 */
public class Main {
    public static final String MOD_CLASS = "org.norvatec.returnfeatures.ReturnFeaturesMod";

    public static void main(String[] args) throws Exception {
        Minecraft mc = startGame(new File(args.length > 0 ? args[0] : "run"));
        BlockingQueue<Optional<String>> input = new LinkedBlockingQueue<>();
        Thread reader = new Thread(() -> {
            try (BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8))) {
                String line;
                while ((line = in.readLine()) != null) input.add(Optional.of(line));
            } catch (IOException ignored) {
            }
            input.add(Optional.empty());
        });
        reader.setDaemon(true);
        reader.start();

        List<ITextComponent> chat = mc.field_71456_v.func_146158_b().lines;
        int printed = 0;
        int ticksLeft = -1;
        while (ticksLeft != 0) {
            long start = System.currentTimeMillis();
            Optional<String> line = input.poll();
            if (line != null && line.isPresent()) {
                if (line.get().startsWith("#")) {
                    try {
                        act(line.get());
                    } catch (ReflectiveOperationException | RuntimeException e) {
                        System.err.println("Not a key or mouse action: " + line.get());
                    }
                } else {
                    typeLine(line.get());
                }
            }
            if (line != null && !line.isPresent()) ticksLeft = 40;
            runTick(mc);
            while (printed < chat.size()) {
                System.out.println(TextFormatting.getTextWithoutFormattingCodes(chat.get(printed++).func_150260_c()));
            }
            if (ticksLeft > 0) ticksLeft--;
            Thread.sleep(Math.max(0, 50 - (System.currentTimeMillis() - start)));
        }
    }

    /**
     * Builds the game: the player Dev and three pigs at spawn, the player Alex nearby, a desert and
     * a forest nearby, a jungle far off, and a village.
     */
    public static Minecraft startGame(File gameDir) throws ReflectiveOperationException {
        Minecraft mc = new Minecraft(gameDir);
        Loader.loadMods(Side.CLIENT, MOD_CLASS);
        MinecraftServer server = new MinecraftServer();
        mc.integratedServer = server;
        Loader.serverStarting(server);

        WorldServer world = server.field_71305_c[0];
        for (int chunkX = 20; chunkX < 24; chunkX++) {
            for (int chunkZ = -2; chunkZ < 2; chunkZ++) world.setBiome(chunkX, chunkZ, Biome.DESERT);
        }
        for (int chunkX = -12; chunkX < -8; chunkX++) {
            for (int chunkZ = 6; chunkZ < 10; chunkZ++) world.setBiome(chunkX, chunkZ, Biome.FOREST);
        }
        world.setBiome(500, 0, Biome.JUNGLE);
        world.addStructure("Village", new BlockPos(100, 64, -200));

        EntityPlayerSP player = new EntityPlayerSP(world,
                new GameProfile(UUID.nameUUIDFromBytes("Dev".getBytes(StandardCharsets.UTF_8)), "Dev"));
        player.setPosition(0.5, 64, 0.5);
        player.field_70125_A = 45.0F;
        player.field_71174_a = new NetHandlerPlayClient(mc, server);
        server.func_184103_al().getPlayers().add(player);
        world.func_72838_d(player);
        EntityPlayer alex = new EntityPlayer(world,
                new GameProfile(UUID.nameUUIDFromBytes("Alex".getBytes(StandardCharsets.UTF_8)), "Alex"));
        alex.setPosition(10.5, 64, -6.5);
        server.func_184103_al().getPlayers().add(alex);
        world.func_72838_d(alex);
        for (int i = 0; i < 3; i++) {
            EntityPig pig = new EntityPig(world);
            pig.setPosition(3 + 2 * i, 64, 4);
            world.func_72838_d(pig);
        }

        mc.field_71439_g = player;
        mc.field_71441_e = new WorldClient(world);
        mc.field_71442_b = new PlayerControllerMP();
        mc.func_147108_a(null);
        return mc;
    }

    /** Loads the mod on a dedicated server, with no client. */
    public static MinecraftServer startDedicatedServer() throws ReflectiveOperationException {
        Loader.loadMods(Side.SERVER, MOD_CLASS);
        MinecraftServer server = new MinecraftServer();
        Loader.serverStarting(server);
        return server;
    }

    /** One tick of the game: the server's, the client's, then a frame. */
    public static void runTick(Minecraft mc) {
        if (mc.integratedServer != null) mc.integratedServer.func_71217_p();
        mc.func_71407_l();
        mc.renderFrame();
    }

    /** Opens the chat as a player would, with / for a command or T for a message, types the rest and presses Enter. */
    public static void typeLine(String line) {
        if (line.startsWith("/")) {
            Keyboard.tap(Keyboard.KEY_SLASH, '/');
            Keyboard.type(line.substring(1));
        } else {
            Keyboard.tap(Keyboard.KEY_T, 't');
            Keyboard.type(line);
        }
        Keyboard.tap(Keyboard.KEY_RETURN, '\r');
    }

    /**
     * A key or mouse action: "#press KEY", "#release KEY" or "#tap KEY", where KEY is a Keyboard
     * constant's name without KEY_, or MOUSE for the left button; "#type text" types without
     * Enter; "#move x y" moves the pointer to window pixels from the bottom left; "#wheel n".
     */
    private static void act(String line) throws ReflectiveOperationException {
        String[] words = line.substring(1).split(" ", 2);
        String arg = words.length > 1 ? words[1] : "";
        boolean mouse = arg.equals("MOUSE");
        switch (words[0]) {
            case "type":
                Keyboard.type(arg);
                break;
            case "move":
                String[] xy = arg.split(" ");
                Mouse.move(Integer.parseInt(xy[0]), Integer.parseInt(xy[1]));
                break;
            case "wheel":
                Mouse.wheel(Integer.parseInt(arg));
                break;
            case "press":
                if (mouse) Mouse.press(0);
                else Keyboard.press(Keyboard.class.getField("KEY_" + arg).getInt(null), '\0');
                break;
            case "release":
                if (mouse) Mouse.release(0);
                else Keyboard.release(Keyboard.class.getField("KEY_" + arg).getInt(null));
                break;
            case "tap":
                act("#press " + arg);
                act("#release " + arg);
                break;
            default:
                throw new IllegalArgumentException(words[0]);
        }
    }
}
