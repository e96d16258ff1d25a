// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.entity.ai.attributes;

/** An attribute whose value is held between a minimum and a maximum. */
public class RangedAttribute implements IAttribute {
    private final String name;
    private final double defaultValue;
    private final double minimum;
    private final double maximum;

    public RangedAttribute(IAttribute parent, String name, double defaultValue, double minimum, double maximum) {
        this.name = name;
        this.defaultValue = defaultValue;
        this.minimum = minimum;
        this.maximum = maximum;
    }

    /** The description shows nowhere here. */
    public RangedAttribute func_111117_a(String description) {
        return this;
    }

    /** Watched attributes reach the client; here both sides share the entity. */
    public RangedAttribute func_111112_a(boolean shouldWatch) {
        return this;
    }

    @Override
    public String func_111108_a() {
        return name;
    }

    @Override
    public double func_111110_b() {
        return defaultValue;
    }

    @Override
    public double func_111109_a(double value) {
        return Math.max(minimum, Math.min(maximum, value));
    }
}
