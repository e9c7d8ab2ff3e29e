// Stand-in for Minecraft's DefaultedRegistry: the default value for an unknown key.
package net.minecraft.core;

import java.util.*;

import net.minecraft.resources.*;

public class DefaultedRegistry<T> implements IdMap<T> {
    private final ResourceLocation defaultKey;
    private final List<T> byId = new ArrayList<>();
    private final Map<ResourceLocation, T> byKey = new HashMap<>();

    public DefaultedRegistry(String defaultKey) {
        this.defaultKey = ResourceLocation.m_135820_(defaultKey);
    }

    public <V extends T> V register(ResourceLocation key, V value) {
        byId.add(value);
        byKey.put(key, value);
        return value;
    }

    public T m_7745_(ResourceLocation key) {
        return byKey.getOrDefault(key, byKey.get(defaultKey));
    }

    public ResourceLocation m_7981_(T value) {
        return byKey.keySet().stream().filter(key -> byKey.get(key) == value).findFirst().orElse(defaultKey);
    }

    public int m_13562_() {
        return byId.size();
    }

    @Override
    public int getId(T value) {
        // An unregistered value gives -1 here, whereas vanilla's defaulted registry returns the
        // default entry's id.
        return byId.indexOf(value);
    }

    @Override
    public T byId(int id) {
        return id >= 0 && id < byId.size() ? byId.get(id) : m_7745_(defaultKey);
    }

    @Override
    public Iterator<T> iterator() {
        return byId.iterator();
    }
}
