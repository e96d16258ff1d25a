// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.resources;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.util.ResourceLocation;

/** Finds each resource in the last loaded pack that has it. */
public class SimpleReloadableResourceManager {
    private List<IResourcePack> packs = new ArrayList<>();

    public void reload(List<IResourcePack> resourcePacks) {
        packs = new ArrayList<>(resourcePacks);
    }

    public SimpleResource func_110536_a(ResourceLocation location) throws IOException {
        for (int i = packs.size() - 1; i >= 0; i--) {
            IResourcePack pack = packs.get(i);
            if (pack.func_110589_b(location)) return new SimpleResource(pack.func_130077_b());
        }
        throw new FileNotFoundException(location.toString());
    }
}
