// Stand-in for Forge's ForgeConfigSpec, over a night-config file.
package net.minecraftforge.common;

import com.electronwill.nightconfig.core.file.*;

import java.util.*;
import java.util.function.*;

public class ForgeConfigSpec {
    private final List<ConfigValue<?>> values = new ArrayList<>();
    private volatile CommentedFileConfig data;

    public boolean isLoaded() {
        return data != null;
    }

    public void save() {
        data.save();
    }

    // Takes a loaded file (null unloads), corrected to the spec and saved when anything was corrected
    public void acceptConfig(CommentedFileConfig file) {
        boolean corrected = false;
        for (ConfigValue<?> value : file == null ? List.<ConfigValue<?>>of() : values) {
            Object raw = file.get(value.path);
            Object fixed = value.corrector.apply(raw);
            corrected |= !Objects.equals(raw, fixed);
            file.set(value.path, fixed);
            file.setComment(value.path, value.comment);
        }
        if (corrected) {
            file.save();
        }
        data = file;
    }

    public static class ConfigValue<T> {
        private ForgeConfigSpec spec;
        private String path;
        private String comment;
        private UnaryOperator<Object> corrector;

        public T get() {
            return spec.data.get(path);
        }

        public void set(T value) {
            spec.data.set(path, value);
        }
    }

    public static class IntValue extends ConfigValue<Integer> {
    }

    public static class BooleanValue extends ConfigValue<Boolean> {
    }

    public static class Builder {
        private final ForgeConfigSpec spec = new ForgeConfigSpec();
        private String comment;

        public Builder comment(String... lines) {
            comment = String.join("\n", lines);
            return this;
        }

        public IntValue defineInRange(String path, int defaultValue, int min, int max) {
            // An out-of-range integer falls back to the default here; Forge's range check instead
            // clamps it to min or max.
            return define(new IntValue(), path, raw -> raw instanceof Integer i && i >= min && i <= max ? raw : defaultValue);
        }

        public BooleanValue define(String path, boolean defaultValue) {
            return define(new BooleanValue(), path, raw -> raw instanceof Boolean ? raw : defaultValue);
        }

        public <T> ConfigValue<List<? extends T>> defineListAllowEmpty(String path, List<? extends T> defaultValue,
                Predicate<Object> elementValidator) {
            return define(new ConfigValue<>(), path,
                    raw -> raw instanceof List<?> list ? list.stream().filter(elementValidator).toList() : defaultValue);
        }

        private <V extends ConfigValue<?>> V define(V value, String path, UnaryOperator<Object> corrector) {
            ConfigValue<?> entry = value;
            entry.spec = spec;
            entry.path = path;
            entry.comment = comment;
            entry.corrector = corrector;
            comment = null;
            spec.values.add(entry);
            return value;
        }

        public ForgeConfigSpec build() {
            return spec;
        }
    }
}
