/*
 * Declares a narrower key type whose value must not contain '/', with static factories that mirror
 * those on Path but return Identifier instances. Every factory ends in of(namespace, value), which
 * builds an IdentifierImpl and so applies all of its checks. String forms are first split at a
 * separator, and a default namespace is used when none is given. A nested Gson adapter writes the
 * joined string and reads it back through the same parsing.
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
 * A {@link Path} whose value may not contain '/'.
 */
public interface Identifier extends Path {

    String MINECRAFT_NAMESPACE = "minecraft";

    // Identifier.of methods

    static @NotNull Identifier of(final @NotNull String string) {
        return ofWithFallback(string, MINECRAFT_NAMESPACE);
    }

    static @NotNull Identifier of(final @NotNull String string, final char separator) {
        return of(string, separator, MINECRAFT_NAMESPACE);
    }

    static @NotNull Identifier ofWithFallback(final @NotNull String string, final @NotNull String fallbackNamespace) {
        return of(string, ':', fallbackNamespace);
    }

    static @NotNull Identifier of(final @NotNull String string, final char separator, final @NotNull String fallbackNamespace) {
        // Only the first separator splits the string. A separator at index 0 leaves no namespace,
        // so the fallback is used: ":stone" gives minecraft:stone, "foo:bar" gives foo and bar,
        // and "stone" with no separator keeps the whole string as the value.
        int index = string.indexOf(separator);
        String namespace = index >= 1 ? string.substring(0, index) : fallbackNamespace;
        String value = index >= 0 ? string.substring(index + 1) : string;
        return of(namespace, value);
    }

    static @NotNull Identifier of(final @NotNull Namespaced namespaced, final @NotNull String value) {
        return of(namespaced.namespace(), value);
    }

    static @NotNull Identifier of(final @NotNull Key key) {
        // An existing Identifier is returned as the same object. Any other Key, including a plain
        // Path, is rebuilt and validated again, so a value containing '/' throws here.
        if (key instanceof Identifier) {
            return (Identifier) key;
        }
        return of(key.namespace(), key.value());
    }

    // IdentifierImpl
    static @NotNull Identifier of(final @NotNull String namespace, final @NotNull String value) {
        return new IdentifierImpl(namespace, value);
    }

    class Serializer implements JsonSerializer<Identifier>, JsonDeserializer<Identifier> {

        @Override
        public JsonElement serialize(Identifier src, Type typeOfSrc, JsonSerializationContext context) {
            return new JsonPrimitive(src.asString());
        }

        @Override
        public Identifier deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
            return Identifier.of(json.getAsString());
        }
    }
}
