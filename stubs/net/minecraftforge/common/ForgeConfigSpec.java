// Stand-in for Forge's ForgeConfigSpec (net.minecraftforge.common), written for the nortarex mod.
package net.minecraftforge.common;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;
import java.util.function.Supplier;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.UnmodifiableConfig;
import com.electronwill.nightconfig.core.file.FileConfig;

/** A config layout: sections (push/pop) of commented values with defaults and ranges. */
public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedConfig config;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(v -> v.spec = this);
    }

    public boolean isLoaded() {
        return config != null;
    }

    /** The values are read from, and set into, this config from now on. */
    public void setConfig(CommentedConfig config) {
        // Unlike Forge, which checks a newly set config with isCorrect and corrects and saves it
        // when the check fails, this stub only stores the config and clears each value's cache, so
        // an invalid file stays as it is until correct is called.
        this.config = config;
        values.forEach(v -> v.cached = null);
    }

    /** True when the config holds exactly the spec's settings, each valid and with its comment. */
    public boolean isCorrect(CommentedConfig c) {
        Set<List<String>> paths = new HashSet<>();
        collectPaths(c, new ArrayList<>(), paths);
        if (paths.size() != values.size()) {
            return false;
        }
        for (ConfigValue<?> v : values) {
            if (!paths.contains(v.path) || !v.isValid(c.get(v.path))
                    || !Objects.equals(v.fullComment(), c.getComment(v.path))) {
                return false;
            }
        }
        return true;
    }

    /**
     * Rebuilds the config in spec order: valid values kept, a number out of its range set to the
     * nearer end, a missing value or one of the wrong type set to its default.
     */
    public void correct(CommentedConfig c) {
        List<Object> kept = new ArrayList<>();
        for (ConfigValue<?> v : values) {
            Object raw = c.get(v.path);
            kept.add(v.isValid(raw) ? raw : v.correct(raw));
        }
        c.clear();
        c.clearComments();
        for (int i = 0; i < values.size(); i++) {
            ConfigValue<?> v = values.get(i);
            c.set(v.path, kept.get(i));
            c.setComment(v.path, v.fullComment());
        }
        values.forEach(v -> v.cached = null);
    }

    /** Writes the config to its file. */
    public void save() {
        // With no config set, this stub does nothing, whereas Forge throws when save is called
        // before a config is assigned.
        if (config instanceof FileConfig file) {
            file.save();
        }
    }

    private static void collectPaths(UnmodifiableConfig c, List<String> prefix, Set<List<String>> out) {
        for (UnmodifiableConfig.Entry e : c.entrySet()) {
            List<String> path = new ArrayList<>(prefix);
            path.add(e.getKey());
            if (e.getValue() instanceof UnmodifiableConfig sub) {
                collectPaths(sub, path, out);
            } else {
                out.add(path);
            }
        }
    }

    public static class Builder {
        private final List<String> currentPath = new ArrayList<>();
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private String comment;

        /** Opens a section; needs a matching pop(). */
        public Builder push(String name) {
            currentPath.add(name);
            return this;
        }

        public Builder pop() {
            if (currentPath.isEmpty()) {
                throw new IllegalArgumentException("Attempted to pop 1 elements when we only had: []");
            }
            currentPath.remove(currentPath.size() - 1);
            return this;
        }

        /** The comment of the next value defined. */
        public Builder comment(String comment) {
            this.comment = comment;
            return this;
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return add(new BooleanValue(path(path), defaultValue, takeComment()));
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            return add(new IntValue(path(path), defaultValue, min, max, takeComment()));
        }

        public DoubleValue defineInRange(String path, double defaultValue, double min, double max) {
            return add(new DoubleValue(path(path), defaultValue, min, max, takeComment()));
        }

        public ForgeConfigSpec build() {
            return new ForgeConfigSpec(new ArrayList<>(values));
        }

        private List<String> path(String name) {
            List<String> path = new ArrayList<>(currentPath);
            path.add(name);
            for (ConfigValue<?> v : values) {
                if (v.path.equals(path)) {
                    throw new IllegalArgumentException("Config value " + String.join(".", path) + " defined twice");
                }
            }
            return List.copyOf(path);
        }

        private String takeComment() {
            String c = comment;
            comment = null;
            return c;
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            return value;
        }
    }

    /** One setting; get() before the config is loaded throws, as in Forge. */
    public abstract static class ConfigValue<T> implements Supplier<T> {
        private final List<String> path;
        private final T defaultValue;
        private final String comment;
        private ForgeConfigSpec spec;
        private T cached;

        ConfigValue(List<String> path, T defaultValue, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.comment = comment;
        }

        public List<String> getPath() {
            return path;
        }

        public T getDefault() {
            return defaultValue;
        }

        @Override
        public T get() {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot get config value before config is loaded.");
            }
            if (cached == null) {
                Object raw = spec.config.get(path);
                cached = isValid(raw) ? convert(raw) : defaultValue;
            }
            return cached;
        }

        /** Changes the value in the loaded config; spec.save() writes it. */
        public void set(T value) {
            if (spec == null || spec.config == null) {
                throw new IllegalStateException("Cannot set config value before config is loaded.");
            }
            spec.config.set(path, value);
            cached = null;
        }

        abstract boolean isValid(Object raw);

        /** The value an invalid raw value becomes: the default, unless a range can clamp it. */
        Object correct(Object raw) {
            return defaultValue;
        }

        abstract T convert(Object raw);

        /** The comment as written to the file, with the range line for ranged values. */
        String fullComment() {
            return comment;
        }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, boolean defaultValue, String comment) {
            super(path, defaultValue, comment);
        }

        @Override
        boolean isValid(Object raw) {
            return raw instanceof Boolean;
        }

        @Override
        Boolean convert(Object raw) {
            return (Boolean) raw;
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
        private final int min;
        private final int max;

        IntValue(List<String> path, int defaultValue, int min, int max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean isValid(Object raw) {
            return (raw instanceof Integer || raw instanceof Long)
                    && ((Number) raw).longValue() >= min && ((Number) raw).longValue() <= max;
        }

        @Override
        Integer convert(Object raw) {
            return ((Number) raw).intValue();
        }

        @Override
        Object correct(Object raw) {
            if (raw instanceof Integer || raw instanceof Long) {
                return (int) Math.max(min, Math.min(max, ((Number) raw).longValue()));
            }
            return super.correct(raw);
        }

        @Override
        String fullComment() {
            String range = "Range: " + min + " ~ " + max;
            return super.fullComment() == null ? range : super.fullComment() + "\n" + range;
        }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        private final double min;
        private final double max;

        DoubleValue(List<String> path, double defaultValue, double min, double max, String comment) {
            super(path, defaultValue, comment);
            this.min = min;
            this.max = max;
        }

        @Override
        boolean isValid(Object raw) {
            return raw instanceof Number n && n.doubleValue() >= min && n.doubleValue() <= max;
        }

        @Override
        Double convert(Object raw) {
            return ((Number) raw).doubleValue();
        }

        @Override
        Object correct(Object raw) {
            return raw instanceof Number n ? Math.max(min, Math.min(max, n.doubleValue())) : super.correct(raw);
        }

        @Override
        String fullComment() {
            String range = "Range: " + min + " ~ " + max;
            return super.fullComment() == null ? range : super.fullComment() + "\n" + range;
        }
    }
}
