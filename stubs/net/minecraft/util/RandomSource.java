// Stand-in for Minecraft's RandomSource (net.minecraft.util), written for the nortarex mod.
package net.minecraft.util;

import java.util.Random;

/** Random numbers; create() gives a java.util.Random-backed source. */
public interface RandomSource {
    /**
     * The seed comes from a new java.util.Random, not from the game's own unique-seed generator.
     */
    static RandomSource m_216327_() {
        return m_216335_(new Random().nextLong());
    }

    static RandomSource m_216335_(long seed) {
        Random r = new Random(seed);
        return new RandomSource() {
            @Override
            public double m_188500_() {
                return r.nextDouble();
            }

            @Override
            public float m_188501_() {
                return r.nextFloat();
            }

            @Override
            public int m_188503_(int bound) {
                return r.nextInt(bound);
            }

            @Override
            public double m_188583_() {
                return r.nextGaussian();
            }
        };
    }

    double m_188500_();

    float m_188501_();

    int m_188503_(int bound);

    double m_188583_();
}
