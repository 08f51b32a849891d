// Stand-in for Forge's RegistryObject (net.minecraftforge.registries), written for the nortarex mod.
package net.minecraftforge.registries;

import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;

/** A named entry of a DeferredRegister; holds its object once the registry event has fired. */
public final class RegistryObject<T> implements Supplier<T> {
    private final ResourceLocation name;
    private T value;

    RegistryObject(ResourceLocation name) {
        this.name = name;
    }

    /** The registered object; throws before its registry has fired. */
    @Override
    public T get() {
        if (value == null) {
            throw new NullPointerException("Registry Object not present: " + name);
        }
        return value;
    }

    public ResourceLocation getId() {
        return name;
    }

    void set(T value) {
        this.value = value;
    }
}
