/*
 * Switches texture packs with /textures and checks which pack supplies the stone texture after the
 * reload. restore() returns to 1.12.2 after each test, so a test left on the modern pack does not
 * affect the next one.
 */
package org.norvatec.returnfeatures.textures;

import static org.junit.jupiter.api.Assertions.assertEquals;

import net.minecraft.util.ResourceLocation;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;
import org.norvatec.returnfeatures.GameTest;

/** J12: /textures switches the modern pack over the default textures and reloads. */
class TexturesTest extends GameTest {

    static String stonePack() throws Exception {
        // The pack named here is the topmost one that holds stone.png.
        return mc.func_110442_L().func_110536_a(new ResourceLocation("minecraft", "textures/blocks/stone.png")).func_177240_d();
    }

    @AfterEach
    void restore() {
        say("/textures 1.12.2");
    }

    @Test
    void switchesPackOnAndOff() throws Exception {
        assertEquals("Switched textures to modern 1.20.1!", say("/textures 1.20.1").get(0));
        assertEquals("ReturnFeatures Modern 1.20.1", stonePack());
        assertEquals("Switched textures to original 1.12.2!", say("/textures 1.12.2").get(0));
        assertEquals("Default", stonePack());
    }

    @Test
    void aliasesIgnoreCase() throws Exception {
        // Version aliases ignore case: modern selects 1.20.1 and default selects 1.12.2.
        say("/textures MoDeRn");
        assertEquals("ReturnFeatures Modern 1.20.1", stonePack());
        say("/textures DEFAULT");
        assertEquals("Default", stonePack());
    }

    @Test
    void badOrMissingVersionGivesUsageAndKeepsPack() throws Exception {
        say("/textures 1.20.1");
        // An unknown version and a missing one both give the usage line and leave the modern pack
        // in place.
        assertEquals("Usage: /textures <1.12.2|1.20.1>", say("/textures 1.19").get(0));
        assertEquals("Usage: /textures <1.12.2|1.20.1>", say("/textures").get(0));
        assertEquals("ReturnFeatures Modern 1.20.1", stonePack());
    }
}
