// Stand-in host: loads the nortarex mod the way Forge does and drives the server and client sides.
package standin;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.lang.reflect.InvocationTargetException;
import java.net.URISyntaxException;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.FileSystem;
import java.nio.file.FileSystemNotFoundException;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.toml.TomlParser;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.multiplayer.ClientLevel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraftforge.api.distmarker.Dist;
import net.minecraftforge.client.ConfigScreenHandler;
import net.minecraftforge.client.event.EntityRenderersEvent;
import net.minecraftforge.client.event.RegisterKeyMappingsEvent;
import net.minecraftforge.common.MinecraftForge;
import net.minecraftforge.common.capabilities.RegisterCapabilitiesEvent;
import net.minecraftforge.event.RegisterCommandsEvent;
import net.minecraftforge.event.entity.EntityAttributeCreationEvent;
import net.minecraftforge.event.entity.player.PlayerEvent;
import net.minecraftforge.eventbus.EventBus;
import net.minecraftforge.fml.ModLoadingContext;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.config.ModConfig;
import net.minecraftforge.fml.event.lifecycle.FMLClientSetupEvent;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.ForgeRegistry;
import net.minecraftforge.registries.RegisterEvent;
import net.minecraftforge.server.ServerLifecycleHooks;

/**
 * The stand-in game: a physical client with an integrated server, single-threaded.
 * The mod is loaded once per JVM, on the first start(); every start() then reloads the
 * configs from its game dir and opens a new world (server, level, empty client).
 */
public final class Host {
    /** Registry event order: vanilla's, so blocks come before items; others follow by name. */
    private static final List<String> REGISTRY_ORDER = List.of(
            "sound_event", "mob_effect", "block", "entity_type", "item", "particle_type", "attribute", "creative_mode_tab");
    private static final String MOD_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod;";
    private static final String SUBSCRIBER_ANNOTATION = "Lnet/minecraftforge/fml/common/Mod$EventBusSubscriber;";

    private static ModLoadingContext modContext;
    private static Object modInstance;

    private final Path gameDir;
    private final MinecraftServer server;
    private final ServerLevel level;

    private Host(Path gameDir) {
        this.gameDir = gameDir;
        this.server = new MinecraftServer();
        this.level = new ServerLevel(server);
    }

    /** Loads the mod (first call only), its configs from gameDir/config, and opens a new world. */
    public static synchronized Host start(Path gameDir) {
        Path configDir = gameDir.resolve("config");
        if (modContext == null) {
            loadMod(configDir);
        } else {
            loadConfigs(configDir);
        }
        Host host = new Host(gameDir);
        Minecraft mc = Minecraft.m_91087_();
        mc.m_91152_(null);
        mc.f_91074_ = null;
        mc.f_91073_ = null;
        ServerLifecycleHooks.setCurrentServer(host.server);
        MinecraftForge.EVENT_BUS.post(new RegisterCommandsEvent(host.server.getCommands().m_82094_()));
        return host;
    }

    /** The loaded mod's instance (its @Mod class). */
    public static Object mod() {
        return modInstance;
    }

    /** The loaded mod's loading context (its configs and extension points). */
    public static ModLoadingContext modContext() {
        return modContext;
    }

    public Path gameDir() {
        return gameDir;
    }

    public MinecraftServer server() {
        return server;
    }

    public ServerLevel level() {
        return level;
    }

    /**
     * A player joins the server. The first player to join while Minecraft has no player is the
     * local player: a LocalPlayer of the same name (and UUID) in a new client level.
     * Posts PlayerLoggedInEvent once both sides exist.
     */
    public ServerPlayer join(String name, boolean op) {
        ServerPlayer player = new ServerPlayer(server, level, name);
        player.permissionLevel = op ? 4 : 0;
        server.getPlayers().add(player);
        level.m_7967_(player);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ == null) {
            mc.f_91073_ = new ClientLevel();
            LocalPlayer local = new LocalPlayer(mc.f_91073_, name);
            mc.f_91073_.m_7967_(local);
            mc.f_91074_ = local;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerLoggedInEvent(player));
        return player;
    }

    /**
     * The player respawns after death, or on leaving the End when endConquered: a new ServerPlayer
     * replaces the old one (PlayerEvent.Clone with wasDeath = !endConquered, the old one's
     * capabilities invalidated), the client gets a new LocalPlayer if it was this player, then
     * PlayerRespawnEvent is posted.
     */
    public ServerPlayer respawn(ServerPlayer old, boolean endConquered) {
        old.m_146870_();
        old.invalidateCaps();
        server.getPlayers().remove(old);
        ServerPlayer player = new ServerPlayer(server, level, old.m_7755_().getString());
        player.permissionLevel = old.permissionLevel;
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.Clone(player, old, !endConquered));
        server.getPlayers().add(player);
        level.m_7967_(player);
        Minecraft mc = Minecraft.m_91087_();
        if (mc.f_91074_ != null && mc.f_91074_.m_20148_().equals(player.m_20148_())) {
            mc.f_91074_.m_146870_();
            LocalPlayer local = new LocalPlayer(mc.f_91073_, player.m_7755_().getString());
            mc.f_91073_.m_7967_(local);
            mc.f_91074_ = local;
        }
        MinecraftForge.EVENT_BUS.post(new PlayerEvent.PlayerRespawnEvent(player, endConquered));
        return player;
    }

    /** One game tick: the server level, then the client tick, then one HUD frame. */
    public void tick() {
        level.tick();
        Minecraft mc = Minecraft.m_91087_();
        mc.tick();
        mc.renderFrame(0.0f);
    }

    public void tick(int n) {
        for (int i = 0; i < n; i++) {
            tick();
        }
    }

    /** Runs a chat command line as the player (leading "/" optional); returns its result (0 on failure). */
    public int command(ServerPlayer player, String line) {
        return server.getCommands().m_230957_(player.m_20203_(), line);
    }

    /**
     * The player uses the item in the hand, as the server's game mode does: nothing while the
     * item is on cooldown, else Item.use and the returned stack put back in the hand.
     */
    public InteractionResult useItem(ServerPlayer player, InteractionHand hand) {
        ItemStack stack = player.m_21120_(hand);
        if (player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        InteractionResultHolder<ItemStack> result = stack.m_41682_(level, player, hand);
        player.m_21008_(hand, result.m_19095_());
        return result.m_19089_();
    }

    /**
     * The player right-clicks a block face with the item in the hand: the block's use first,
     * then (unless it consumed the click) the item's useOn.
     */
    public InteractionResult useItemOn(ServerPlayer player, InteractionHand hand, BlockPos pos, Direction face) {
        BlockHitResult hit = new BlockHitResult(Vec3.m_82512_(pos), face, pos, false);
        InteractionResult result = level.m_8055_(pos).m_60664_(level, player, hand, hit);
        if (result.m_19077_()) {
            return result;
        }
        ItemStack stack = player.m_21120_(hand);
        if (stack.m_41619_() || player.m_36335_().m_41519_(stack.m_41720_())) {
            return InteractionResult.PASS;
        }
        return stack.m_41720_().m_6225_(new UseOnContext(player, hand, hit));
    }

    /** The player attacks (left-clicks) a block, as the server's game mode does: the block state's attack. */
    public void attackBlock(ServerPlayer player, BlockPos pos) {
        level.m_8055_(pos).m_60686_(level, pos, player);
    }

    /**
     * The mod list's Config button: opens the screen the mod's ConfigScreenFactory makes (with the
     * current screen as parent) and returns it, or null when the mod registered none.
     */
    public Screen openModConfig() {
        Minecraft mc = Minecraft.m_91087_();
        return modContext.getExtensionPoint(ConfigScreenHandler.ConfigScreenFactory.class)
                .map(factory -> {
                    Screen screen = factory.screenFunction().apply(mc, mc.f_91080_);
                    mc.m_91152_(screen);
                    return screen;
                })
                .orElse(null);
    }

    // ---- mod loading ----

    /** Finds the mod through META-INF/mods.toml, constructs it and posts the loading events in Forge's order. */
    private static void loadMod(Path configDir) {
        URL toml = Host.class.getClassLoader().getResource("META-INF/mods.toml");
        if (toml == null) {
            throw new IllegalStateException("No META-INF/mods.toml on the classpath");
        }
        String modId = readModId(toml);
        Path root = rootOf(toml);
        ClassLoader loader = Host.class.getClassLoader();
        Class<?> modClass = null;
        List<Class<?>> subscribers = new ArrayList<>();
        for (String className : scanClasses(root)) {
            Class<?> cls;
            try {
                cls = Class.forName(className, false, loader);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            Mod mod = cls.getAnnotation(Mod.class);
            if (mod != null && mod.value().equals(modId)) {
                modClass = cls;
            }
            Mod.EventBusSubscriber sub = cls.getAnnotation(Mod.EventBusSubscriber.class);
            if (sub != null && (sub.modid().isEmpty() || sub.modid().equals(modId))
                    && Arrays.asList(sub.value()).contains(Dist.CLIENT)) {
                subscribers.add(cls);
            }
        }
        if (modClass == null) {
            throw new IllegalStateException("No @Mod(\"" + modId + "\") class under " + root);
        }

        EventBus modBus = new EventBus();
        modContext = new ModLoadingContext(modId, new FMLJavaModLoadingContext(modBus));
        ModLoadingContext.setActive(modContext);
        try {
            modInstance = modClass.getConstructor().newInstance();
        } catch (InvocationTargetException e) {
            throw e.getCause() instanceof RuntimeException re ? re : new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct " + modClass.getName(), e);
        }
        for (Class<?> sub : subscribers) {
            try {
                Class.forName(sub.getName(), true, loader);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
            sub.getAnnotation(Mod.EventBusSubscriber.class).bus().bus().get().register(sub);
        }

        modBus.post(new RegisterCapabilitiesEvent());
        ForgeRegistries.BLOCKS.getRegistryKey(); // makes sure Forge's own registries exist
        List<ForgeRegistry<?>> registries = ForgeRegistry.all();
        registries.sort(Comparator.comparing((ForgeRegistry<?> r) -> {
            int i = REGISTRY_ORDER.indexOf(r.getRegistryKey().m_135782_().m_135815_());
            return i < 0 ? REGISTRY_ORDER.size() : i;
        }).thenComparing(r -> r.getRegistryKey().m_135782_().toString()));
        for (ForgeRegistry<?> registry : registries) {
            modBus.post(new RegisterEvent(registry));
        }
        modBus.post(new EntityAttributeCreationEvent());
        loadConfigs(configDir);
        Minecraft mc = Minecraft.m_91087_();
        modBus.post(new FMLClientSetupEvent());
        modBus.post(new RegisterKeyMappingsEvent(mc.f_91066_));
        modBus.post(new EntityRenderersEvent.RegisterRenderers());
    }

    private static void loadConfigs(Path configDir) {
        for (ModConfig config : modContext.getConfigs()) {
            config.load(configDir);
        }
    }

    private static String readModId(URL toml) {
        try (InputStream in = toml.openStream();
             Reader reader = new java.io.InputStreamReader(in, StandardCharsets.UTF_8)) {
            Config config = new TomlParser().parse(reader);
            List<Config> mods = config.get("mods");
            if (mods == null || mods.isEmpty()) {
                throw new IllegalStateException("mods.toml lists no [[mods]]");
            }
            return mods.get(0).get("modId");
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** The directory or jar root that holds META-INF/mods.toml. */
    private static Path rootOf(URL toml) {
        try {
            if (toml.getProtocol().equals("jar")) {
                String s = toml.toString();
                java.net.URI jar = java.net.URI.create(s.substring(0, s.indexOf("!/")));
                FileSystem fs;
                try {
                    fs = FileSystems.getFileSystem(jar);
                } catch (FileSystemNotFoundException e) {
                    fs = FileSystems.newFileSystem(jar, Map.of());
                }
                return fs.getPath("/");
            }
            return Paths.get(toml.toURI()).getParent().getParent();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (URISyntaxException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Names of the classes under root whose class file mentions @Mod or @Mod.EventBusSubscriber. */
    private static List<String> scanClasses(Path root) {
        List<String> names = new ArrayList<>();
        try (Stream<Path> files = Files.walk(root)) {
            for (Path file : (Iterable<Path>) files.filter(p -> p.toString().endsWith(".class")).sorted()::iterator) {
                String bytes = new String(Files.readAllBytes(file), StandardCharsets.ISO_8859_1);
                if (bytes.contains(MOD_ANNOTATION) || bytes.contains(SUBSCRIBER_ANNOTATION)) {
                    String rel = root.relativize(file).toString().replace(root.getFileSystem().getSeparator(), ".");
                    names.add(rel.substring(0, rel.length() - ".class".length()));
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        return names;
    }
}
