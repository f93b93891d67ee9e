// Stand-in for Forge's config Property: one setting's value.
package net.minecraftforge.common.config;

public class Property {
    private final String value;

    public Property(String value) {
        this.value = value;
    }

    public String getString() {
        return value;
    }
}
