// Stand-in for Minecraft's AbstractClientPlayerEntity (class_742): a player as the client sees it, by name.
package net.minecraft;

public class class_742 extends class_1657 {
    public String name;
}
