/*
 * Starts and stops Flashback recordings from hotkeys and from game events by sending the
 * "flashback start" and "flashback finish" commands. Once per client tick, the handler drains key
 * presses, then compares each watched condition with its value from the previous tick and acts
 * only on the tick it changes, so a lasting state fires once. Every start and stop goes through
 * forceCommand, which keeps isRecording as the client's own view of whether a recording runs and
 * drops a start while recording or a finish while idle. Static fields hold this state between
 * ticks.
 */
package games.flashbackrecord.client;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_1109;
import net.minecraft.class_124;
import net.minecraft.class_1937;
import net.minecraft.class_2561;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_310;
import net.minecraft.class_3417;
import net.minecraft.class_3675;
import net.minecraft.class_433;
import net.minecraft.class_465;
import net.minecraft.class_742;
import org.lwjgl.glfw.GLFW;

public class FlashbackrecordClient implements ClientModInitializer {

    /**
     * Key category with the id flashbackrecord:binds, shared by all three key bindings.
     */
    public static final class_304.class_11900 FLASHBACK_CATEGORY =
            class_304.class_11900.method_74698(class_2960.method_60655("flashbackrecord", "binds"));

    private static class_304 startRecordingKeybind;
    private static class_304 stopRecordingKeybind;
    private static class_304 configMenuKeybind;

    /**
     * Countdown that forceCommand sets to 5 when toasts or chat messages are turned off; the tick
     * handler lowers it by one each tick until it reaches 0.
     */
    public static int suppressTicks = 0;
    /**
     * Flipped by forceCommand before the command is sent and cleared when the world or player is
     * gone; nothing here reads the real recording state back.
     */
    public static boolean isRecording = false;
    /**
     * Ticks since the current recording began; forceCommand zeroes it on start, and the handler
     * raises it only while isRecording is true.
     */
    public static int recordTimer = 0;

    public static long lastPlayerAttackTime = 0;
    public static boolean wasDeadPvp = false;
    public static boolean wasPlayerSpotted = false;

    public static boolean wasLowHealth = false;
    public static boolean wasDeadAny = false;

    public static boolean wasInNether = false;
    public static boolean wasInEnd = false;
    public static boolean wasFlying = false;
    public static boolean wasHighFall = false;

    public static boolean wasDarkness = false;
    public static boolean wasWither = false;
    public static boolean wasLevel30 = false;
    public static boolean wasSleeping = false;
    public static boolean wasOnFire = false;
    public static boolean wasSubmerged = false;

    public static boolean wasRiding = false;
    public static boolean wasCrouching = false;
    public static boolean wasSprinting = false;
    public static boolean wasEating = false;
    public static boolean wasBlocking = false;
    public static boolean wasSwimming = false;
    public static boolean wasFreezing = false;
    public static boolean wasInvisible = false;

    public static boolean wasInvOpen = false;
    public static boolean wasPauseOpen = false;

    @Override
    public void onInitializeClient() {
        FlashbackrecordConfig.load();

        startRecordingKeybind = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.flashbackrecord.start", class_3675.class_307.field_1668, GLFW.GLFW_KEY_R, FLASHBACK_CATEGORY
        ));

        stopRecordingKeybind = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.flashbackrecord.stop", class_3675.class_307.field_1668, GLFW.GLFW_KEY_V, FLASHBACK_CATEGORY
        ));

        configMenuKeybind = KeyBindingHelper.registerKeyBinding(new class_304(
                "key.flashbackrecord.config", class_3675.class_307.field_1668, GLFW.GLFW_KEY_O, FLASHBACK_CATEGORY
        ));

        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            if (suppressTicks > 0) suppressTicks--;

            FlashbackrecordConfig cfg = FlashbackrecordConfig.INSTANCE;

            // Each loop consumes queued presses one at a time, so two presses in one tick run
            // twice; forceCommand then drops the second start because isRecording is already true.
            while (startRecordingKeybind.method_1436()) {
                if (client.field_1724 != null) {
                    forceCommand(client, "flashback start");
                }
            }

            // The current screen becomes the parent of the config screen, so closing it returns
            // there.
            while (configMenuKeybind.method_1436()) {
                if (client != null) {
                    client.method_1507(FlashbackrecordConfigScreen.create(client.field_1755));
                }
            }

            while (stopRecordingKeybind.method_1436()) {
                if (client.field_1724 != null) {
                    // With preventManualStop on, the stop key only shows a red actionbar warning;
                    // automatic stops still go through forceCommand.
                    if (cfg.preventManualStop) {
                        client.field_1705.method_1758(class_2561.method_43470("Manual Stop Disabled!").method_27692(class_124.field_1061), false);
                    } else {
                        forceCommand(client, "flashback finish");
                    }
                }
            }

            // The steps run in order in one tick, so a start or finish in an earlier step changes
            // isRecording for the later ones.
            if (client.field_1687 != null && client.field_1724 != null) {

                // 1. Universal 5-Minute Auto-Stop
                if (isRecording) {
                    recordTimer++;
                    // At 20 ticks per second, 6000 ticks is 300 seconds, so the stop fires on tick
                    // 6001. With the option off the timer keeps counting, and turning it on later
                    // stops the recording on the next tick.
                    if (recordTimer > 6000 && cfg.autoStopAfter5Mins) {
                        forceCommand(client, "flashback finish");
                    }
                }

                // 2. General Exploration & Combat Triggers
                if (cfg.autoRecordOnPlayerSpotted) {
                    class_742 closestPlayer = null;
                    // Squared distance, matching method_5858: 128 * 128 = 16384, so a player up to
                    // 128 blocks away counts.
                    double closestDist = 128 * 128;

                    // Scanning waits until the local player has existed for more than 60 ticks (3
                    // seconds), so players already nearby right after joining are not picked up at
                    // once.
                    if (client.field_1724.field_6012 > 60) {
                        for (class_742 player : client.field_1687.method_18456()) {
                            if (player == client.field_1724) continue;
                            if (player.method_5667().equals(client.field_1724.method_5667())) continue;
                            if (player.method_7325()) continue;

                            double distance = player.method_5858(client.field_1724);
                            if (distance <= closestDist) {
                                closestDist = distance;
                                closestPlayer = player;
                            }
                        }
                    }

                    if (closestPlayer != null && !wasPlayerSpotted && !isRecording) {
                        forceCommand(client, "flashback start");
                    }
                    // Updated only while the option is on; a start needs a change from no player
                    // in range to some player in range.
                    wasPlayerSpotted = closestPlayer != null;
                }

                // 3. PvP Auto-Stop on Death
                boolean isDead = client.field_1724.method_29504();
                if (isDead && !wasDeadPvp) {
                    // Stops only if the world value from method_75260 is at most 300 past
                    // lastPlayerAttackTime and a recording is running.
                    if (cfg.autoRecordOnAttack && client.field_1687.method_75260() - lastPlayerAttackTime <= 300 && isRecording) {
                        forceCommand(client, "flashback finish");
                    }
                }
                wasDeadPvp = isDead;

                // 4. PvE Auto-Stop on Death
                if (isDead && !wasDeadAny) {
                    // A recording started here is not finished in the same tick; the stop check
                    // applies only to one already running. If step 3 has just finished a
                    // recording, isRecording is false here and a new one can start.
                    if (cfg.autoRecordOnDeathAny && !isRecording) {
                        forceCommand(client, "flashback start");
                    } else if (cfg.autoStopOnDeath && isRecording) {
                        forceCommand(client, "flashback finish");
                    }
                }
                wasDeadAny = isDead;

                // 5. Nether (Dimension Travel)
                boolean isInNether = client.field_1687.method_27983() == class_1937.field_25180;
                if (isInNether && !wasInNether) {
                    if (cfg.autoRecordOnEnterNether && !isRecording) forceCommand(client, "flashback start");
                }
                wasInNether = isInNether;

                // 6. Low Health (Below 3 Hearts)
                boolean isLowHealth = client.field_1724.method_6032() <= 6.0f;
                if (isLowHealth && !wasLowHealth) {
                    if (cfg.autoRecordOnLowHealth && !isRecording) forceCommand(client, "flashback start");
                }
                wasLowHealth = isLowHealth;

                // 7. Inventory Auto-Stop
                boolean isInvOpen = client.field_1755 instanceof class_465;
                if (isInvOpen && !wasInvOpen) {
                    if (cfg.autoRecordOnInventoryOpen && !isRecording) forceCommand(client, "flashback start");
                }
                // With both options on, opening an inventory-type screen starts a recording and
                // closing it finishes one, so the recording spans that one screen.
                if (!isInvOpen && wasInvOpen) {
                    if (cfg.autoStopOnInventoryClose && isRecording) forceCommand(client, "flashback finish");
                }
                wasInvOpen = isInvOpen;

                // 8. Pause Menu Auto-Stop
                boolean isPauseOpen = client.field_1755 instanceof class_433;
                if (isPauseOpen && !wasPauseOpen) {
                    if (cfg.autoStopOnPause && isRecording) forceCommand(client, "flashback finish");
                }
                wasPauseOpen = isPauseOpen;

            } else {
                // Only these four values reset; the other was* flags keep their last values, so a
                // condition still true after rejoining, such as being in the Nether, does not fire
                // again.
                wasPlayerSpotted = false;
                wasDeadPvp = false;
                isRecording = false;
                recordTimer = 0;
            }
        });
    }

    /**
     * Any command other than the two known strings skips both branches and is still sent.
     */
    public static void forceCommand(class_310 client, String command) {
        FlashbackrecordConfig cfg = FlashbackrecordConfig.INSTANCE;

        if (command.equals("flashback start")) {
            if (isRecording) return;
            isRecording = true;
            recordTimer = 0;
            // The same sound plays with 2.0f on start and 0.5f on stop as the second argument to
            // method_4758.
            if (cfg.playSoundOnStart) client.method_1483().method_4873(class_1109.method_4758(class_3417.field_14622.comp_349(), 2.0f));
            if (cfg.actionbarNotification) client.field_1705.method_1758(class_2561.method_43470("⏺ Flashback Started!").method_27692(class_124.field_1061), false);

        } else if (command.equals("flashback finish")) {
            if (!isRecording) return;
            isRecording = false;
            if (cfg.playSoundOnStop) client.method_1483().method_4873(class_1109.method_4758(class_3417.field_14622.comp_349(), 0.5f));
            if (cfg.actionbarNotification) client.field_1705.method_1758(class_2561.method_43470("⏹ Flashback Saved!").method_27692(class_124.field_1060), false);
        }

        if (cfg.disableToasts || cfg.disableChatMessages) suppressTicks = 5;
        // Sent as a command through the player's connection, without a leading slash; with no
        // player, the local state still changes but nothing is sent.
        if (client.field_1724 != null) client.field_1724.field_3944.method_45730(command);
    }
}
