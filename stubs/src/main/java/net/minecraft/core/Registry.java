package net.minecraft.core;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Optional;
import java.util.stream.Stream;

import net.minecraft.resources.Identifier;

/** Stand-in for Minecraft's Registry: values by id, in the order registered, one holder each. */
public class Registry<T> {
    private final Map<Identifier, Holder<T>> byId = new LinkedHashMap<>();
    private final Map<T, Identifier> ids = new LinkedHashMap<>();

    public Holder<T> register(Identifier id, T value) {
        Holder<T> holder = new Holder<>(value);
        byId.put(id, holder);
        ids.put(value, id);
        return holder;
    }

    public Stream<T> stream() {
        return ids.keySet().stream();
    }

    public Identifier getKey(T value) {
        return ids.get(value);
    }

    /**
     * An unregistered value gives null here, whereas Minecraft wraps it in a direct holder.
     */
    public Holder<T> wrapAsHolder(T value) {
        return byId.get(ids.get(value));
    }

    public Optional<Holder<T>> get(Identifier id) {
        return Optional.ofNullable(byId.get(id));
    }
}
