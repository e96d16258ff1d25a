/*
 * Tests the /attribute command end to end: each command is typed into the chat as the player, and
 * the test compares the chat replies and the entity's attribute values, hitbox and rendered scale.
 * Pigs from the first server world are picked by index, so each test works on its own pig, and
 * tests put changed values back afterwards. A lowest-priority render listener records each
 * entity's scale and shift in two static maps, which the scale test reads after frames have been
 * drawn.
 */
package org.norvatec.returnfeatures.attribute;

import static java.util.Arrays.asList;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.GlStateManager;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.SharedMonsterAttributes;
import net.minecraft.entity.passive.EntityPig;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.eventhandler.EventPriority;
import net.minecraftforge.fml.common.eventhandler.SubscribeEvent;

import org.junit.jupiter.api.Test;
import org.norvatec.returnfeatures.GameTest;

/** J2–J5 of /attribute: each test uses its own pig, or restores the player. */
public class AttributeTest extends GameTest {
    /**
     * Keyed by entity and overwritten on every render, so each entry holds the most recent frame's
     * value: the matrix's y scale, index 1 of getScale().
     */
    private static final Map<Entity, Float> RENDER_SCALES = new HashMap<>();
    private static final Map<Entity, Float> RENDER_SHIFTS = new HashMap<>();

    /** Last in line, so it sees the matrix the mod left for the model: its scale, and how far it moves the entity's place. */
    @SubscribeEvent(priority = EventPriority.LOWEST)
    public void rendered(RenderLivingEvent.Pre<?> event) {
        // The entity's render position is sent through the current matrix; a shift of 0 means the
        // scaling is centred on the entity's own place.
        float x = (float) event.getX(), y = (float) event.getY(), z = (float) event.getZ();
        float[] at = GlStateManager.transform(x, y, z);
        RENDER_SCALES.put(event.getEntity(), GlStateManager.getScale()[1]);
        RENDER_SHIFTS.put(event.getEntity(), Math.abs(at[0] - x) + Math.abs(at[1] - y) + Math.abs(at[2] - z));
    }

    /**
     * Walks the world's loaded entities and counts only pigs; seen++ == index compares before
     * incrementing, so index 0 returns the first pig.
     */
    private static EntityPig pig(int index) {
        int seen = 0;
        for (Entity entity : server.field_71305_c[0].field_72996_f) {
            if (entity instanceof EntityPig && seen++ == index) return (EntityPig) entity;
        }
        // Reached only when the world holds fewer than index + 1 pigs.
        throw new IllegalStateException();
    }

    private static List<String> attr(EntityLivingBase entity, String rest) {
        // Names the entity by its func_110124_au value, so one particular pig is reached without a
        // selector.
        return say("/attribute " + entity.func_110124_au() + " " + rest);
    }

    private static double health(EntityLivingBase entity) {
        // The current value after modifiers, not the base value.
        return entity.func_110148_a(SharedMonsterAttributes.field_111267_a).func_111126_e();
    }

    @Test
    void getAndBaseReadAndSetTheEntitysValue() {
        EntityPig pig = pig(0);
        assertEquals(asList("Attribute generic.max_health for Pig has a value of 20.0"), attr(pig, "generic.max_health get"));
        // The trailing number scales the printed value: 20 × 0.5 = 10.0, and for the base below 20
        // × 2 = 40.0.
        assertEquals(asList("Attribute generic.max_health for Dev has a value of 10.0"), say("/attribute @s generic.max_health get 0.5"));
        assertEquals(asList("Attribute generic.max_health for Dev has a base value of 40.0"), say("/attribute @p generic.max_health base get 2"));
        assertEquals(asList("Base value of attribute generic.max_health for Pig set to 8.0"), attr(pig, "generic.max_health base set 8"));
        assertEquals(8.0, health(pig));
        assertEquals(asList("Attribute generic.max_health for Pig has a base value of 8.0"), attr(pig, "generic.max_health base get"));
        // Puts the base back so other tests see the default 20.
        attr(pig, "generic.max_health base set 20");
    }

    @Test
    void unknownAttributeMissingArgumentsAndUnknownTargetFail() {
        assertEquals(asList("Unknown attribute: generic.foo"), say("/attribute Dev generic.foo get"));
        assertEquals(asList("Usage: /attribute <target> <attribute> <get|base|modifier> ..."), say("/attribute Dev generic.max_health"));
        assertEquals(asList("Usage: /attribute <target> <attribute> base set <value>"), say("/attribute Dev generic.max_health base set"));
        assertEquals(asList("Entity 'Nobody' cannot be found"), say("/attribute Nobody generic.max_health get"));
    }

    @Test
    void modifiersChangeTheValueByTheirOperationAndRemovingRestores() {
        EntityPig pig = pig(1);
        assertEquals(asList("Added modifier 'plus' to attribute generic.max_health for Pig"),
                attr(pig, "generic.max_health modifier add plus plus 5 add"));
        assertEquals(25.0, health(pig));
        // multiply_base adds 0.5 × the post-add value: 25 + 12.5 = 37.5; multiply then doubles it
        // to 75.
        attr(pig, "generic.max_health modifier add half half 0.5 multiply_base");
        assertEquals(37.5, health(pig));
        attr(pig, "generic.max_health modifier add twice twice 1 multiply");
        assertEquals(75.0, health(pig));
        // Prints the stored amount 5 scaled by 2.
        assertEquals(asList("Modifier plus value: 10.0"), attr(pig, "generic.max_health modifier value get plus 2"));
        // The same name again replaces the modifier instead of adding a second one.
        attr(pig, "generic.max_health modifier add plus plus 7");
        // With plus at 7: (20 + 7) = 27, + 13.5 = 40.5, × 2 = 81.
        assertEquals(81.0, health(pig));
        // A true UUID is taken as it is.
        String id = "123e4567-e89b-12d3-a456-426614174000";
        attr(pig, "generic.max_health modifier add " + id + " exact 1");
        assertEquals(asList("Modifier exact value: 1.0"), attr(pig, "generic.max_health modifier value get " + id));
        // Removing all four modifiers brings health back to the base 20.
        for (String name : asList("twice", "half", "plus", id)) {
            assertEquals(asList("Removed modifier from attribute generic.max_health for Pig"),
                    attr(pig, "generic.max_health modifier remove " + name));
        }
        assertEquals(20.0, health(pig));
        // A second removal finds nothing, and the invalid operation adds nothing, so health stays
        // 20.
        assertEquals(asList("Modifier plus not found on Pig"), attr(pig, "generic.max_health modifier remove plus"));
        assertEquals(asList("Invalid operation: divide (valid: add, multiply_base, multiply)"),
                attr(pig, "generic.max_health modifier add x x 1 divide"));
        assertEquals(20.0, health(pig));
    }

    @Test
    void tabListsEachArgument() {
        assertEquals(asList("Dev"), tab("/attribute D"));
        // A prefix matching every attribute yields all names in getAttributeNames order.
        assertEquals(asList(AttributeHandler.getAttributeNames()), tab("/attribute Dev generic."));
        assertEquals(asList("generic.scale"), tab("/attribute Dev generic.s"));
        assertEquals(asList("get", "base", "modifier"), tab("/attribute Dev generic.scale "));
        assertEquals(asList("get", "set"), tab("/attribute Dev generic.scale base "));
        assertEquals(asList("add", "remove", "value"), tab("/attribute Dev generic.scale modifier "));
        assertEquals(asList("get"), tab("/attribute Dev generic.scale modifier value "));
        assertEquals(asList("add", "multiply_base", "multiply"), tab("/attribute Dev generic.scale modifier add a b 1 "));
        // Nothing follows get, so no completions are offered.
        assertEquals(asList(), tab("/attribute Dev generic.scale get "));
    }

    private static List<String> tab(String input) {
        // Asks the integrated server for completions as the client's player.
        return server.getTabCompletions(mc.field_71439_g, input, null);
    }

    @Test
    void scaleResizesTheHitboxAndEyesAndScalesTheRender() {
        // From here on, rendered fills the maps on every frame.
        MinecraftForge.EVENT_BUS.register(this);
        EntityPig pig = pig(2);
        EntityLivingBase player = mc.field_71439_g;
        say("/attribute @p generic.scale base set 2");
        attr(pig, "generic.scale base set 2");
        // Default sizes doubled: player 0.6 × 1.8 with eyes at 1.62, pig 0.9 × 0.9 with eyes at
        // 0.765.
        assertEquals(asList(1.2F, 3.6F, 3.24F), asList(player.field_70130_N, player.field_70131_O, player.func_70047_e()));
        assertEquals(asList(1.8F, 1.8F, 1.53F), asList(pig.field_70130_N, pig.field_70131_O, pig.func_70047_e()));
        // Draws one frame so the listener records the scaled entities.
        tick(1);
        // Drawn at 2, the player included: its render posts both RenderPlayerEvent.Pre and RenderLivingEvent.Pre.
        assertEquals(2.0F, RENDER_SCALES.get(player));
        assertEquals(2.0F, RENDER_SCALES.get(pig));
        // Scaled where it stands, and only itself: the entities drawn after it, in this frame and the next, are not.
        assertEquals(0.0F, RENDER_SHIFTS.get(pig));
        assertEquals(1.0F, RENDER_SCALES.get(pig(0)));
        // The second player in the server's list is drawn at normal size.
        assertEquals(1.0F, RENDER_SCALES.get(server.func_184103_al().getPlayers().get(1)));

        // say ticks twice, which draws frames, so the render scale checked below is already back
        // to 1.
        say("/attribute Dev generic.scale base set 1");
        attr(pig, "generic.scale base set 1");
        assertEquals(asList(0.6F, 1.8F, 1.62F), asList(player.field_70130_N, player.field_70131_O, player.func_70047_e()));
        assertEquals(asList(0.9F, 0.9F, 0.765F), asList(pig.field_70130_N, pig.field_70131_O, pig.func_70047_e()));
        assertEquals(1.0F, RENDER_SCALES.get(player));
    }

    @Test
    void namesIgnoreCaseTakeAliasesAndAttackRangeIsOnEveryLivingEntity() {
        // Lookup ignores case and accepts the name without underscores; the reply echoes the name
        // as typed.
        assertEquals(asList("Attribute GENERIC.MaxHealth for Dev has a value of 20.0"), say("/attribute Dev GENERIC.MaxHealth get"));
        assertEquals(asList("Attribute generic.maxhealth for Dev has a value of 20.0"), say("/attribute Dev generic.maxhealth get"));
        // A pig has attack_range too, at 3.0.
        assertEquals(asList("Attribute generic.attack_range for Pig has a value of 3.0"), attr(pig(0), "generic.attack_range get"));
        assertEquals(asList("Attribute generic.attackrange for Dev has a value of 3.0"), say("/attribute Dev generic.attackrange get"));
    }
}
