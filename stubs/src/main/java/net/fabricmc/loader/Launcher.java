// Stand-in for Fabric Loader: reads the mod's fabric.mod.json, hands its mixin config to Mixin, defines the game's
// and the mods' classes through Mixin's transformer, calls the client entrypoint, then starts the stand-in game.
package net.fabricmc.loader;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.nio.charset.StandardCharsets;
import java.util.List;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public class Launcher {
    private static final List<String> GAME_PACKAGES = List.of("net.minecraft.", "net.fabricmc.api.", "net.fabricmc.fabric.", "dev.isxander.", "replay.", "games.");
    private static IMixinTransformer transformer;

    /** Defines the game's and the mods' classes itself, each passed through Mixin; the rest comes from the parent. */
    static final ClassLoader GAME = new ClassLoader(Launcher.class.getClassLoader()) {
        @Override protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
            if (GAME_PACKAGES.stream().noneMatch(name::startsWith)) return super.loadClass(name, resolve);
            synchronized (getClassLoadingLock(name)) {
                Class<?> loaded = findLoadedClass(name);
                if (loaded != null) return loaded;
                byte[] bytes = transformer.transformClassBytes(name, name, LoaderMixinService.classBytes(name));
                return defineClass(name, bytes, 0, bytes.length);
            }
        }
    };

    public static void main(String[] args) throws Exception {
        // Only the first fabric.mod.json on the class path is read; Fabric Loader reads every
        // mod's.
        JsonObject mod = JsonParser.parseReader(new InputStreamReader(GAME.getResourceAsStream("fabric.mod.json"), StandardCharsets.UTF_8)).getAsJsonObject();
        System.setProperty("mixin.service", LoaderMixinService.class.getName());
        MixinBootstrap.init();
        MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
        for (JsonElement config : mod.getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
        Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
        gotoPhase.setAccessible(true);
        gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
        gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
        transformer = LoaderMixinService.createTransformer();

        // Entries must be plain class names with no-argument constructors; Fabric Loader also
        // accepts adapter objects and '::' references.
        for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("client")) {
            Class<?> type = GAME.loadClass(entrypoint.getAsString());
            type.getMethod("onInitializeClient").invoke(type.getConstructor().newInstance());
        }
        GAME.loadClass("net.minecraft.class_310").getMethod("play").invoke(null);
    }
}
