package net.minecraft.resources;

/** Stand-in for Minecraft's namespaced id, "namespace:path". */
public record Identifier(String namespace, String path) {
    public static Identifier fromNamespaceAndPath(String namespace, String path) {
        return new Identifier(namespace, path);
    }

    /** A text without a namespace falls in "minecraft". */
    public static Identifier parse(String text) {
        // Unlike Minecraft, invalid characters are not rejected.
        int colon = text.indexOf(':');
        return colon < 0 ? new Identifier("minecraft", text) : new Identifier(text.substring(0, colon), text.substring(colon + 1));
    }

    public String getPath() {
        return path;
    }

    @Override
    public String toString() {
        return namespace + ":" + path;
    }
}
