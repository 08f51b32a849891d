// Stand-in for Forge's ModLoadingContext (net.minecraftforge.fml), written for the nortarex mod.
package net.minecraftforge.fml;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Optional;
import java.util.function.Supplier;

import net.minecraftforge.common.ForgeConfigSpec;
import net.minecraftforge.fml.config.ModConfig;

/** The loading context of the mod being loaded: its configs and extension points. */
public class ModLoadingContext {
    private static ModLoadingContext active;

    private final String modId;
    private final Object extension;
    private final List<ModConfig> configs = new ArrayList<>();
    private final Map<Class<?>, Supplier<?>> extensionPoints = new HashMap<>();

    /** Host-only: the context of one mod; extension is its language context (FMLJavaModLoadingContext). */
    public ModLoadingContext(String modId, Object extension) {
        this.modId = modId;
        this.extension = extension;
    }

    public static ModLoadingContext get() {
        if (active == null) {
            throw new IllegalStateException("No mod is being loaded");
        }
        return active;
    }

    /** Host-only: makes ctx the context get() returns. */
    public static void setActive(ModLoadingContext ctx) {
        active = ctx;
    }

    @SuppressWarnings("unchecked")
    public <T> T extension() {
        return (T) extension;
    }

    public void registerConfig(ModConfig.Type type, ForgeConfigSpec spec) {
        configs.add(new ModConfig(type, spec, modId));
    }

    public <T extends Record & IExtensionPoint<T>> void registerExtensionPoint(Class<? extends IExtensionPoint<T>> point,
                                                                                Supplier<T> extension) {
        extensionPoints.put(point, extension);
    }

    /** Host-only. */
    public String getModId() {
        return modId;
    }

    /** Host-only: the configs registered so far. */
    public List<ModConfig> getConfigs() {
        return configs;
    }

    /** Host-only: the extension registered for point, if any. */
    public <T> Optional<T> getExtensionPoint(Class<T> point) {
        Supplier<?> s = extensionPoints.get(point);
        return s == null ? Optional.empty() : Optional.of(point.cast(s.get()));
    }
}
