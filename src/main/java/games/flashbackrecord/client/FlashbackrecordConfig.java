/*
 * Keeps the mod's switches as public booleans on one shared instance and moves them to and from a
 * pretty-printed JSON file with Gson. If the file is absent, load writes the current INSTANCE out
 * and keeps it. If the file exists, load replaces INSTANCE with the parsed object, so code must
 * read INSTANCE again after load.
 */
package games.flashbackrecord.client;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.io.IOException;
import java.io.Reader;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;

/**
 * The mod's settings, kept as JSON in config/flashbackrecord.json under the game directory.
 */
public class FlashbackrecordConfig {
    private static final Gson GSON = new GsonBuilder().setPrettyPrinting().create();
    /**
     * A relative path, so it resolves against the process's working directory; JobsTest starts the
     * game in its temp dir, so the file lands at that dir's config/flashbackrecord.json.
     */
    private static final Path FILE = Path.of("config", "flashbackrecord.json");

    /**
     * Not final, because load swaps in a new object; a reference taken before load keeps the old
     * values.
     */
    public static FlashbackrecordConfig INSTANCE = new FlashbackrecordConfig();

    /**
     * Every option starts false; Gson builds the object through the default constructor, so a key
     * missing from the file stays false.
     */
    public boolean disableToasts;
    public boolean disableChatMessages;
    public boolean actionbarNotification;
    public boolean playSoundOnStart;
    public boolean playSoundOnStop;
    public boolean preventManualStop;
    public boolean autoRecordOnAttack;
    public boolean autoRecordOnPlayerSpotted;
    public boolean autoRecordOnLowHealth;
    public boolean autoRecordOnDeathAny;
    public boolean autoRecordOnEnterNether;
    public boolean autoRecordOnInventoryOpen;
    public boolean autoStopOnDeath;
    public boolean autoStopOnInventoryClose;
    public boolean autoStopOnPause;
    public boolean autoStopAfter5Mins;

    /** Replaces INSTANCE with the file's settings; a missing file is written with the defaults. */
    public static void load() {
        if (!Files.exists(FILE)) {
            save();
            return;
        }
        try (Reader reader = Files.newBufferedReader(FILE)) {
            INSTANCE = GSON.fromJson(reader, FlashbackrecordConfig.class);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public static void save() {
        try {
            // Creates the config folder first so the first save in a fresh directory does not
            // fail; writeString then replaces the whole file.
            Files.createDirectories(FILE.getParent());
            Files.writeString(FILE, GSON.toJson(INSTANCE));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
