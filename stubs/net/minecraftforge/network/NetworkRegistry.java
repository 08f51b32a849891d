// Stand-in for Forge's NetworkRegistry (net.minecraftforge.network), written for the nortarex mod.
package net.minecraftforge.network;

import java.util.HashSet;
import java.util.Set;
import java.util.function.Predicate;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraftforge.network.simple.SimpleChannel;

/** Makes the mod's network channels. */
public class NetworkRegistry {
    private static final Set<ResourceLocation> CHANNELS = new HashSet<>();

    /**
     * A channel between the local client and the integrated server; both run the same mod, so its
     * protocol version must be accepted by both sides' predicates, or players could not connect.
     */
    public static synchronized SimpleChannel newSimpleChannel(ResourceLocation name, Supplier<String> networkProtocolVersion,
                                                              Predicate<String> clientAcceptedVersions,
                                                              Predicate<String> serverAcceptedVersions) {
        if (!CHANNELS.add(name)) {
            throw new IllegalArgumentException("Network channel " + name + " already registered.");
        }
        String version = networkProtocolVersion.get();
        if (!clientAcceptedVersions.test(version) || !serverAcceptedVersions.test(version)) {
            throw new IllegalStateException("Channel " + name + " does not accept its own protocol version " + version);
        }
        return new SimpleChannel(name);
    }
}
