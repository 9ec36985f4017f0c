// Stand-in for Minecraft's ClientPlayNetworkHandler (class_634): receives the entity-damage packet, sends commands.
package net.minecraft;

import replay.ReplayRecorder;

public class class_634 {
    public void method_49034(class_8143 packet) {}

    public void method_45730(String command) {
        System.out.println("command: /" + command);
        ReplayRecorder.onCommand(command);
    }
}
