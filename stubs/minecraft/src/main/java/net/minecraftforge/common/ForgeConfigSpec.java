// Stand-in for Forge's ForgeConfigSpec: typed config values with defaults, ranges and comments, loaded, corrected and saved through a night-config file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.CommentedConfig;
import com.electronwill.nightconfig.core.Config;
import com.electronwill.nightconfig.core.file.CommentedFileConfig;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values;
    private CommentedFileConfig file;

    private ForgeConfigSpec(List<ConfigValue<?>> values) {
        this.values = values;
        values.forEach(value -> value.spec = this);
    }

    public boolean isLoaded() { return file != null; }

    public int correct(CommentedConfig config) {
        int fixes = prune(config, List.of());
        for (ConfigValue<?> value : values) {
            Object raw = config.get(value.path), fixed = value.correct(raw);
            if (!Objects.equals(raw, fixed)) { config.set(value.path, fixed); fixes++; }
            if (!Objects.equals(config.getComment(value.path), value.comment)) { config.setComment(value.path, value.comment); fixes++; }
        }
        return fixes;
    }

    public void load(CommentedFileConfig file) {
        Config.setInsertionOrderPreserved(true);
        file.load();
        if (correct(file) > 0) file.save();
        this.file = file;
        values.forEach(ConfigValue::read);
    }

    public void save() {
        if (file == null) throw new IllegalStateException("Cannot save a config before it is loaded");
        file.save();
    }

    private int prune(Config config, List<String> at) {
        int removed = 0;
        for (String key : new ArrayList<>(config.valueMap().keySet())) {
            List<String> path = new ArrayList<>(at);
            path.add(key);
            boolean isValue = values.stream().anyMatch(v -> v.path.equals(path));
            boolean isSection = values.stream().anyMatch(v -> v.path.size() > path.size() && v.path.subList(0, path.size()).equals(path));
            if (isSection && config.get(List.of(key)) instanceof Config section) removed += prune(section, path);
            else if (!isValue) { config.remove(List.of(key)); removed++; }
        }
        return removed;
    }

    public static class Builder {
        private final List<ConfigValue<?>> values = new ArrayList<>();
        private final List<String> section = new ArrayList<>();
        private String comment;

        public Builder comment(String... lines) { comment = String.join("\n", lines); return this; }
        public Builder push(String name) { section.add(name); return this; }
        public Builder pop() { section.remove(section.size() - 1); return this; }
        public BooleanValue define(String key, boolean defaultValue) { return add(new BooleanValue(path(key), defaultValue, null, null, comment)); }
        public IntValue defineInRange(String key, int defaultValue, int min, int max) { return add(new IntValue(path(key), defaultValue, min, max, comment)); }
        public DoubleValue defineInRange(String key, double defaultValue, double min, double max) { return add(new DoubleValue(path(key), defaultValue, min, max, comment)); }

        public ForgeConfigSpec build() {
            if (!section.isEmpty()) throw new IllegalStateException("Unmatched push " + section);
            return new ForgeConfigSpec(List.copyOf(values));
        }

        private List<String> path(String key) {
            List<String> path = new ArrayList<>(section);
            path.add(key);
            if (values.stream().anyMatch(v -> v.path.equals(path))) throw new IllegalArgumentException("Config value defined twice: " + path);
            return List.copyOf(path);
        }

        private <V extends ConfigValue<?>> V add(V value) {
            values.add(value);
            comment = null;
            return value;
        }
    }

    public static class ConfigValue<T extends Comparable<T>> {
        private final List<String> path;
        private final T defaultValue, min, max;
        private final String comment;
        private ForgeConfigSpec spec;
        private T value;

        ConfigValue(List<String> path, T defaultValue, T min, T max, String comment) {
            this.path = path;
            this.defaultValue = defaultValue;
            this.min = min;
            this.max = max;
            this.comment = min == null ? comment : (comment == null ? "" : comment + "\n") + "Range: " + min + " ~ " + max;
        }

        /**
         * Before load this gives the set value or the default; Forge's get throws
         * IllegalStateException while the config is not loaded.
         */
        public T get() { return value != null ? value : defaultValue; }
        public T getDefault() { return defaultValue; }

        public void set(T value) {
            this.value = value;
            // With no loaded file the value is only kept in memory; Forge rejects a set before its
            // config is loaded.
            if (spec.file != null) spec.file.set(path, value);
        }

        private void read() { value = cast(spec.file.get(path)); }

        private Object correct(Object raw) {
            if (defaultValue instanceof Double && raw instanceof Number n) raw = n.doubleValue();
            if (defaultValue instanceof Integer && raw instanceof Long n && n == n.intValue()) raw = n.intValue();
            T typed = cast(raw);
            // An out-of-range number falls back to the default here; Forge clamps it to the nearer
            // bound instead.
            if (typed == null || min != null && (typed.compareTo(min) < 0 || typed.compareTo(max) > 0)) return defaultValue;
            return typed;
        }

        @SuppressWarnings("unchecked")
        private T cast(Object raw) { return defaultValue.getClass().isInstance(raw) ? (T) raw : null; }
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
        BooleanValue(List<String> path, Boolean def, Boolean min, Boolean max, String comment) { super(path, def, min, max, comment); }
    }

    public static class IntValue extends ConfigValue<Integer> {
        IntValue(List<String> path, Integer def, Integer min, Integer max, String comment) { super(path, def, min, max, comment); }
    }

    public static class DoubleValue extends ConfigValue<Double> {
        DoubleValue(List<String> path, Double def, Double min, Double max, String comment) { super(path, def, min, max, comment); }
    }
}
