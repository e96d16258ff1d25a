// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.entity.ai.attributes;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class ModifiableAttributeInstance implements IAttributeInstance {
    private final IAttribute attribute;
    private final Map<UUID, AttributeModifier> modifiers = new LinkedHashMap<>();
    private double baseValue;

    public ModifiableAttributeInstance(IAttribute attribute) {
        this.attribute = attribute;
        this.baseValue = attribute.func_111110_b();
    }

    @Override
    public double func_111125_b() {
        return baseValue;
    }

    @Override
    public void func_111128_a(double baseValue) {
        this.baseValue = baseValue;
    }

    @Override
    public AttributeModifier func_111127_a(UUID uuid) {
        return modifiers.get(uuid);
    }

    @Override
    public void func_111121_a(AttributeModifier modifier) {
        if (modifiers.containsKey(modifier.func_111167_a())) {
            throw new IllegalArgumentException("Modifier is already applied on this attribute!");
        }
        modifiers.put(modifier.func_111167_a(), modifier);
    }

    @Override
    public void func_111124_b(AttributeModifier modifier) {
        modifiers.remove(modifier.func_111167_a());
    }

    /**
     * Operation 0 adds to the base; 1 adds the sum times its amount; 2 multiplies the result by
     * one plus its amount. The value stays within the attribute's bounds.
     */
    @Override
    public double func_111126_e() {
        // Recomputed on each call; the game caches the value until a modifier or the base changes.
        double sum = baseValue;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.func_111169_c() == 0) sum += modifier.func_111164_d();
        }
        double value = sum;
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.func_111169_c() == 1) value += sum * modifier.func_111164_d();
        }
        for (AttributeModifier modifier : modifiers.values()) {
            if (modifier.func_111169_c() == 2) value *= 1.0D + modifier.func_111164_d();
        }
        return attribute.func_111109_a(value);
    }
}
