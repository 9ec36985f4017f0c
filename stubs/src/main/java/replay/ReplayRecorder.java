// Stand-in for the replay recorder mod: its client command "flashback start|finish", answered with a chat line.
package replay;

import net.minecraft.class_2561;
import net.minecraft.class_310;

public class ReplayRecorder {
    public static boolean recording;

    public static void onCommand(String command) {
        String answer = switch (command) {
            case "flashback start" -> recording ? "Already recording" : "Recording started";
            case "flashback finish" -> recording ? "Replay saved" : "Not recording";
            default -> null;
        };
        if (answer == null) return;
        recording = command.equals("flashback start");
        class_310.method_1551().field_1705.method_1743().method_1812(class_2561.method_43470("[Flashback] " + answer));
    }
}
