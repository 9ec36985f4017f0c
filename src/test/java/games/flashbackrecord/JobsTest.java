/*
 * Runs the mod end to end. Each test may write a config that turns on chosen options, then starts
 * a fresh JVM on the same class path with net.fabricmc.loader.Launcher as main class and the temp
 * dir as working directory. It pipes scripted actions to that JVM's standard input and checks the
 * printed lines. commands reduces the output to the /flashback subcommands in order, while other
 * checks compare neighbouring lines or which of two lines comes first.
 */
package games.flashbackrecord;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Collectors;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Each job of shared/JOBS.md, played through the start (stand-in loader, mixins woven by Mixin) in its own JVM. */
class JobsTest {
    /**
     * JUnit makes a new directory for each test, so a run finds no config unless play writes one;
     * configKeyOpensScreenAndSavingIsLoadedNextStart reuses it across its two runs.
     */
    @TempDir Path dir;

    /** Turns the named options on in the config file, plays the actions (split at ';') and returns the output. */
    String play(String options, String actions) throws Exception {
        // With no options no file is written, so the game writes its defaults; "a b" becomes {"a":
        // true, "b": true}.
        if (!options.isEmpty()) {
            Files.createDirectories(dir.resolve("config"));
            Files.writeString(dir.resolve("config/flashbackrecord.json"), "{\"" + String.join("\": true, \"", options.split(" ")) + "\": true}");
        }
        // A separate process per run, so static state such as the config instance and registered
        // keys cannot carry over between tests.
        Process game = new ProcessBuilder(Path.of(System.getProperty("java.home"), "bin", "java").toString(), "-cp",
                System.getProperty("java.class.path"), "net.fabricmc.loader.Launcher").directory(dir.toFile()).redirectErrorStream(true).start();
        // Closing standard input ends the game's read loop, which lets the process exit; each ';'
        // becomes a line break, one action a line.
        try (var in = game.getOutputStream()) { in.write(actions.replace(';', '\n').getBytes(StandardCharsets.UTF_8)); }
        // Error output is merged in, so a stack trace appears in the failure message; reading
        // everything before waitFor keeps the child from blocking on a full pipe.
        String out = new String(game.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
        assertEquals(0, game.waitFor(), out);
        return out;
    }

    /** The flashback commands sent, in order. */
    static String commands(String out) {
        // "command: /flashback " is 20 characters long, so "command: /flashback start" yields
        // "start".
        return out.lines().filter(l -> l.startsWith("command: /flashback ")).map(l -> l.substring(20)).collect(Collectors.joining(" "));
    }

    @Test void loadingRegistersKeysAndWritesDefaults() throws Exception {
        String out = play("", "");
        assertTrue(out.contains("key: Start Recording = R (Flashback Record)\nkey: Stop Recording = V (Flashback Record)\nkey: Open Config Menu = O (Flashback Record)"), out);
        assertTrue(Files.readString(dir.resolve("config/flashbackrecord.json")).contains("\"autoStopOnDeath\": false"));
    }

    @Test void startKeyNeedsAPlayerAndStartsOnce() throws Exception {
        // R is pressed three times, once before join and once while already recording, and exactly
        // one start must result.
        String out = play("actionbarNotification playSoundOnStart", "key R;tick;join;key R;tick;key R;tick");
        assertEquals("start", commands(out));
        // The sound, action bar, command and chat lines must come out in this order.
        assertTrue(out.contains("sound: field_14622 pitch 2.0\nactionbar: ⏺ Flashback Started! (red)\ncommand: /flashback start\nchat: [Flashback] Recording started"), out);
    }

    @Test void stopKeyStopsOnlyWhileRecording() throws Exception {
        // V before any recording sends nothing; only the V after R gives finish.
        String out = play("actionbarNotification playSoundOnStop", "join;key V;tick;key R;tick;key V;tick");
        assertEquals("start finish", commands(out));
        assertTrue(out.contains("sound: field_14622 pitch 0.5\nactionbar: ⏹ Flashback Saved! (green)"), out);
    }

    @Test void preventManualStopBlocksOnlyTheKey() throws Exception {
        // The blocked V shows the red message and sends no finish, yet death still finishes
        // through autoStopOnDeath.
        String out = play("preventManualStop autoStopOnDeath", "join;key R;tick;key V;tick;health 0;tick");
        assertEquals("start finish", commands(out));
        assertTrue(out.contains("actionbar: Manual Stop Disabled! (red)"), out);
    }

    @Test void configKeyOpensScreenAndSavingIsLoadedNextStart() throws Exception {
        // The screen opens over the inventory. Clicking Stop on Death moves it from OFF to ON,
        // Save Changes writes the file, and Done returns to Inventory.
        String out = play("", "screen inventory;key O;tick;click Stop on Death;click Save Changes;click Done");
        assertTrue(out.contains("Show Recording Toasts: ON (green)") && out.contains("Stop on Death: OFF (red)") && out.contains("Stop on Death: ON (green)"), out);
        assertTrue(out.endsWith("screen: Inventory\n"), out);
        // A second run in the same dir reads the saved autoStopOnDeath, so dying finishes the
        // recording.
        assertEquals("start finish", commands(play("", "join;key R;tick;health 0;tick")));
    }

    @Test void pvpHitStartsOnlyForAKnownPlayer() throws Exception {
        // A hit from an unknown name starts nothing; two hits from Bob start only once.
        assertEquals("start", commands(play("autoRecordOnAttack", "join;player Bob 300;hit Nobody;tick;hit Bob;hit Bob;tick")));
    }

    @Test void pvpHitWithOptionOffStartsNothing() throws Exception {
        assertEquals("", commands(play("", "join;player Bob 300;hit Bob;tick")));
    }

    @Test void pvpDeathStopsWithin300TicksOfTheHit() throws Exception {
        // A death after 299 ticks since the hit still finishes; after 300 ticks it does not.
        assertEquals("start finish", commands(play("autoRecordOnAttack", "join;player Bob 5;hit Bob;tick 299;health 0;tick")));
        assertEquals("start", commands(play("autoRecordOnAttack", "join;player Bob 5;hit Bob;tick 300;health 0;tick")));
    }

    @Test void playerSpottedOnceOlderThan60Ticks() throws Exception {
        // Bob at 128 counts as near. Nothing starts within the first 60 ticks; the start comes on
        // the next tick, after the chat line.
        String out = play("autoRecordOnPlayerSpotted", "join;player Bob 128;tick 60;chat old enough;tick");
        assertEquals("start", commands(out));
        assertTrue(out.indexOf("chat: old enough") < out.indexOf("command:"), out);
    }

    @Test void spectatorsAndFarPlayersAreNotSpotted() throws Exception {
        // 129 is too far, and Cat is near but a spectator, so 70 ticks start nothing.
        assertEquals("", commands(play("autoRecordOnPlayerSpotted", "join;player Bob 129;player Cat 5 spectator;tick 70")));
    }

    @Test void deathStartsOrStopsARunningRecording() throws Exception {
        // The first death starts a recording and the second, after recovering, finishes it.
        assertEquals("start finish", commands(play("autoRecordOnDeathAny autoStopOnDeath", "join;health 0;tick;health 20;tick;health 0;tick")));
    }

    @Test void enteringTheNetherStarts() throws Exception {
        assertEquals("start", commands(play("autoRecordOnEnterNether", "join;tick;dimension nether;tick")));
    }

    @Test void lowHealthStartsAt6() throws Exception {
        // Health 7 starts nothing; the start follows only once health is 6.
        String out = play("autoRecordOnLowHealth", "join;health 7;tick;chat healthy;health 6;tick");
        assertTrue(out.indexOf("chat: healthy") < out.indexOf("command: /flashback start"), out);
    }

    @Test void inventoryOpenStartsAndCloseStops() throws Exception {
        assertEquals("start finish", commands(play("autoRecordOnInventoryOpen autoStopOnInventoryClose", "join;screen inventory;tick;screen none;tick")));
    }

    @Test void pauseMenuStops() throws Exception {
        assertEquals("start finish", commands(play("autoStopOnPause", "join;key R;tick;screen pause;tick")));
    }

    @Test void recordingStopsOnTick6001() throws Exception {
        // 6000 ticks leave the recording running; it finishes on the next tick, after the chat
        // line.
        String out = play("autoStopAfter5Mins", "join;key R;tick 6000;chat five minutes;tick");
        assertEquals("start finish", commands(out));
        assertTrue(out.indexOf("chat: five minutes") < out.indexOf("command: /flashback finish"), out);
    }

    @Test void chatIsMutedFor5TicksAfterACommand() throws Exception {
        // The mod's own message, "a" after the first tick and "b" after five ticks are all hidden,
        // while "c" after the sixth tick shows.
        String out = play("disableChatMessages", "join;key R;tick;chat a;tick 4;chat b;tick;chat c");
        assertFalse(out.contains("chat: [Flashback]") || out.contains("chat: a") || out.contains("chat: b"), out);
        assertTrue(out.contains("chat: c"), out);
    }

    @Test void leavingClearsStateWithoutStop() throws Exception {
        // Leaving sends no finish, yet R after rejoining starts again.
        assertEquals("start start", commands(play("", "join;key R;tick;leave;tick;join;key R;tick")));
    }
}
