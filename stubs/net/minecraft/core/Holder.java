// Stand-in for Minecraft's Holder (net.minecraft.core), written for the nortarex mod.
package net.minecraft.core;

/** Holds a registered value. */
public interface Holder<T> {
    T m_203334_();

    /** A holder bound to a fixed value. */
    class Reference<T> implements Holder<T> {
        private final T value;

        public Reference(T value) {
            this.value = value;
        }

        @Override
        public T m_203334_() {
            return value;
        }
    }
}
