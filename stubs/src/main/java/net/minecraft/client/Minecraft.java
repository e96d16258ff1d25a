// Stand-in for Minecraft 1.12.2 (stubs/), not the game.
package net.minecraft.client;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.List;
import java.util.Queue;

import net.minecraft.client.entity.EntityPlayerSP;
import net.minecraft.client.gui.FontRenderer;
import net.minecraft.client.gui.GuiChat;
import net.minecraft.client.gui.GuiIngame;
import net.minecraft.client.gui.GuiScreen;
import net.minecraft.client.gui.ScaledResolution;
import net.minecraft.client.multiplayer.PlayerControllerMP;
import net.minecraft.client.multiplayer.WorldClient;
import net.minecraft.client.particle.ParticleManager;
import net.minecraft.client.renderer.RenderItem;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.client.resources.DefaultResourcePack;
import net.minecraft.client.resources.IResourcePack;
import net.minecraft.client.resources.SimpleReloadableResourceManager;
import net.minecraft.client.settings.GameSettings;
import net.minecraft.entity.Entity;
import net.minecraft.entity.EntityLivingBase;
import net.minecraft.entity.player.EntityPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.util.MouseHelper;
import net.minecraft.util.Timer;
import net.minecraftforge.client.event.GuiOpenEvent;
import net.minecraftforge.client.event.RenderGameOverlayEvent;
import net.minecraftforge.client.event.RenderLivingEvent;
import net.minecraftforge.client.event.RenderPlayerEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.fml.common.gameevent.TickEvent;

import org.lwjgl.input.Keyboard;
import org.lwjgl.input.Mouse;

/** The client. It draws nothing: a frame only posts the render events and runs the screen's drawing. */
public class Minecraft {
    private static Minecraft instance;

    public final File field_71412_D;
    public final FontRenderer field_71466_p = new FontRenderer();
    public final GameSettings field_71474_y = new GameSettings();
    public final GuiIngame field_71456_v = new GuiIngame();
    public final ParticleManager field_71452_i = new ParticleManager();
    public final MouseHelper field_71417_B = new MouseHelper();
    public final Timer field_71428_T = new Timer(20.0F);
    public final List<IResourcePack> field_110449_ao = new ArrayList<>();
    public int field_71443_c = 854;
    public int field_71440_d = 480;
    public boolean field_71415_G;
    public EntityPlayerSP field_71439_g;
    public WorldClient field_71441_e;
    public PlayerControllerMP field_71442_b;
    public GuiScreen field_71462_r;
    /** The server this client runs itself; null in multiplayer. */
    public MinecraftServer integratedServer;
    private final TextureManager textureManager = new TextureManager();
    private final RenderItem renderItem = new RenderItem();
    private final SimpleReloadableResourceManager resourceManager = new SimpleReloadableResourceManager();
    private final Queue<Runnable> scheduledTasks = new ArrayDeque<>();

    public Minecraft(File gameDir) {
        instance = this;
        field_71412_D = gameDir;
        field_110449_ao.add(new DefaultResourcePack());
        func_110436_a();
    }

    public static Minecraft func_71410_x() {
        return instance;
    }

    public MinecraftServer func_71401_C() {
        return integratedServer;
    }

    public TextureManager func_110434_K() {
        return textureManager;
    }

    public RenderItem func_175599_af() {
        return renderItem;
    }

    public SimpleReloadableResourceManager func_110442_L() {
        return resourceManager;
    }

    public Entity func_175606_aa() {
        return field_71439_g;
    }

    /** Singleplayer with a screen open that pauses the game. */
    public boolean func_147113_T() {
        return integratedServer != null && field_71462_r != null && field_71462_r.func_73868_f();
    }

    /** Reloads the resources from the client's packs, the last one lying over the others. */
    public void func_110436_a() {
        resourceManager.reload(field_110449_ao);
    }

    /** Runs the task on the client thread, at the start of the next client tick. */
    public void func_152344_a(Runnable task) {
        scheduledTasks.add(task);
    }

    public void func_147108_a(GuiScreen screen) {
        GuiOpenEvent event = new GuiOpenEvent(screen);
        if (MinecraftForge.EVENT_BUS.post(event)) return;
        field_71462_r = event.getGui();
        if (field_71462_r != null) {
            field_71474_y.field_74321_H.pressed = false;
            field_71415_G = false;
            field_71417_B.func_74373_b();
            ScaledResolution resolution = new ScaledResolution(this);
            field_71462_r.func_146280_a(this, resolution.func_78326_a(), resolution.func_78328_b());
        } else {
            field_71415_G = true;
            field_71417_B.func_74372_a();
        }
    }

    /**
     * One client tick: the scheduled tasks, the tick events around the input. An open screen takes
     * the mouse and keys; without one, T opens the chat, / opens it holding "/", and the player
     * list key is held.
     */
    public void func_71407_l() {
        Runnable task;
        while ((task = scheduledTasks.poll()) != null) task.run();
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        try {
            while (Mouse.next()) {
                if (field_71462_r != null) field_71462_r.func_146274_d();
            }
            while (Keyboard.next()) {
                if (field_71462_r != null) {
                    field_71462_r.func_146282_l();
                    continue;
                }
                int key = Keyboard.getEventKey();
                boolean down = Keyboard.getEventKeyState();
                if (key == field_71474_y.field_74321_H.keyCode) field_71474_y.field_74321_H.pressed = down;
                if (down && key == Keyboard.KEY_T) func_147108_a(new GuiChat());
                if (down && key == Keyboard.KEY_SLASH) func_147108_a(new GuiChat("/"));
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /** One frame: the living entities, the player list while its key is held, then the open screen. */
    public void renderFrame() {
        field_71466_p.drawn.clear();
        if (field_71441_e != null) {
            for (Entity entity : new ArrayList<>(field_71441_e.field_72996_f)) {
                if (entity instanceof EntityLivingBase) renderLiving((EntityLivingBase) entity);
            }
        }
        if (field_71474_y.field_74321_H.func_151470_d()) {
            MinecraftForge.EVENT_BUS.post(new RenderGameOverlayEvent.Post(RenderGameOverlayEvent.ElementType.PLAYER_LIST));
        }
        if (field_71462_r != null) {
            ScaledResolution resolution = new ScaledResolution(this);
            int mouseX = Mouse.getX() * resolution.func_78326_a() / field_71443_c;
            int mouseY = resolution.func_78328_b() - Mouse.getY() * resolution.func_78328_b() / field_71440_d - 1;
            field_71462_r.func_73863_a(mouseX, mouseY, 1.0F);
        }
    }

    /**
     * As the game's renderers do, at the entity's place relative to the viewer: RenderPlayerEvent.Pre
     * for a player, then RenderLivingEvent.Pre, the model (not drawn here), RenderLivingEvent.Post,
     * then RenderPlayerEvent.Post. A cancelled Pre skips the model and its Post.
     */
    private void renderLiving(EntityLivingBase entity) {
        double x = entity.field_70165_t - field_71439_g.field_70165_t;
        double y = entity.field_70163_u - field_71439_g.field_70163_u;
        double z = entity.field_70161_v - field_71439_g.field_70161_v;
        EntityPlayer player = entity instanceof EntityPlayer ? (EntityPlayer) entity : null;
        if (player != null && MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Pre(player, x, y, z))) return;
        if (!MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Pre<>(entity, x, y, z))) {
            MinecraftForge.EVENT_BUS.post(new RenderLivingEvent.Post<>(entity, x, y, z));
        }
        if (player != null) MinecraftForge.EVENT_BUS.post(new RenderPlayerEvent.Post(player, x, y, z));
    }
}
