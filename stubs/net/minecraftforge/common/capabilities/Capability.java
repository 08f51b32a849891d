// Stand-in for Forge's Capability (net.minecraftforge.common.capabilities), written for the nortarex mod.
package net.minecraftforge.common.capabilities;

import net.minecraftforge.common.util.LazyOptional;

/** Identifies one capability type; one instance per type name (see CapabilityManager). */
public class Capability<T> {
    private final String name;
    boolean registered;

    Capability(String name) {
        this.name = name;
    }

    /** True once RegisterCapabilitiesEvent.register named its type. */
    public boolean isRegistered() {
        return registered;
    }

    /** inst when toCheck is this capability, else empty. */
    public <R> LazyOptional<R> orEmpty(Capability<R> toCheck, LazyOptional<T> inst) {
        return this == toCheck ? inst.cast() : LazyOptional.empty();
    }

    @Override
    public String toString() {
        return "Capability[" + name + "]";
    }
}
