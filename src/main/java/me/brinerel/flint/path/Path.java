/*
 * Models a namespace:value key on top of Adventure's Key, exposing it through getNamespace and
 * getValue and bridging Key's namespace() and value() to them. Static factories accept a joined
 * string, a separator, a fallback namespace, a Namespaced or an existing Key. Each of them ends in
 * of(namespace, value), which constructs a PathImpl that does the validation. The nested Gson
 * adapter stores a path as its joined string and parses it back using ':' and the minecraft
 * fallback.
 */
package me.brinerel.flint.path;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.google.gson.JsonSerializationContext;
import com.google.gson.JsonSerializer;

import java.lang.reflect.Type;

import net.kyori.adventure.key.Key;
import net.kyori.adventure.key.Namespaced;

import org.jetbrains.annotations.NotNull;

/**
 * A namespaced key of the form {@code namespace:value}.
 */
public interface Path extends Key {

    String MINECRAFT_NAMESPACE = "minecraft";

    // Path.of methods

    static @NotNull Path of(final @NotNull String string) {
        return ofWithFallback(string, MINECRAFT_NAMESPACE);
    }

    static @NotNull Path of(final @NotNull String string, final char separator) {
        return of(string, separator, MINECRAFT_NAMESPACE);
    }

    static @NotNull Path ofWithFallback(final @NotNull String string, final @NotNull String fallbackNamespace) {
        return of(string, ':', fallbackNamespace);
    }

    static @NotNull Path of(final @NotNull String string, final char separator, final @NotNull String fallbackNamespace) {
        // indexOf finds the first separator, so "a:b:c" gives namespace "a" and value "b:c".
        // PathImpl then rejects that value because ':' is not an allowed character.
        int index = string.indexOf(separator);
        String namespace = index >= 1 ? string.substring(0, index) : fallbackNamespace;
        String value = index >= 0 ? string.substring(index + 1) : string;
        return of(namespace, value);
    }

    static @NotNull Path of(final @NotNull Namespaced namespaced, final @NotNull String value) {
        return of(namespaced.namespace(), value);
    }

    static @NotNull Path of(final @NotNull Key key) {
        if (key instanceof Path) {
            return (Path) key;
        }
        return of(key.namespace(), key.value());
    }

    // PathImpl
    static @NotNull Path of(final @NotNull String namespace, final @NotNull String value) {
        return new PathImpl(namespace, value);
    }

    @NotNull
    String getNamespace();

    @NotNull
    String getValue();

    @Override
    default @NotNull String namespace() {
        return getNamespace();
    }

    @Override
    default @NotNull String value() {
        return getValue();
    }

    class Serializer implements JsonSerializer<Path>, JsonDeserializer<Path> {

        @Override
        public JsonElement serialize(Path src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.asString());
        }

        @Override
        public Path deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            // The serialized form always has a non-empty namespace and a ':' that neither part can
            // contain, so parsing it returns the same namespace and value.
            return Path.of(json.getAsString());
        }
    }
}
