// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.util.text;

import net.minecraft.util.text.event.ClickEvent;
import net.minecraft.util.text.event.HoverEvent;

/**
 * Has no parent, so an unset colour is never inherited as in the game.
 */
public class Style {
    private TextFormatting color;
    private ClickEvent clickEvent;

    public Style func_150238_a(TextFormatting color) {
        this.color = color;
        return this;
    }

    /** Bold, underline and hover text show nowhere here. */
    public Style func_150227_a(Boolean bold) {
        return this;
    }

    public Style func_150228_d(Boolean underlined) {
        return this;
    }

    public Style func_150241_a(ClickEvent event) {
        this.clickEvent = event;
        return this;
    }

    public Style func_150209_a(HoverEvent event) {
        return this;
    }

    public TextFormatting getColor() {
        return color;
    }

    public ClickEvent getClickEvent() {
        return clickEvent;
    }
}
