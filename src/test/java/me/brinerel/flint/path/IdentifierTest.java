/*
 * Checks how Identifier, a Path whose value may not contain a slash, is parsed and built:
 * lowercasing, the minecraft default namespace, custom separators, fallback namespaces, and
 * conversion from a Key or a Path.
 */
package me.brinerel.flint.path;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import net.kyori.adventure.key.Key;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.params.ParameterizedTest;
import org.junit.jupiter.params.provider.ValueSource;

class IdentifierTest {

    @Test
    void parsesAndMakes() {
        assertEquals("foo:bar", Identifier.of("Foo:Bar").asString());
        assertEquals("minecraft:stone", Identifier.of("stone").asString());
        assertEquals("a:b", Identifier.of("a.b", '.').asString());
        // An empty namespace before the separator is replaced by the fallback, so ":b" with
        // fallback "x" becomes x:b.
        assertEquals("x:b", Identifier.ofWithFallback(":b", "x").asString());
        assertEquals("x:b", Identifier.of("b", '.', "x").asString());
        // Only the namespace of the given key is kept, and its value "x" gives way to "b".
        assertEquals(Identifier.of("a:b"), Identifier.of(Key.key("a", "x"), "b"));
    }

    /**
     * A slash in the value is rejected, and so is a second colon.
     */
    @ParameterizedTest
    @ValueSource(strings = {"a:b/c", "a:b:c"})
    void rejectsSlashAndSecondSeparator(String text) {
        assertThrows(InvalidPathException.class, () -> Identifier.of(text));
    }

    @Test
    void takesKeyAsIdentifier() {
        Identifier identifier = Identifier.of("a:b");
        // An existing Identifier is handed back as is, while a Path is rebuilt and must pass the
        // stricter value check, as the slashed path below shows.
        assertSame(identifier, Identifier.of(identifier));
        Identifier rebuilt = Identifier.of(Path.of("a:b"));
        assertEquals(identifier, rebuilt);
        assertThrows(InvalidPathException.class, () -> Identifier.of(Path.of("a:b/c")));
    }
}
