package org.norvatec.returnfeatures.client;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import net.minecraft.client.Minecraft;
import net.minecraft.util.text.ITextComponent;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;
import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;
import net.minecraftforge.client.event.ClientChatReceivedEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.norvatec.returnfeatures.ReturnFeaturesMod;

/**
 * Intercepts /locate response messages and rebuilds them with clickable coordinates.
 *
 * Handled formats, tried in this order:
 *
 * 1. Bracketed X, Y, Z:
 *    "... is at [10022, 64, -5362] ..."
 *
 * 2. "Located ... at X (...) Z":
 *    a distance from the player is appended.
 *
 * 3. Bare X, Z followed by a bracket:
 *    "... is at 20032, 35456 [..."
 *
 * 4. Parenthesized X, Z:
 *    "... is at (12000, -5000)"
 *    a distance from the player is appended.
 *
 * When Y is not known, the teleport command uses "~" for it.
 *
 * All patterns are case-insensitive.
 */
@SideOnly(Side.CLIENT)
public class LocateChatHandler {

    // "is at [10022, 64, -5362]"
    private static final Pattern LOCATE_BRACKET =
            Pattern.compile("(?i)is at \\[([-\\d]+),\\s*([-\\d]+),\\s*([-\\d]+)\\]");

    // "is at 20032, 35456 [" — 2-part coords WITH bracket after
    private static final Pattern LOCATE_PLAIN_XZ =
            Pattern.compile("(?i)is at ([-\\d]+),\\s*([-\\d]+)(?=\\s*\\[)");

    // "Located <structure> at <X> (<anything>) <Z>"
    // Group 1 = "Located ... at ", Group 2 = X, Group 3 = Z
    private static final Pattern LOCATE_STRUCTURE =
            Pattern.compile("(?i)(located .+ at )([-\\d]+)\\s+\\([^)]*\\)\\s+([-\\d]+)");

    // Parenthesized X, Z:
    //   "The nearest minecraft:mansion is at (12000, -5000)"
    private static final Pattern LOCATE_PAREN_XZ =
            Pattern.compile("(?i)is at \\(([-\\d]+),\\s*([-\\d]+)\\)");

    // Detection: any message that looks like a locate result
    private static final Pattern LOCATE_LINE =
            Pattern.compile("(?i)(the nearest .+? is at .+|located .+ at [-\\d]+)");

    /**
     * Runs for every received chat message. LOCATE_LINE filters out unrelated messages early, and
     * any failure while rebuilding leaves the message exactly as it was received.
     */
    @SubscribeEvent
    public void onChatMessage(ClientChatReceivedEvent event) {
        String plain = event.getMessage().func_150260_c();

        if (!LOCATE_LINE.matcher(plain).find()) return;

        // [-\d]+ also matches text like "--", "5-3" or digits beyond the int range.
        // Integer.parseInt then throws, and the catch below leaves the message unchanged.
        try {
            ITextComponent rebuilt = rebuildLocateMessage(plain);
            if (rebuilt != null) {
                event.setMessage(rebuilt);
            }
        } catch (Exception e) {
            ReturnFeaturesMod.LOGGER.warn("[ReturnFeatures] Failed to rebuild /locate message", e);
        }
    }

    /**
     * Tries all known formats in order. Returns a rebuilt clickable message,
     * or null if no format matched.
     */
    private ITextComponent rebuildLocateMessage(String plain) {
        // 1. Bracket format: "is at [X, Y, Z]"
        Matcher m = LOCATE_BRACKET.matcher(plain);
        // This format is tried first because it is the only one that carries a real Y, so the
        // teleport command gets an explicit height.
        if (m.find()) {
            int x = Integer.parseInt(m.group(1));
            int y = Integer.parseInt(m.group(2));
            int z = Integer.parseInt(m.group(3));
            // The match includes "is at ", so that text is replaced by the link. For example, "...
            // mansion is at [10022, 64, -5362]" becomes "... mansion " followed by the link.
            return buildMessage(plain, m.start(), m.end(),
                    String.format("[%d, %d, %d]", x, y, z), x, y, z, true, "");
        }

        // 2. "Located <structure> at <X> (...) <Z>"
        //    Group 2 = X, Group 3 = Z. Text before and after is kept.
        m = LOCATE_STRUCTURE.matcher(plain);
        if (m.find()) {
            int x = Integer.parseInt(m.group(2));
            int z = Integer.parseInt(m.group(3));
            // Replacement starts at group 2, so the "Located ... at " prefix stays as gray text.
            // The parenthesised part between X and Z is covered by the link.
            int coordsStart = m.start(2);
            int coordsEnd = m.end(3);
            // y is passed as 0 but is not used, because yKnown is false.
            String distanceSuffix = computeDistance(x, z);
            return buildMessage(plain, coordsStart, coordsEnd,
                    String.format("[%d, ~, %d]", x, z), x, 0, z, false, distanceSuffix);
        }

        // 3. Plain X, Z followed by bracket: "is at X, Z ["
        m = LOCATE_PLAIN_XZ.matcher(plain);
        // The lookahead does not consume the "[", so the bracketed text after the coordinates
        // survives in the suffix.
        if (m.find()) {
            int x = Integer.parseInt(m.group(1));
            int z = Integer.parseInt(m.group(2));
            int coordsStart = m.start(1);
            int coordsEnd = m.end(2);
            return buildMessage(plain, coordsStart, coordsEnd,
                    String.format("[%d, ~, %d]", x, z), x, 0, z, false, "");
        }

        // 4. Paren format: "is at (X, Z)"
        m = LOCATE_PAREN_XZ.matcher(plain);
        if (m.find()) {
            int x = Integer.parseInt(m.group(1));
            int z = Integer.parseInt(m.group(2));
            String distanceSuffix = computeDistance(x, z);
            // The whole "is at (X, Z)" is replaced. "The nearest minecraft:mansion is at (12000,
            // -5000)" becomes "The nearest minecraft:mansion " + "[12000, ~, -5000]" + distance.
            return buildMessage(plain, m.start(), m.end(),
                    String.format("[%d, ~, %d]", x, z), x, 0, z, false, distanceSuffix);
        }

        return null;
    }

    /**
     * Computes the horizontal distance from the player.
     * Returns " (N blocks away)", or an empty string when there is no player.
     */
    private String computeDistance(int x, int z) {
        Minecraft mc = Minecraft.func_71410_x();
        if (mc.field_71439_g == null) return "";
        // Horizontal distance only, truncated toward zero. A player 3 blocks off in X and 4 in Z
        // gives 5, and 7.9 gives 7.
        int dist = (int) Math.sqrt(
                Math.pow(mc.field_71439_g.field_70165_t - x, 2) +
                Math.pow(mc.field_71439_g.field_70161_v - z, 2));
        return " (" + dist + " blocks away)";
    }

    /**
     * Constructs a ITextComponent with clickable coordinates and optional distance suffix.
     *
     * @param plain         the original full message string
     * @param matchStart    match start for prefix text
     * @param matchEnd      match end for suffix text
     * @param coordDisplay  display string like "[10022, 64, -5362]"
     * @param x,y,z         coordinates to teleport to
     * @param yKnown        whether Y is actually known (otherwise "~" is used)
     * @param distanceSuffix e.g. " (7937 blocks away)" or empty
     */
    private ITextComponent buildMessage(String plain, int matchStart, int matchEnd,
                                        String coordDisplay, int x, int y, int z,
                                        boolean yKnown, String distanceSuffix) {
        TextComponentString root = new TextComponentString("");

        // Text before the coordinates
        if (matchStart > 0) {
            TextComponentString before = new TextComponentString(plain.substring(0, matchStart));
            before.func_150256_b().func_150238_a(TextFormatting.GRAY);
            root.func_150257_a(before);
        }

        // Clickable coordinate span
        String tpCommand = yKnown
                ? String.format("/tp @s %d %d %d", x, y, z)
                : String.format("/tp @s %d ~ %d", x, z); // "~" for unknown Y — keeps the current height
        String tpHoverColored = yKnown
                ? String.format("§7/tp §b@s §e%d %d %d", x, y, z)
                : String.format("§7/tp §b@s §e%d ~ %d", x, z);

        TextComponentString coordLink = new TextComponentString(coordDisplay);
        coordLink.func_150256_b()
                .func_150238_a(TextFormatting.GREEN)
                .func_150227_a(false)
                .func_150228_d(true)
                .func_150241_a(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, tpCommand))
                .func_150209_a(new HoverEvent(HoverEvent.Action.SHOW_TEXT,
                        new TextComponentString("§aClick to teleport\n" + tpHoverColored)));
        root.func_150257_a(coordLink);

        // Text after the coordinates, concatenated with distance
        String afterText = matchEnd < plain.length() ? plain.substring(matchEnd) : "";
        // The distance goes after any remaining text, e.g. " nearby" + " (7937 blocks away)". The
        // part is omitted when both are empty.
        String combined = afterText + distanceSuffix;
        if (!combined.isEmpty()) {
            TextComponentString after = new TextComponentString(combined);
            after.func_150256_b().func_150238_a(TextFormatting.GRAY);
            root.func_150257_a(after);
        }

        return root;
    }
}
