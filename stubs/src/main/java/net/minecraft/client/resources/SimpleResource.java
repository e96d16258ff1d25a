// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.resources;

/** A resource found, named by the pack that holds it. Nothing here reads its bytes. */
public class SimpleResource {
    private final String resourcePackName;

    public SimpleResource(String resourcePackName) {
        this.resourcePackName = resourcePackName;
    }

    public String func_177240_d() {
        return resourcePackName;
    }
}
