package me.brinerel.flint.path;

import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;

public class IdentifierImpl extends PathImpl implements Identifier {

    public static final Pattern VALUE_PATTERN = Pattern.compile("[a-z0-9._-]+");

    public IdentifierImpl(@NotNull String namespace, @NotNull String value) {
        super(namespace, value);
        // PathImpl has already lowercased and checked the value here, so '/' is the only character
        // left to reject.
        if (!isValidValue(this.value)) {
            throw new InvalidPathException(this.namespace, this.value, String.format("Non [a-z0-9._-] character in value of Identifier[%s]", asString()));
        }
    }

    public static boolean isValidValue(final @NotNull String value) {
        return VALUE_PATTERN.matcher(value).matches();
    }
}
