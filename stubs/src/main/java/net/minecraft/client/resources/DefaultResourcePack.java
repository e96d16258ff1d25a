// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.resources;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import net.minecraft.client.resources.data.IMetadataSection;
import net.minecraft.client.resources.data.MetadataSerializer;
import net.minecraft.util.ResourceLocation;

/** The game's own pack, and the mods' beside it: whatever lies under assets/ on the class path. */
public class DefaultResourcePack implements IResourcePack {
    private static String path(ResourceLocation location) {
        return "/assets/" + location.func_110624_b() + "/" + location.func_110623_a();
    }

    @Override
    public InputStream func_110590_a(ResourceLocation location) throws IOException {
        InputStream in = DefaultResourcePack.class.getResourceAsStream(path(location));
        if (in == null) throw new FileNotFoundException(location.toString());
        return in;
    }

    @Override
    public boolean func_110589_b(ResourceLocation location) {
        return DefaultResourcePack.class.getResource(path(location)) != null;
    }

    @Override
    public Set<String> func_110587_b() {
        // Only minecraft here; the game's pack also lists realms.
        return Collections.singleton("minecraft");
    }

    @Override
    public <T extends IMetadataSection> T func_135058_a(MetadataSerializer metadataSerializer, String metadataSectionName) {
        // No metadata here, unlike the game, which reads pack.mcmeta.
        return null;
    }

    @Override
    public BufferedImage func_110586_a() {
        // No image; the game reads pack.png.
        return null;
    }

    @Override
    public String func_130077_b() {
        return "Default";
    }
}
