package org.norvatec.returnfeatures.textures;

import java.awt.image.BufferedImage;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import java.util.Set;

import javax.annotation.Nullable;

import net.minecraft.client.Minecraft;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.data.IMetadataSection;
import net.minecraft.client.resources.data.MetadataSerializer;
import net.minecraft.util.ResourceLocation;
import net.minecraftforge.fml.relauncher.Side;
import net.minecraftforge.fml.relauncher.SideOnly;

import org.norvatec.returnfeatures.ReturnFeaturesMod;

/**
 * The modern 1.20.1 textures, served from the mod's jar. While enabled they lie over the default
 * ones; while disabled the pack has nothing, so the 1.12.2 textures show.
 */
@SideOnly(Side.CLIENT)
public class ModernTexturesPack implements IResourcePack {

    /**
     * A minecraft texture such as textures/blocks/stone.png lies at modern/minecraft/ plus its
     * path in the mod's assets.
     */
    private static final String ROOT = "/assets/" + ReturnFeaturesMod.MODID + "/modern/";

    private static boolean enabled = false;

    /**
     * Records the choice and reloads the client's resources so the switch shows at once.
     */
    public static void setEnabled(boolean enable) {
        enabled = enable;
        Minecraft.func_71410_x().func_110436_a();
    }

    private static String path(ResourceLocation location) {
        return ROOT + location.func_110624_b() + "/" + location.func_110623_a();
    }

    @Override
    public InputStream func_110590_a(ResourceLocation location) throws IOException {
        InputStream in = enabled ? ModernTexturesPack.class.getResourceAsStream(path(location)) : null;
        if (in == null) throw new FileNotFoundException(location.toString());
        return in;
    }

    @Override
    public boolean func_110589_b(ResourceLocation location) {
        return enabled && ModernTexturesPack.class.getResource(path(location)) != null;
    }

    @Override
    public Set<String> func_110587_b() {
        return Collections.singleton("minecraft");
    }

    @Nullable
    @Override
    public <T extends IMetadataSection> T func_135058_a(MetadataSerializer metadataSerializer, String metadataSectionName) {
        return null;
    }

    /**
     * No icon: the pack is never listed on the resource pack screen.
     */
    @Override
    public BufferedImage func_110586_a() {
        return null;
    }

    @Override
    public String func_130077_b() {
        return "ReturnFeatures Modern 1.20.1";
    }
}
