// Stand-in for Minecraft's Minecraft (net.minecraft.client), written for the nortarex mod.
package net.minecraft.client;

import com.mojang.blaze3d.platform.Window;

import java.awt.AlphaComposite;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import net.minecraft.client.gui.Font;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.EntityRenderDispatcher;
import net.minecraft.core.BlockPos;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraftforge.client.event.InputEvent;
import net.minecraftforge.client.event.RenderGuiOverlayEvent;
import net.minecraftforge.client.event.ViewportEvent;
import net.minecraftforge.client.gui.overlay.VanillaGuiOverlay;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.event.TickEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

import org.jetbrains.annotations.Nullable;
import org.lwjgl.glfw.GLFW;

/**
 * The client: its player, level, open screen, options, font and window. Input, ticks and frames
 * come from the host through the plain-named methods.
 */
public class Minecraft {
    /** Host-only: the GUI size of the window (GUI scale 1). */
    public static final int WIDTH = 480, HEIGHT = 480;
    private static Minecraft instance;

    @Nullable
    public LocalPlayer f_91074_;
    @Nullable
    public ClientLevel f_91073_;
    @Nullable
    public Screen f_91080_;
    public Options f_91066_ = new Options();
    public final Font f_91062_ = new Font();
    private final Window window = new Window(WIDTH, HEIGHT);
    private final EntityRenderDispatcher entityRenderDispatcher = new EntityRenderDispatcher();
    /** Host-only: where the mouse is. */
    public double mouseX = -1, mouseY = -1;
    /** Host-only: the camera angles of the last frame, after ViewportEvent listeners. */
    public float cameraYaw, cameraPitch, cameraRoll;
    /** Host-only: what the last frame drew of the entities around the camera. */
    public MultiBufferSource.BufferSource entityBuffers = new MultiBufferSource.BufferSource();

    private Minecraft() {
    }

    /** getInstance. */
    public static Minecraft m_91087_() {
        if (instance == null) {
            instance = new Minecraft();
        }
        return instance;
    }

    /** getWindow. */
    public Window m_91268_() {
        return window;
    }

    /** getEntityRenderDispatcher. */
    public EntityRenderDispatcher m_91290_() {
        return entityRenderDispatcher;
    }

    /** setScreen: the old screen is removed; a new one lets go of held keys and is initialised. */
    public void m_91152_(@Nullable Screen screen) {
        if (f_91080_ != null) {
            f_91080_.removed();
        }
        f_91080_ = screen;
        if (screen != null) {
            KeyMapping.releaseAll();
            screen.init(this, window.m_85445_(), window.m_85446_());
        }
    }

    /** execute: runs the task on the client's thread, which in the host is the only thread, so at once. */
    public void execute(Runnable task) {
        task.run();
    }

    /**
     * Host-only: one client tick (the level, and the local player even if it is not in the level),
     * then the display tick of every block within 16 blocks of the local player.
     */
    public void tick() {
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.START));
        if (f_91073_ != null) {
            f_91073_.tick();
        }
        if (f_91074_ != null && (f_91073_ == null || !f_91073_.getAllEntities().contains(f_91074_))) {
            f_91074_.m_8119_();
        }
        if (f_91074_ != null && f_91073_ != null) {
            for (BlockPos pos : f_91073_.getBlockPositions()) {
                double dx = pos.m_123341_() + 0.5 - f_91074_.m_20185_();
                double dy = pos.m_123342_() + 0.5 - f_91074_.m_20186_();
                double dz = pos.m_123343_() + 0.5 - f_91074_.m_20189_();
                if (dx * dx + dy * dy + dz * dz <= 16 * 16) {
                    BlockState state = f_91073_.m_8055_(pos);
                    state.m_60734_().m_214162_(state, f_91073_, pos, f_91073_.f_46441_);
                }
            }
        }
        MinecraftForge.EVENT_BUS.post(new TickEvent.ClientTickEvent(TickEvent.Phase.END));
    }

    /**
     * Host-only: a key press. An open screen gets it first and, if it used it, nothing else
     * happens; with no screen open the mappings bound to it are clicked. Then InputEvent.Key.
     */
    public void pressKey(int glfwKey) {
        if (f_91080_ != null && f_91080_.m_7933_(glfwKey, 0, 0)) {
            return;
        }
        if (f_91080_ == null) {
            KeyMapping.click(glfwKey);
        }
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(glfwKey, 0, GLFW.GLFW_PRESS, 0));
    }

    /** Host-only: a key release. */
    public void releaseKey(int glfwKey) {
        KeyMapping.release(glfwKey);
        MinecraftForge.EVENT_BUS.post(new InputEvent.Key(glfwKey, 0, GLFW.GLFW_RELEASE, 0));
    }

    /** Host-only: moves the mouse (hover effects in screens). */
    public void moveMouse(double x, double y) {
        mouseX = x;
        mouseY = y;
    }

    /** Host-only: a mouse click on the open screen; true if it used the click. */
    public boolean click(double x, double y, int button) {
        moveMouse(x, y);
        return f_91080_ != null && f_91080_.m_6375_(x, y, button);
    }

    /** Host-only: a mouse-wheel turn over the open screen; true if it used it. */
    public boolean scroll(double x, double y, double delta) {
        moveMouse(x, y);
        return f_91080_ != null && f_91080_.m_6050_(x, y, delta);
    }

    /**
     * Host-only: draws one frame into the window image: camera angles, the entities within 64
     * blocks of the camera (into entityBuffers; the client keeps no entities, so the integrated
     * server's are drawn, all but the local player's own and those with no renderer), the HUD
     * overlays (with their Pre/Post events, unless the GUI is hidden) and the open screen.
     */
    public void renderFrame(float partialTick) {
        BufferedImage image = window.getImage();
        Graphics2D clear = image.createGraphics();
        clear.setComposite(AlphaComposite.Clear);
        clear.fillRect(0, 0, image.getWidth(), image.getHeight());
        clear.dispose();
        GuiGraphics graphics = new GuiGraphics(image);
        if (f_91074_ != null) {
            ViewportEvent.ComputeCameraAngles angles = new ViewportEvent.ComputeCameraAngles(partialTick,
                    f_91074_.m_146908_(), f_91074_.m_146909_(), 0);
            MinecraftForge.EVENT_BUS.post(angles);
            cameraYaw = angles.getYaw();
            cameraPitch = angles.getPitch();
            cameraRoll = angles.getRoll();
            entityRenderDispatcher.setCamera(cameraYaw, cameraPitch);
            entityBuffers = new MultiBufferSource.BufferSource();
            MinecraftServer server = ServerLifecycleHooks.getCurrentServer();
            ServerPlayer camera = server == null ? null : server.getPlayer(f_91074_.m_20148_());
            if (camera != null) {
                for (Entity e : camera.m_9236_().getAllEntities()) {
                    if (e != camera && !e.m_213877_() && e.m_20280_(camera) <= 64 * 64
                            && entityRenderDispatcher.getRenderer(e) != null) {
                        entityRenderDispatcher.render(e, partialTick, entityBuffers);
                    }
                }
            }
            if (!f_91066_.f_92062_ || f_91080_ != null) {
                for (VanillaGuiOverlay overlay : VanillaGuiOverlay.values()) {
                    if (!MinecraftForge.EVENT_BUS.post(
                            new RenderGuiOverlayEvent.Pre(window, graphics, partialTick, overlay.type()))) {
                        MinecraftForge.EVENT_BUS.post(
                                new RenderGuiOverlayEvent.Post(window, graphics, partialTick, overlay.type()));
                    }
                }
            }
        }
        if (f_91080_ != null) {
            f_91080_.m_88315_(graphics, (int) mouseX, (int) mouseY, partialTick);
        }
    }
}
