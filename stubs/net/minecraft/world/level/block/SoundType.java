// Stand-in for Minecraft's SoundType (net.minecraft.world.level.block), written for the nortarex mod.
package net.minecraft.world.level.block;

/** The sound set of a block; sounds are not played here, so only the name is kept. */
public class SoundType {
    public static final SoundType f_56742_ = new SoundType("stone");
    public static final SoundType f_56740_ = new SoundType("grass");
    public static final SoundType f_56745_ = new SoundType("wool");
    public static final SoundType f_56758_ = new SoundType("crop");
    public static final SoundType f_154654_ = new SoundType("amethyst");

    private final String name;

    private SoundType(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        return "SoundType{" + name + "}";
    }
}
