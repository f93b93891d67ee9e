// Stand-in for Forge's @Mod, which names the mod; EventHandler marks its loading methods.
package net.minecraftforge.fml.common;

public @interface Mod {
    String modid();

    String version();

    String acceptableRemoteVersions();

    String acceptedMinecraftVersions();

    @interface EventHandler {
    }
}
