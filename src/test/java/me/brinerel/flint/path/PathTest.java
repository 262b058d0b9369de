/*
 * Checks how Path parses and builds namespaced keys, which errors and messages it gives for bad
 * parts, and its 255-character limit. It also covers how existing instances are reused, the Gson
 * round trip, and how a Path behaves as an Adventure Key next to an Identifier.
 */
package me.brinerel.flint.path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import net.kyori.adventure.key.Key;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.CsvSource;

class PathTest {

    @Test
    void parsesText() {
        // Text is lowercased, and a missing namespace defaults to minecraft.
        assertEquals("foo:bar/baz", Path.of("Foo:Bar/Baz").asString());
        assertEquals("minecraft:stone", Path.of("stone").asString());
        assertEquals("a:b", Path.of("a.b", '.').asString());
        // Without a separator, the fallback namespace x takes the place of minecraft.
        assertEquals("x:b", Path.ofWithFallback("b", "x").asString());
    }

    /**
     * Only the first separator splits, so "a.b.c" gives namespace a and value b.c. An empty
     * namespace (".stone") and no namespace at all ("stone") both take the fallback.
     */
    @ParameterizedTest
    @CsvSource({"a.b.c, a:b.c", ".stone, x:stone", "stone, x:stone"})
    void splitsAtFirstSeparatorElseFallback(String text, String expected) {
        assertEquals(expected, Path.of(text, '.', "x").asString());
    }

    @Test
    void makesFromParts() {
        // Built from parts, the value may hold a slash.
        assertEquals("ns:a/b", Path.of("ns", "a/b").asString());
        assertEquals(Path.of("ns:a/b"), Path.of(Key.key("ns", "x"), "a/b"));
    }

    /**
     * Empty parts get short messages, while bad characters name the allowed set and quote the
     * whole path. The namespace set lacks the slash that values allow.
     */
    @ParameterizedTest
    @CsvSource({
        "'', stone, Namespace is empty",
        "a b, stone, Non [a-z0-9._-] character in namespace of Path[a b:stone]",
        "a, '', Value is empty",
        "a, st:one, Non [a-z0-9/._-] character in value of Path[a:st:one]"
    })
    void rejectsBadParts(String namespace, String value, String message) {
        assertEquals(message, assertThrows(InvalidPathException.class, () -> Path.of(namespace, value)).getMessage());
    }

    @Test
    void rejectsWholeOf256Characters() {
        // The limit counts the whole text: 9 for minecraft, 1 for the colon and 245 for the value
        // make 255, which passes. One more character makes 256, which is rejected.
        assertEquals(255, Path.of("minecraft", "a".repeat(245)).asString().length());
        assertThrows(InvalidPathException.class, () -> Path.of("minecraft", "a".repeat(246)));
    }

    @Test
    void takesKeyAsPath() {
        Identifier identifier = Identifier.of("a:b");
        // An existing Path or Identifier is handed back itself rather than copied.
        assertSame(identifier, Path.of(identifier));
        Path path = Path.of("a:b/c");
        assertSame(path, Path.of(path));
        assertEquals(Path.of("ns:a/b"), Path.of(Key.key("ns", "a/b")));
        // Key.key accepts the 246-character value, but turning that key into a Path fails.
        assertThrows(InvalidPathException.class, () -> Path.of(Key.key("minecraft", "a".repeat(246))));
    }

    @Test
    void writesAndReadsJson() {
        Gson gson = new GsonBuilder()
                .registerTypeAdapter(Path.class, new Path.Serializer())
                .registerTypeAdapter(Identifier.class, new Identifier.Serializer())
                .create();
        Path path = Path.of("a:b/c");
        // A Path is written as its bare string form.
        assertEquals("\"a:b/c\"", gson.toJson(path, Path.class));
        assertEquals(path, gson.fromJson(gson.toJson(path, Path.class), Path.class));
        Identifier identifier = Identifier.of("a:b");
        assertEquals(identifier, gson.fromJson(gson.toJson(identifier, Identifier.class), Identifier.class));
        // Reading as Path gives a PathImpl even for text that would fit an Identifier, and reading
        // as Identifier applies the minecraft default.
        assertEquals(PathImpl.class, gson.fromJson("\"a:b\"", Path.class).getClass());
        assertEquals(Identifier.of("minecraft", "stone"), gson.fromJson("\"stone\"", Identifier.class));
    }

    @Test
    void actsAsKey() {
        Path path = Path.of("a:b");
        Path identifier = Identifier.of("a:b");
        assertEquals("a:b", path.toString());
        assertEquals("a", path.namespace());
        assertEquals("b", path.value());
        // A Path and an Identifier with the same text are not equal, yet they share a hash code.
        // compareTo works against any Key, so a:b sorts before a:c.
        assertNotEquals(path, identifier);
        assertEquals(path.hashCode(), identifier.hashCode());
        assertEquals(0, path.compareTo(Key.key("a", "b")));
        assertTrue(path.compareTo(Key.key("a", "c")) < 0);
    }

    @Test
    void checksText() {
        // The namespace set excludes '/', which PathImpl values accept and IdentifierImpl values
        // reject.
        assertTrue(PathImpl.isValidNamespace("a.b_-0"));
        assertFalse(PathImpl.isValidNamespace("a/b"));
        assertTrue(PathImpl.isValidValue("a/b"));
        assertFalse(IdentifierImpl.isValidValue("a/b"));
    }
}
