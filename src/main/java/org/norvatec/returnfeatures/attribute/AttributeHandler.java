/*
 * Maps attribute names used by commands to IAttribute instances and adds two custom attributes, a
 * scale and an attack range, to living entities. The static block builds a lowercase name table
 * that accepts both underscore and no-underscore spellings. It also resolves setSize and the
 * eye-height field by reflection under both mapping names. The event handlers attach the custom
 * attributes when an entity joins the world and on each living update. They then resize the hitbox
 * and eye height from the scale value, relative to the size recorded on the first update.
 */
package org.norvatec.returnfeatures.attribute;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.RangedAttribute;
import net.minecraftforge.event.entity.EntityJoinWorldEvent;
import net.minecraftforge.event.entity.living.LivingEvent;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

public class AttributeHandler {

    /**
     * Default 1.0, held between 0.01 and 1024 by RangedAttribute; updateEntityScaleAndHitbox
     * multiplies the recorded base size by this value.
     */
    public static final IAttribute GENERIC_SCALE = new RangedAttribute(null, "generic.scale", 1.0D, 0.01D, 1024.0D)
            .func_111117_a("Entity Scale")
            .func_111112_a(true);

    /**
     * Default 3.0, range 0 to 1024; this class only attaches it to entities and maps names to it.
     */
    public static final IAttribute GENERIC_ATTACK_RANGE = new RangedAttribute(null, "generic.attack_range", 3.0D, 0.0D, 1024.0D)
            .func_111117_a("Attack Range")
            .func_111112_a(true);

    /**
     * register lowercases keys and getAttributeByName lowercases its argument, so lookups ignore
     * case; several keys can point to one attribute.
     */
    private static final Map<String, IAttribute> ATTRIBUTE_MAP = new HashMap<>();

    /**
     * Sizes at the first scale update, per entity UUID. This class never removes entries. In
     * singleplayer the client and the integrated server update entities on their own threads, so
     * the maps are concurrent.
     */
    private static final Map<UUID, Float> BASE_WIDTHS = new ConcurrentHashMap<>();
    private static final Map<UUID, Float> BASE_HEIGHTS = new ConcurrentHashMap<>();
    private static final Map<UUID, Float> BASE_EYE_HEIGHTS = new ConcurrentHashMap<>();

    /**
     * Both stay null if neither name resolves, and updateEntityScaleAndHitbox then skips the
     * resize or the eye-height write.
     */
    private static Method setSizeMethod = null;
    private static Field eyeHeightField = null;

    static {
        // Vanilla attributes (register both underscore and no-underscore forms to be safe)
        register("generic.max_health", SharedMonsterAttributes.field_111267_a);
        register("generic.maxhealth", SharedMonsterAttributes.field_111267_a);

        register("generic.follow_range", SharedMonsterAttributes.field_111265_b);
        register("generic.followrange", SharedMonsterAttributes.field_111265_b);

        register("generic.knockback_resistance", SharedMonsterAttributes.field_111266_c);
        register("generic.knockbackresistance", SharedMonsterAttributes.field_111266_c);

        register("generic.movement_speed", SharedMonsterAttributes.field_111263_d);
        register("generic.movementspeed", SharedMonsterAttributes.field_111263_d);

        register("generic.flying_speed", SharedMonsterAttributes.field_193334_e);
        register("generic.flyingspeed", SharedMonsterAttributes.field_193334_e);

        register("generic.attack_damage", SharedMonsterAttributes.field_111264_e);
        register("generic.attackdamage", SharedMonsterAttributes.field_111264_e);

        register("generic.attack_speed", SharedMonsterAttributes.field_188790_f);
        register("generic.attackspeed", SharedMonsterAttributes.field_188790_f);

        register("generic.armor", SharedMonsterAttributes.field_188791_g);

        register("generic.armor_toughness", SharedMonsterAttributes.field_189429_h);
        register("generic.armortoughness", SharedMonsterAttributes.field_189429_h);

        register("generic.luck", SharedMonsterAttributes.field_188792_h);


        register("generic.scale", GENERIC_SCALE);

        register("generic.attack_range", GENERIC_ATTACK_RANGE);
        register("generic.attackrange", GENERIC_ATTACK_RANGE);

        // Reflection cache for setSize and eyeHeight (supports both MCP + SRG names)
        String[] setSizeNames = { "setSize", "func_70105_a" };
        // The first name that resolves is kept; a missing name throws, and the loop moves on to
        // the next one.
        for (String name : setSizeNames) {
            try {
                setSizeMethod = Entity.class.getDeclaredMethod(name, float.class, float.class);
                setSizeMethod.setAccessible(true);
                break;
            } catch (Exception ignored) {}
        }

        // Entity eyeHeight field names in MCP / SRG can vary; try common ones
        String[] eyeHeightNames = { "eyeHeight", "field_70139_V" };
        for (String name : eyeHeightNames) {
            try {
                eyeHeightField = Entity.class.getDeclaredField(name);
                eyeHeightField.setAccessible(true);
                break;
            } catch (Exception ignored) {}
        }
    }

    private static void register(String name, IAttribute attribute) {
        ATTRIBUTE_MAP.put(name.toLowerCase(), attribute);
    }

    /**
     * Returns null for a null or unknown name; "Generic.Max_Health" and "generic.maxhealth" both
     * resolve to the same attribute.
     */
    public static IAttribute getAttributeByName(String name) {
        if (name == null) return null;
        return ATTRIBUTE_MAP.get(name.toLowerCase());
    }

    /**
     * Lists only the underscore spelling of each attribute (12 names), although the map holds more
     * keys; each name resolves through getAttributeByName.
     */
    public static String[] getAttributeNames() {
        return new String[]{
            "generic.max_health",
            "generic.follow_range",
            "generic.knockback_resistance",
            "generic.movement_speed",
            "generic.flying_speed",
            "generic.attack_damage",
            "generic.attack_speed",
            "generic.armor",
            "generic.armor_toughness",
            "generic.luck",
            "generic.scale",
            "generic.attack_range"
        };
    }

    @SubscribeEvent
    public void onEntityJoinWorld(EntityJoinWorldEvent event) {
        if (event.getEntity() instanceof EntityLivingBase) {
            EntityLivingBase entity = (EntityLivingBase) event.getEntity();
            ensureAttributesRegistered(entity);
        }
    }

    @SubscribeEvent
    public void onLivingUpdate(LivingEvent.LivingUpdateEvent event) {
        EntityLivingBase entity = event.getEntityLiving();
        if (entity == null) return;

        // Registering again before the read below makes the update independent of whether the join
        // handler ran for this entity.
        ensureAttributesRegistered(entity);

        double scale = entity.func_110148_a(GENERIC_SCALE).func_111126_e();
        updateEntityScaleAndHitbox(entity, scale);
    }

    public static void updateEntityScaleAndHitbox(EntityLivingBase entity, double scale) {
        // A zero or negative scale falls back to 1.0, which restores the base size.
        if (scale <= 0) scale = 1.0D;

        UUID uuid = entity.func_110124_au();
        // The base comes from the size at the first call and is never re-captured. Example: base
        // width 0.6 at scale 2 gives width 1.2.
        // The width goes in last, so the other thread never finds it without the other two.
        if (!BASE_WIDTHS.containsKey(uuid)) {
            BASE_HEIGHTS.put(uuid, entity.field_70131_O);
            BASE_EYE_HEIGHTS.put(uuid, entity.func_70047_e());
            BASE_WIDTHS.put(uuid, entity.field_70130_N);
        }

        float baseW = BASE_WIDTHS.get(uuid);
        float baseH = BASE_HEIGHTS.get(uuid);
        float baseEye = BASE_EYE_HEIGHTS.get(uuid);

        float targetW = baseW * (float) scale;
        float targetH = baseH * (float) scale;
        float targetEye = baseEye * (float) scale;

        // setSize runs only when width or height is more than 0.001 off the target, so an entity
        // already at its size is not resized every tick; the eye height below is written on every
        // call.
        if (Math.abs(entity.field_70130_N - targetW) > 0.001F || Math.abs(entity.field_70131_O - targetH) > 0.001F) {
            if (setSizeMethod != null) {
                try {
                    setSizeMethod.invoke(entity, targetW, targetH);
                } catch (Exception ignored) {}
            }
        }

        if (eyeHeightField != null) {
            try {
                eyeHeightField.setFloat(entity, targetEye);
            } catch (Exception ignored) {}
        }
    }

    /**
     * Each custom attribute is added only when the lookup returns null, so repeated calls on one
     * entity add it at most once.
     */
    public static void ensureAttributesRegistered(EntityLivingBase entity) {
        if (entity.func_110140_aT().func_111151_a(GENERIC_SCALE) == null) {
            entity.func_110140_aT().func_111150_b(GENERIC_SCALE);
        }
        if (entity.func_110140_aT().func_111151_a(GENERIC_ATTACK_RANGE) == null) {
            entity.func_110140_aT().func_111150_b(GENERIC_ATTACK_RANGE);
        }
    }
}
