/*
 * Handles a client-only /locate command with two subcommands. For "structure", it sends "/locate
 * <name>" to the server as a chat packet, and the reply comes back as ordinary chat. For "biome",
 * it first turns the typed name into a Biome. In singleplayer it searches the integrated server
 * world on the server thread and then hops back to the client thread to print the result. In
 * multiplayer it walks rings of loaded chunks around the player. Both biome paths end in
 * sendLocateResult, which prints a gray prefix, a green clickable coordinate span and a gray
 * distance, all shown only to the local player.
 */
package org.norvatec.returnfeatures.client;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Random;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.network.play.client.CPacketChatMessage;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.ResourceLocation;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraft.world.WorldServer;
import net.minecraft.world.biome.Biome;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.norvatec.returnfeatures.ReturnFeaturesMod;

/**
 * Client-side /locate command.
 *
 * For structures: forwards the raw /locate <name> to the server and lets the
 * LocateChatHandler rebuild the response with clickable coords.
 *
 * For biomes:
 *   SINGLEPLAYER  → searches the integrated server's biome provider.
 *   MULTIPLAYER   → scans loaded chunks manually (limited to render distance).
 */
@SideOnly(Side.CLIENT)
public class LocateCommand extends CommandBase {

    public static final List<String> VANILLA_STRUCTURES = Arrays.asList(
            "EndCity", "Fortress", "Mansion", "Mineshaft",
            "Monument", "Stronghold", "Temple", "Village"
    );

    @Override public String func_71517_b()  { return "locate"; }
    @Override public String func_71518_a(ICommandSender sender) {
        return "/locate <biome|structure> <name>";
    }
    @Override public int func_82362_a() { return 0; }

    /**
     * Does nothing when there is no local player. Otherwise it dispatches on the first argument,
     * and every usage error is reported locally.
     */
    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args)
            throws CommandException {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return;

        if (args.length == 0) {
            sendMsg(mc, "§cUsage: §e/locate biome §7<id> §cor §e/locate structure §7<name>");
            return;
        }

        // Lower-casing lets "Biome" or "STRUCTURE" match, while args[1] is passed on exactly as
        // typed.
        String sub = args[0].toLowerCase();
        switch (sub) {
            case "biome":
                if (args.length < 2) {
                    sendMsg(mc, "§cUsage: §e/locate biome §7<biome_id>");
                    return;
                }
                locateBiome(mc, args[1]);
                break;

            case "structure":
                if (args.length < 2) {
                    sendMsg(mc, "§cUsage: §e/locate structure §7<name>");
                    return;
                }
                // Forward the actual server command — LocateChatHandler rebuilds the result
                sendRawToServer("/locate " + args[1]);
                break;

            default:
                sendMsg(mc, "§cUnknown subcommand '§e" + args[0] + "§c'. Use §ebiome§c or §estructure§c.");
                break;
        }
    }

    // ── Biome locating ───────────────────────────────────────────────────────

    private void locateBiome(Minecraft mc, String biomeName) {
        Biome target = resolveBiome(biomeName);
        if (target == null) {
            sendMsg(mc, "§cUnknown biome: §e" + biomeName);
            sendMsg(mc, "§7Tip: use a full biome ID, e.g. §fminecraft:jungle");
            return;
        }

        // The registry key gives the canonical name for display. If no key is found, the name the
        // user typed is shown instead.
        ResourceLocation rl = Biome.field_185377_q.func_177774_c(target);
        String displayName = rl != null ? rl.toString() : biomeName;

        // The int cast truncates toward zero, so -3.7 becomes -3 and 3.7 becomes 3.
        int px = (int) mc.field_71439_g.field_70165_t;
        int pz = (int) mc.field_71439_g.field_70161_v;

        // SINGLEPLAYER PATH — search the integrated server world's biome provider.
        MinecraftServer intServer = mc.func_71401_C();
        // A non-null integrated server means singleplayer, so the real server world of the
        // player's dimension is reachable.
        if (intServer != null) {
            WorldServer world =
                    intServer.func_71218_a(mc.field_71439_g.field_71093_bK);
            // The biome provider belongs to the server thread, so the search runs there and its
            // answer is handed back to the client thread.
            intServer.func_152344_a(() -> {
                // Searches a 6400-block radius around the player's x/z for the one target biome;
                // the failure message repeats that radius. A null result means no match.
                BlockPos found = world.func_72959_q()
                        .func_180630_a(px, pz, 6400,
                                Collections.singletonList(target),
                                new Random());

                // Chat output has to go back through the client thread's scheduler instead of
                // being printed from the server thread.
                mc.func_152344_a(() -> {
                    if (found != null) {
                        int dist = distance2D(found.func_177958_n(), found.func_177952_p(), px, pz);
                        // The biome search only gives x/z, so 64 is used as Y in both the
                        // displayed coordinates and the teleport command.
                        sendLocateResult(mc, displayName, found.func_177958_n(), 64, found.func_177952_p(), dist);
                    } else {
                        sendMsg(mc, "§cCould not find §e" + displayName + "§c within 6400 blocks.");
                    }
                });
            });
            // Returns before the search finishes; the message appears later, once both scheduled
            // tasks have run.
            return;
        }

        // MULTIPLAYER PATH — scan already-loaded chunks (no server world access)
        BlockPos found = scanLoadedChunks(mc, target, px, pz);
        if (found != null) {
            int dist = distance2D(found.func_177958_n(), found.func_177952_p(), px, pz);
            sendLocateResult(mc, displayName, found.func_177958_n(), 64, found.func_177952_p(), dist);
        } else {
            sendMsg(mc, "§e" + displayName + " §cnot found in currently loaded chunks.");
            sendMsg(mc, "§7(Biome search on multiplayer servers is limited to the loaded area)");
        }
    }

    /**
     * Scans already-loaded chunks around the player for the target biome,
     * in growing square rings. Radius limited by render distance.
     */
    private BlockPos scanLoadedChunks(Minecraft mc, Biome target, int px, int pz) {
        // Render distance in chunks times 16 gives blocks. With 8 chunks the range is 128, so r
        // takes the values 0, 16, …, 128, which is nine rings.
        int range = mc.field_71474_y.field_151451_c * 16;
        for (int r = 0; r <= range; r += 16) {
            for (int dx = -r; dx <= r; dx += 16) {
                for (int dz = -r; dz <= r; dz += 16) {
                    // Only cells on the ring's border are tested. r = 0 yields just the player
                    // position, and r = 16 yields the 8 cells around it. The inner cells were
                    // already tested by smaller rings.
                    if (Math.abs(dx) == r || Math.abs(dz) == r) {
                        BlockPos pos = new BlockPos(px + dx, 64, pz + dz);
                        // Positions that are not loaded are skipped, and the biome is read at y
                        // 64. The first match is returned, so inner rings win, but within a ring
                        // the result is the first one in scan order, not the closest.
                        if (mc.field_71441_e.func_175667_e(pos)) {
                            if (mc.field_71441_e.func_180494_b(pos) == target) return pos;
                        }
                    }
                }
            }
        }
        return null;
    }

    private Biome resolveBiome(String name) {
        // Try as full registry key first (e.g. "minecraft:jungle")
        try {
            // A bare name like "jungle" gets the default namespace, so this lookup often succeeds
            // already. The catch covers strings the constructor rejects.
            ResourceLocation rl = new ResourceLocation(name);
            Biome b = Biome.field_185377_q.func_82594_a(rl);
            if (b != null) return b;
        } catch (Exception ignored) {}

        // Case-insensitive path match (e.g. "jungle" → "minecraft:jungle")
        String lower = name.toLowerCase();
        // Fallback: compares the part after the first colon, ignoring case, so "JUNGLE" finds
        // minecraft:jungle. If two namespaces share a path, the first one in registry order wins.
        for (Biome b : Biome.field_185377_q) {
            ResourceLocation key = Biome.field_185377_q.func_177774_c(b);
            if (key == null) continue;
            String keyStr  = key.toString();
            String keyPath = keyStr.contains(":") ? keyStr.split(":", 2)[1] : keyStr;
            if (keyPath.equalsIgnoreCase(lower)) return b;
        }
        return null;
    }

    private void sendLocateResult(Minecraft mc, String name, int x, int y, int z, int distance) {
        ITextComponent root = new TextComponentString("");

        TextComponentString prefix = new TextComponentString("The nearest " + name + " is at ");
        prefix.func_150256_b().func_150238_a(TextFormatting.GRAY);
        root.func_150257_a(prefix);

        // SUGGEST_COMMAND only puts this text into the chat input; the player still has to send
        // it.
        String tpCmd = String.format("/tp @s %d %d %d", x, y, z);
        String tpCmdColored = String.format("§7/tp §b@s §e%d %d %d", x, y, z);

        TextComponentString coords = new TextComponentString(
                String.format("[%d, %d, %d]", x, y, z)
        );
        coords.func_150256_b()
                .func_150238_a(TextFormatting.GREEN)
                .func_150228_d(true)
                .func_150241_a(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, tpCmd))
                .func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                        new TextComponentString("§aClick to teleport\n" + tpCmdColored)));
        root.func_150257_a(coords);

        TextComponentString suffix = new TextComponentString(" (" + distance + " blocks away)");
        suffix.func_150256_b().func_150238_a(TextFormatting.GRAY);
        root.func_150257_a(suffix);

        // Shown only to the local player; nothing is sent to the server.
        mc.field_71439_g.func_145747_a(root);
        ReturnFeaturesMod.LOGGER.info(
                "[ReturnFeatures] /locate biome → {} at {},{},{} ({} blocks)", name, x, y, z, distance);
    }

    // ── Helpers ──────────────────────────────────────────────────────────────

    private static int distance2D(int x1, int z1, int x2, int z2) {
        // Horizontal distance, truncated. An offset of (3, 4) gives 5, and (1, 1) gives 1 because
        // 1.41 is cut down.
        return (int) Math.sqrt(Math.pow(x1 - x2, 2) + Math.pow(z1 - z2, 2));
    }

    private static void sendMsg(Minecraft mc, String message) {
        if (mc.field_71439_g != null)
            mc.field_71439_g.func_145747_a(new TextComponentString(message));
    }

    /**
     * Sends a command directly to the server via CPacketChatMessage,
     * bypassing the client-side command system.
     */
    private static void sendRawToServer(String command) {
        Minecraft mc = Minecraft.func_71410_x();
        // Needs both a player and its network handler; otherwise the command is silently dropped.
        if (mc.field_71439_g == null || mc.field_71439_g.field_71174_a == null) return;
        // Sent as a chat packet starting with "/", so the server runs its own /locate instead of
        // this client command.
        mc.field_71439_g.field_71174_a.func_147297_a(new CPacketChatMessage(command));
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender,
                                          String[] args, @Nullable BlockPos targetPos) {
        // No tab completions are offered for either subcommand.
        return Collections.emptyList();
    }
}
