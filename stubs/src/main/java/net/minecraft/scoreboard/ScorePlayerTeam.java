// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.scoreboard;

/** No team here has a prefix or a suffix. */
public class ScorePlayerTeam {
    private String name;

    public String func_96661_b() {
        return name;
    }

    public static String func_96667_a(ScorePlayerTeam team, String playerName) {
        return playerName;
    }
}
