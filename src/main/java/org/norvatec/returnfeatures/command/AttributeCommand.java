/*
 * Implements a server /attribute command that reads and changes an attribute on a living entity:
 * its current value, its base value, or its modifiers keyed by UUID. It resolves the target and
 * looks the attribute up through AttributeHandler. If the entity lacks the attribute, it registers
 * it, then dispatches on the third and fourth arguments. Read results can be multiplied by an
 * optional scale argument. Modifier keys pass through parseUUID, so plain words work as repeatable
 * keys, and tab completion offers values for each argument position.
 */
package org.norvatec.returnfeatures.command;

import java.nio.charset.StandardCharsets;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

import javax.annotation.Nullable;

import net.minecraft.command.CommandBase;
import net.minecraft.command.CommandException;
import net.minecraft.command.ICommandSender;
import net.minecraft.command.WrongUsageException;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.ai.attributes.AttributeModifier;
import net.minecraft.entity.ai.attributes.IAttribute;
import net.minecraft.entity.ai.attributes.IAttributeInstance;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.math.BlockPos;
import net.minecraft.util.text.TextComponentString;
import net.minecraft.util.text.TextFormatting;

import org.norvatec.returnfeatures.attribute.AttributeHandler;

public class AttributeCommand extends CommandBase {

    @Override
    public String func_71517_b() {
        return "attribute";
    }

    @Override
    public int func_82362_a() {
        // Requires permission level 2, the level vanilla uses for its cheat commands.
        return 2;
    }

    @Override
    public String func_71518_a(ICommandSender sender) {
        return "/attribute <target> <attribute> <get|base|modifier> ...";
    }

    @Override
    public void func_184881_a(MinecraftServer server, ICommandSender sender, String[] args) throws CommandException {
        // Target, attribute and action are always required; each branch then checks its own
        // further arguments.
        if (args.length < 3) {
            throw new WrongUsageException(func_71518_a(sender));
        }

        // The selector or name must resolve to a living entity, since only those carry attributes.
        EntityLivingBase entity = func_184884_a(server, sender, args[0], EntityLivingBase.class);
        if (entity == null) {
            throw new CommandException("Entity not found: " + args[0]);
        }

        String attrName = args[1];
        IAttribute attribute = AttributeHandler.getAttributeByName(attrName);
        if (attribute == null) {
            throw new CommandException("Unknown attribute: " + attrName);
        }

        // ensureAttributesRegistered runs before the lookup. An attribute that is still missing is
        // registered on the entity's attribute map and looked up again, and only a second miss is
        // an error.
        AttributeHandler.ensureAttributesRegistered(entity);
        IAttributeInstance instance = entity.func_110148_a(attribute);
        if (instance == null) {
            entity.func_110140_aT().func_111150_b(attribute);
            instance = entity.func_110148_a(attribute);
        }
        if (instance == null) {
            throw new CommandException("Entity " + entity.func_70005_c_() + " does not have attribute " + attrName);
        }

        String sub = args[2].toLowerCase();

        if (sub.equals("get")) {
            // Scale defaults to 1.0 and changes only the reported number. For example, a value of
            // 20 with scale 0.5 reports 10.0.
            double scale = args.length >= 4 ? func_175765_c(args[3]) : 1.0;
            double value = instance.func_111126_e() * scale;
            sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Attribute " + attrName +
                    " for " + entity.func_70005_c_() + " has a value of " + value));

        } else if (sub.equals("base")) {
            if (args.length < 4) throw new WrongUsageException("/attribute <target> <attribute> base <get|set>");
            String baseSub = args[3].toLowerCase();
            if (baseSub.equals("get")) {
                // Uses the same scaling as get, applied to the base value before modifiers.
                double scale = args.length >= 5 ? func_175765_c(args[4]) : 1.0;
                double value = instance.func_111125_b() * scale;
                sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Attribute " + attrName +
                        " for " + entity.func_70005_c_() + " has a base value of " + value));
            } else if (baseSub.equals("set")) {
                if (args.length < 5) throw new WrongUsageException("/attribute <target> <attribute> base set <value>");
                double newValue = func_175765_c(args[4]);
                // Only the base value changes; existing modifiers still apply on top of it.
                instance.func_111128_a(newValue);
                sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Base value of attribute " + attrName +
                        " for " + entity.func_70005_c_() + " set to " + newValue));
            } else {
                throw new WrongUsageException("/attribute <target> <attribute> base <get|set>");
            }

        } else if (sub.equals("modifier")) {
            if (args.length < 4) {
                throw new WrongUsageException("/attribute <target> <attribute> modifier <add|remove|value>");
            }
            String modSub = args[3].toLowerCase();

            if (modSub.equals("add")) {
                // Needs a uuid, a name and an amount. The operation at args[7] is optional and
                // defaults to add.
                if (args.length < 7) {
                    throw new WrongUsageException("/attribute <target> <attribute> modifier add <uuid> <name> <value> add|multiply_base|multiply");
                }
                UUID uuid = parseUUID(args[4]);
                String name = args[5];
                double value = func_175765_c(args[6]);
                int op = parseOperation(args.length >= 8 ? args[7] : "add");

                // Replace any modifier already registered under the same UUID.
                AttributeModifier existing = instance.func_111127_a(uuid);
                if (existing != null) {
                    instance.func_111124_b(existing);
                }

                // Because any old modifier was removed first, running the same add twice
                // overwrites the modifier rather than stacking it.
                AttributeModifier modifier = new AttributeModifier(uuid, name, value, op);
                instance.func_111121_a(modifier);
                sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Added modifier '" + name +
                        "' to attribute " + attrName + " for " + entity.func_70005_c_()));

            } else if (modSub.equals("remove")) {
                if (args.length < 5) {
                    throw new WrongUsageException("/attribute <target> <attribute> modifier remove <uuid>");
                }
                UUID uuid = parseUUID(args[4]);
                // Removal is by key alone, and a word key resolves to the same UUID it was added
                // under.
                AttributeModifier existing = instance.func_111127_a(uuid);
                if (existing == null) {
                    throw new CommandException("Modifier " + args[4] + " not found on " + entity.func_70005_c_());
                }
                instance.func_111124_b(existing);
                sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Removed modifier from attribute " + attrName +
                        " for " + entity.func_70005_c_()));

            } else if (modSub.equals("value")) {
                // The literal "get" must follow "value", which puts the UUID at args[5] and the
                // optional scale at args[6].
                if (args.length < 6 || !args[4].equalsIgnoreCase("get")) {
                    throw new WrongUsageException("/attribute <target> <attribute> modifier value get <uuid> [scale]");
                }
                UUID uuid = parseUUID(args[5]);
                double scale = args.length >= 7 ? func_175765_c(args[6]) : 1.0;
                AttributeModifier modifier = instance.func_111127_a(uuid);
                if (modifier == null) {
                    throw new CommandException("Modifier " + args[5] + " not found on " + entity.func_70005_c_());
                }
                // Only the modifier's own amount is reported, times the scale, not its effect on
                // the attribute's value.
                double val = modifier.func_111164_d() * scale;
                sender.func_145747_a(new TextComponentString(TextFormatting.GREEN + "Modifier " +
                        modifier.func_111166_b() + " value: " + val));
            } else {
                throw new WrongUsageException("/attribute <target> <attribute> modifier <add|remove|value>");
            }
        } else {
            throw new WrongUsageException(func_71518_a(sender));
        }
    }

    // Accepts a proper UUID, otherwise derives a stable name-based UUID from the text.
    private static UUID parseUUID(String input) {
        // A real UUID string is used as-is. Any other text hashes to the same name-based UUID
        // every time, so "boost" given to add can later be given to remove or value get.
        try {
            return UUID.fromString(input);
        } catch (IllegalArgumentException e) {
            return UUID.nameUUIDFromBytes(input.getBytes(StandardCharsets.UTF_8));
        }
    }

    /**
     * Matching ignores case and also accepts the numeric codes 0, 1 and 2. The returned int is the
     * operation passed to the AttributeModifier constructor.
     */
    private static int parseOperation(String op) throws CommandException {
        String lower = op.toLowerCase();
        if (lower.equals("add") || lower.equals("0")) return 0;
        if (lower.equals("multiply_base") || lower.equals("multiplybase") || lower.equals("1")) return 1;
        if (lower.equals("multiply") || lower.equals("2")) return 2;
        throw new CommandException("Invalid operation: " + op + " (valid: add, multiply_base, multiply)");
    }

    @Override
    public List<String> func_184883_a(MinecraftServer server, ICommandSender sender, String[] args, @Nullable BlockPos targetPos) {
        // Suggestions follow argument position: online player names first, then attribute names,
        // the action and the sub-action.
        if (args.length == 1) {
            return func_71530_a(args, server.func_71213_z());
        }
        if (args.length == 2) {
            return func_71530_a(args, AttributeHandler.getAttributeNames());
        }
        if (args.length == 3) {
            return func_71530_a(args, "get", "base", "modifier");
        }
        if (args.length == 4) {
            if (args[2].equalsIgnoreCase("base")) {
                return func_71530_a(args, "get", "set");
            }
            if (args[2].equalsIgnoreCase("modifier")) {
                return func_71530_a(args, "add", "remove", "value");
            }
        }
        if (args.length == 5) {
            if (args[2].equalsIgnoreCase("modifier") && args[3].equalsIgnoreCase("value")) {
                return func_71530_a(args, "get");
            }
        }
        // Position 8 is the optional operation of modifier add; the uuid, name and amount
        // positions get no suggestions.
        if (args.length == 8) {
            if (args[2].equalsIgnoreCase("modifier") && args[3].equalsIgnoreCase("add")) {
                return func_71530_a(args, "add", "multiply_base", "multiply");
            }
        }
        return Collections.emptyList();
    }
}
