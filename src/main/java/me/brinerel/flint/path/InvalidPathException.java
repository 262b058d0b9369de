package me.brinerel.flint.path;

import org.jetbrains.annotations.NotNull;

/**
 * Thrown when a namespace or value does not make a valid {@link Path}.
 */
public class InvalidPathException extends RuntimeException {

    public InvalidPathException(@NotNull String namespace, @NotNull String value, @NotNull String message) {
        super(message);
    }
}
