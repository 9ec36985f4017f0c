// Stand-in for Minecraft's SoundManager (class_1144): prints each sound played, with its pitch.
package net.minecraft;

public class class_1144 {
    public void method_4873(class_1109 sound) { System.out.println("sound: " + sound.sound().name() + " pitch " + sound.pitch()); }
}
