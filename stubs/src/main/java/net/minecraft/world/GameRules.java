// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.world;

import java.util.HashMap;
import java.util.Map;

public class GameRules {
    private final Map<String, String> rules = new HashMap<>();

    /**
     * Only two of the game's default rules.
     */
    public GameRules() {
        rules.put("doFireTick", "true");
        rules.put("randomTickSpeed", "3");
    }

    public void func_82764_b(String key, String value) {
        rules.put(key, value);
    }

    public String getString(String key) {
        return rules.getOrDefault(key, "");
    }
}
