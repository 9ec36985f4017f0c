/*
 * Builds a YetAnotherConfigLib screen that edits the shared FlashbackrecordConfig.INSTANCE in
 * place. Every option is an ON/OFF toggle from buildToggle, whose getter and setter lambdas read
 * and write one config field directly, so the tick handler sees a change once the screen applies
 * it. The four tabs group UI feedback, combat triggers, the Nether trigger and stop rules, and the
 * screen's save action calls FlashbackrecordConfig.save to store them.
 */
package games.flashbackrecord.client;

import dev.isxander.yacl3.api.ConfigCategory;
import dev.isxander.yacl3.api.Option;
import dev.isxander.yacl3.api.OptionDescription;
import dev.isxander.yacl3.api.OptionGroup;
import dev.isxander.yacl3.api.YetAnotherConfigLib;
import dev.isxander.yacl3.api.controller.BooleanControllerBuilder;

import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.class_2561;
import net.minecraft.class_437;

/**
 * Holds only static members; create is the entry point, called when the config key is pressed with
 * the current screen as parent.
 */
public class FlashbackrecordConfigScreen {

    // Helper to make formatting ON/OFF instead of true/false
    private static Option<Boolean> buildToggle(String name, String desc, Supplier<Boolean> getter, Consumer<Boolean> setter) {
        // binding(false, ...) makes false the default for every toggle, so resetting an option
        // writes false through its setter. For "Show Recording Toasts" that default turns
        // disableToasts on, because the setter stores the negated value. coloured(true) colours
        // the ON/OFF label.
        return Option.<Boolean>createBuilder()
                .name(class_2561.method_43470(name))
                .description(OptionDescription.of(class_2561.method_43470(desc)))
                .binding(false, getter, setter)
                .controller(opt -> BooleanControllerBuilder.create(opt)
                        .valueFormatter(val -> class_2561.method_43470(val ? "ON" : "OFF"))
                        .coloured(true))
                .build();
    }

    /**
     * cfg is read once, so every lambda captures that instance, and edits land in whatever
     * FlashbackrecordConfig.INSTANCE held when the screen was built.
     */
    public static class_437 create(class_437 parent) {
        FlashbackrecordConfig cfg = FlashbackrecordConfig.INSTANCE;

        // The toasts and chat options negate their fields so the screen asks whether to show while
        // the config stores whether to disable: ON means disableToasts is false.
        // generateScreen(parent) returns a screen that goes back to parent when closed.
        return YetAnotherConfigLib.createBuilder()
                .title(class_2561.method_43470("Flashback Mega-Config"))

                // TAB 1: UI & NOTIFICATIONS
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("UI & Notifications"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Visuals"))
                                .option(buildToggle("Show Recording Toasts", "Show mod toasts in the corner.", () -> !cfg.disableToasts, val -> cfg.disableToasts = !val))
                                .option(buildToggle("Show Chat Feedback", "Show mod chat messages.", () -> !cfg.disableChatMessages, val -> cfg.disableChatMessages = !val))
                                .option(buildToggle("Actionbar Notifications", "Shows red/green status above hotbar.", () -> cfg.actionbarNotification, val -> cfg.actionbarNotification = val))
                                .build())
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Audio & Controls"))
                                .option(buildToggle("Play Sound on Start", "Plays a ding when recording starts.", () -> cfg.playSoundOnStart, val -> cfg.playSoundOnStart = val))
                                .option(buildToggle("Play Sound on Stop", "Plays a ding when recording stops.", () -> cfg.playSoundOnStop, val -> cfg.playSoundOnStop = val))
                                .option(buildToggle("Prevent Manual Stop", "Disables V key accidental stops.", () -> cfg.preventManualStop, val -> cfg.preventManualStop = val))
                                .build())
                        .build())

                // TAB 2: AUTO-RECORD (COMBAT)
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Combat Triggers"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("PVP & Health"))
                                .option(buildToggle("Auto-Record on PVP Attack", "Starts if player hits you. Stops on death.", () -> cfg.autoRecordOnAttack, val -> cfg.autoRecordOnAttack = val))
                                .option(buildToggle("Auto-Record on Player Spotted", "Starts if player is in distance.", () -> cfg.autoRecordOnPlayerSpotted, val -> cfg.autoRecordOnPlayerSpotted = val))
                                .option(buildToggle("Auto-Record on Low Health", "Starts below 3 hearts.", () -> cfg.autoRecordOnLowHealth, val -> cfg.autoRecordOnLowHealth = val))
                                .option(buildToggle("Auto-Record on Death", "Starts moment you die.", () -> cfg.autoRecordOnDeathAny, val -> cfg.autoRecordOnDeathAny = val))
                                .build())
                        .build())

                // TAB 3: AUTO-RECORD (ENVIRONMENT)
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Exploration Triggers"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Movement & World"))
                                .option(buildToggle("Auto-Record entering Nether", "Starts when dimension traveling.", () -> cfg.autoRecordOnEnterNether, val -> cfg.autoRecordOnEnterNether = val))
                                .build())
                        .build())

                // TAB 4: AUTO-STOP
                .category(ConfigCategory.createBuilder()
                        .name(class_2561.method_43470("Auto-Stop Rules"))
                        .group(OptionGroup.createBuilder()
                                .name(class_2561.method_43470("Stop Conditions"))
                                .option(buildToggle("Stop on Death", "Saves replay when you die.", () -> cfg.autoStopOnDeath, val -> cfg.autoStopOnDeath = val))
                                .option(buildToggle("Stop on Inventory Close", "Saves replay when closing menu.", () -> cfg.autoStopOnInventoryClose, val -> cfg.autoStopOnInventoryClose = val))
                                .option(buildToggle("Stop on Pause Menu", "Saves replay when hitting ESC.", () -> cfg.autoStopOnPause, val -> cfg.autoStopOnPause = val))
                                .option(buildToggle("Max Length 5 Mins", "Auto-saves after 5 minutes.", () -> cfg.autoStopAfter5Mins, val -> cfg.autoStopAfter5Mins = val))
                                .build())
                        .build())

                .save(FlashbackrecordConfig::save)
                .build()
                .generateScreen(parent);
    }
}
