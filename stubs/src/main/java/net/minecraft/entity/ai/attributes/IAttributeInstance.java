// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.entity.ai.attributes;

import java.util.UUID;

/**
 * Fewer methods than the game's interface.
 */
public interface IAttributeInstance {
    double func_111125_b();

    void func_111128_a(double baseValue);

    AttributeModifier func_111127_a(UUID uuid);

    void func_111121_a(AttributeModifier modifier);

    void func_111124_b(AttributeModifier modifier);

    double func_111126_e();
}
