// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client.resources;

import java.io.InputStream;

public class SimpleResource {
    private final String resourcePackName;
    private final InputStream inputStream;

    public SimpleResource(String resourcePackName, InputStream inputStream) {
        this.resourcePackName = resourcePackName;
        this.inputStream = inputStream;
    }

    public InputStream func_110527_b() {
        return inputStream;
    }

    public String func_177240_d() {
        return resourcePackName;
    }
}
