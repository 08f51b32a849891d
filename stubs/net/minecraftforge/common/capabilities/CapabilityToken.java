// Stand-in for Forge's CapabilityToken (net.minecraftforge.common.capabilities), written for the nortarex mod.
package net.minecraftforge.common.capabilities;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/** Made as an anonymous subclass (new CapabilityToken<>(){}) so its type argument can be read. */
public abstract class CapabilityToken<T> {
    protected final String getType() {
        Type t = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (t instanceof ParameterizedType p) {
            t = p.getRawType();
        }
        return t.getTypeName();
    }
}
