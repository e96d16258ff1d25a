// Stand-in for Forge 1.12.2 (stubs/), not Forge.
package net.minecraftforge.fml.common;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.List;

import net.minecraft.server.MinecraftServer;
import net.minecraftforge.fml.common.event.FMLInitializationEvent;
import net.minecraftforge.fml.common.event.FMLPreInitializationEvent;
import net.minecraftforge.fml.common.event.FMLServerStartingEvent;
import net.minecraftforge.fml.relauncher.Side;

/**
 * Loads mods as FML does, no more: reads @Mod, fills @Mod.Instance and the side's @SidedProxy,
 * and calls the @Mod.EventHandler methods for pre-init, init and server start.
 */
public class Loader {
    private static final List<Object> MODS = new ArrayList<>();

    public static void loadMods(Side side, String... modClassNames) throws ReflectiveOperationException {
        FMLCommonHandler.instance().setSide(side);
        for (String name : modClassNames) {
            Class<?> modClass = Class.forName(name);
            Mod mod = modClass.getAnnotation(Mod.class);
            if (mod == null) throw new IllegalArgumentException(name + " is not a @Mod");
            Object instance = modClass.newInstance();
            for (Field field : modClass.getDeclaredFields()) {
                Object owner = Modifier.isStatic(field.getModifiers()) ? null : instance;
                Mod.Instance modInstance = field.getAnnotation(Mod.Instance.class);
                // A bare @Mod.Instance, its value empty, is left unset here, while FML fills it
                // with the mod's own instance.
                if (modInstance != null && modInstance.value().equals(mod.modid())) {
                    field.set(owner, instance);
                }
                SidedProxy proxy = field.getAnnotation(SidedProxy.class);
                if (proxy != null) {
                    String proxyClass = side == Side.CLIENT ? proxy.clientSide() : proxy.serverSide();
                    // Instance fields are filled too, while FML sets only static proxy fields.
                    field.set(owner, Class.forName(proxyClass).newInstance());
                }
            }
            MODS.add(instance);
        }
        post(new FMLPreInitializationEvent());
        // No post-init event follows, unlike FML's lifecycle.
        post(new FMLInitializationEvent());
    }

    public static void serverStarting(MinecraftServer server) throws ReflectiveOperationException {
        post(new FMLServerStartingEvent(server));
    }

    private static void post(Object event) throws ReflectiveOperationException {
        for (Object mod : MODS) {
            for (Method method : mod.getClass().getMethods()) {
                if (method.isAnnotationPresent(Mod.EventHandler.class) && method.getParameterCount() == 1
                        && method.getParameterTypes()[0].isInstance(event)) {
                    try {
                        method.invoke(mod, event);
                    } catch (InvocationTargetException e) {
                        throw new IllegalStateException("Mod failed in " + method.getName(), e.getCause());
                    }
                }
            }
        }
    }
}
