package me.brinerel.flint.path;

import java.util.Locale;
import java.util.Objects;
import java.util.regex.Pattern;

import net.kyori.adventure.key.Key;

import org.jetbrains.annotations.NotNull;

public class PathImpl implements Path {

    public static final Pattern NAMESPACE_PATTERN = Pattern.compile("[a-z0-9._-]+");
    public static final Pattern VALUE_PATTERN = Pattern.compile("[a-z0-9/._-]+");

    protected final String namespace;
    protected final String value;

    public PathImpl(@NotNull String namespace, @NotNull String value) {
        // Locale.ROOT keeps lowercasing independent of the default locale. Input is lowercased
        // before validation, so "Minecraft:Stone" is accepted as minecraft:stone.
        this.namespace = namespace.toLowerCase(Locale.ROOT);
        this.value = value.toLowerCase(Locale.ROOT);
        // Empty parts are checked first to give a specific message, although the '+' patterns
        // would also reject them.
        if (this.namespace.isEmpty()) {
            throw new InvalidPathException(this.namespace, this.value, "Namespace is empty");
        }
        if (!isValidNamespace(this.namespace)) {
            throw new InvalidPathException(this.namespace, this.value, String.format("Non [a-z0-9._-] character in namespace of Path[%s]", asString()));
        }
        if (this.value.isEmpty()) {
            throw new InvalidPathException(this.namespace, this.value, "Value is empty");
        }
        if (!isValidValue(this.value)) {
            throw new InvalidPathException(this.namespace, this.value, String.format("Non [a-z0-9/._-] character in value of Path[%s]", asString()));
        }
        // The whole "namespace:value" string must be under 256 characters. With "minecraft:" (10
        // characters), the value can be at most 245.
        if (asString().length() >= 256) {
            throw new InvalidPathException(this.namespace, this.value, "The maximum allowed Path length is 256 characters");
        }
    }

    @Override
    public @NotNull String getNamespace() {
        return namespace;
    }

    @Override
    public @NotNull String getValue() {
        return value;
    }

    @Override
    public @NotNull String asString() {
        return asString(getNamespace(), getValue());
    }

    private static @NotNull String asString(final @NotNull String namespace, final @NotNull String value) {
        return namespace + ':' + value;
    }

    @Override
    public @NotNull String toString() {
        return asString();
    }

    @Override
    public boolean equals(final Object o) {
        if (this == o) return true;
        // Uses exact class comparison, so a PathImpl and an IdentifierImpl with the same text are
        // not equal, even though their hash codes match.
        if (o == null || getClass() != o.getClass()) return false;
        final PathImpl that = (PathImpl) o;
        return Objects.equals(namespace, that.namespace) && Objects.equals(value, that.value);
    }

    @Override
    public int hashCode() {
        return Objects.hash(namespace, value);
    }

    @Override
    public int compareTo(final @NotNull Key that) {
        return Path.super.compareTo(that);
    }

    public static boolean isValidNamespace(final @NotNull String namespace) {
        return NAMESPACE_PATTERN.matcher(namespace).matches();
    }

    public static boolean isValidValue(final @NotNull String value) {
        return VALUE_PATTERN.matcher(value).matches();
    }
}
