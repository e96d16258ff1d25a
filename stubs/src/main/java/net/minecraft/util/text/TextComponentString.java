// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.util.text;

import java.util.ArrayList;
import java.util.List;

public class TextComponentString implements ITextComponent {
    private final String text;
    private final Style style = new Style();
    private final List<ITextComponent> siblings = new ArrayList<>();

    public TextComponentString(String text) {
        this.text = text;
    }

    @Override
    public String func_150260_c() {
        StringBuilder sb = new StringBuilder(text);
        for (ITextComponent sibling : siblings) sb.append(sibling.func_150260_c());
        return sb.toString();
    }

    @Override
    public String func_150254_d() {
        StringBuilder sb = new StringBuilder();
        // Unlike the game, no reset code follows each part, and a colour is written even for empty
        // text.
        if (style.getColor() != null) sb.append(style.getColor());
        sb.append(text);
        for (ITextComponent sibling : siblings) sb.append(sibling.func_150254_d());
        return sb.toString();
    }

    @Override
    public Style func_150256_b() {
        return style;
    }

    @Override
    public ITextComponent func_150257_a(ITextComponent component) {
        siblings.add(component);
        return this;
    }

    @Override
    public List<ITextComponent> getSiblings() {
        return siblings;
    }
}
