// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.scoreboard;

public class Scoreboard {
}
