// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.util;

/** A domain and a path, both lower-cased; the domain defaults to minecraft. */
public class ResourceLocation {
    /**
     * A colon at the start gives an empty domain here, where the game keeps minecraft.
     */
    private final String domain;
    private final String path;

    public ResourceLocation(String location) {
        int colon = location.indexOf(':');
        this.domain = (colon >= 0 ? location.substring(0, colon) : "minecraft").toLowerCase();
        this.path = (colon >= 0 ? location.substring(colon + 1) : location).toLowerCase();
    }

    public ResourceLocation(String domain, String path) {
        this.domain = domain.toLowerCase();
        this.path = path.toLowerCase();
    }

    public String func_110624_b() {
        return domain;
    }

    public String func_110623_a() {
        return path;
    }

    @Override
    public String toString() {
        return domain + ":" + path;
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof ResourceLocation && toString().equals(other.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }
}
