// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.util.text;

import java.util.List;

public interface ITextComponent {
    /** The text of this component and its siblings, formatting codes written in it kept. */
    String func_150260_c();

    /** The same, each part led by its style's colour code. */
    String func_150254_d();

    Style func_150256_b();

    ITextComponent func_150257_a(ITextComponent component);

    List<ITextComponent> getSiblings();
}
