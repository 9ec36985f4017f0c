// Stand-in for the Minecraft client (class_310): the world, the player, the HUD, sounds and screens, and a game
// loop that plays a player's actions read from standard input, one a line, printing what the game would show.
package net.minecraft;

import com.google.gson.Gson;
import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import replay.ReplayRecorder;

public class class_310 {
    private static final class_310 INSTANCE = new class_310();
    public class_638 field_1687;
    public class_746 field_1724;
    public class_437 field_1755;
    public final class_329 field_1705 = new class_329();
    private final class_1144 soundManager = new class_1144();

    public static class_310 method_1551() { return INSTANCE; }
    public class_1144 method_1483() { return soundManager; }

    /**
     * Minecraft's setScreen calls removed on the old screen, initialises the new one, and turns
     * null into the title or death screen when there is no world or the player is dead. This stub
     * only stores the screen and prints it with its lines.
     */
    public void method_1507(class_437 screen) {
        field_1755 = screen;
        System.out.println("screen: " + (screen == null ? "none" : screen.field_22785.method_10851()));
        if (screen != null) screen.lines().forEach(line -> System.out.println("  " + line));
    }

    /** Runs after the mods are initialised: lists the key bindings, then plays the actions until input ends. */
    public static void play() throws Exception {
        System.setOut(new PrintStream(System.out, true, StandardCharsets.UTF_8));
        Map<String, Map<?, ?>> langs = new HashMap<>();
        for (class_304 key : KeyBindingHelper.KEYS) {
            class_2960 category = key.category.id();
            Map<?, ?> lang = langs.computeIfAbsent(category.namespace(), namespace -> new Gson().fromJson(new InputStreamReader(
                    class_310.class.getResourceAsStream("/assets/" + namespace + "/lang/en_us.json"), StandardCharsets.UTF_8), Map.class));
            System.out.println("key: " + lang.get(key.name) + " = " + (char) key.code
                    + " (" + lang.get("key.category." + category.namespace() + "." + category.path()) + ")");
        }
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line; (line = in.readLine()) != null; ) {
            if (line.isBlank()) continue;
            String[] words = line.trim().split("\\s+");
            String rest = line.trim().substring(words[0].length()).trim();
            INSTANCE.act(words, rest);
        }
    }

    private class_742 player(String name) { return field_1687.players.stream().filter(p -> name.equals(p.name)).findFirst().orElse(null); }

    private void act(String[] words, String rest) {
        if (field_1724 == null && List.of("player", "hit", "health", "dimension").contains(words[0])) {
            System.out.println("not in a world");
            return;
        }
        switch (words[0]) {
            case "join" -> {
                field_1687 = new class_638();
                field_1724 = new class_746();
                field_1687.players.add(field_1724);
            }
            case "leave" -> { field_1687 = null; field_1724 = null; ReplayRecorder.recording = false; }
            case "tick" -> {
                for (int i = words.length > 1 ? Integer.parseInt(words[1]) : 1; i > 0; i--) {
                    if (field_1724 != null) { field_1724.field_6012++; field_1687.time++; }
                    ClientTickEvents.END_CLIENT_TICK.invoke(this);
                }
            }
            case "key" -> KeyBindingHelper.KEYS.stream().filter(k -> k.code == words[1].charAt(0)).forEach(class_304::press);
            case "player" -> {
                class_742 other = player(words[1]);
                if (other == null) { other = new class_742(); other.name = words[1]; field_1687.players.add(other); }
                other.x = field_1724.x + Double.parseDouble(words[2]);
                other.spectator = words.length > 3 && words[3].equals("spectator");
            }
            case "hit" -> {
                class_742 attacker = player(words[1]);
                field_1724.field_3944.method_49034(new class_8143(field_1724.method_5628(), attacker == null ? -1 : attacker.method_5628()));
            }
            case "health" -> field_1724.health = Float.parseFloat(words[1]);
            case "dimension" -> field_1687.dimension = words[1].equals("nether") ? class_1937.field_25180 : class_1937.field_25179;
            case "screen" -> method_1507(switch (words[1]) {
                case "inventory" -> new class_465(class_2561.method_43470("Inventory"));
                case "pause" -> new class_433();
                default -> null;
            });
            case "chat" -> field_1705.method_1743().method_1812(class_2561.method_43470(rest));
            case "click" -> {
                class_437 screen = field_1755;
                if (screen != null) screen.click(rest);
                if (screen != null && field_1755 == screen) method_1507(screen);
            }
            default -> System.out.println("unknown action: " + String.join(" ", words));
        }
    }
}
