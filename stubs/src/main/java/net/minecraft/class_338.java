// Stand-in for Minecraft's ChatHud (class_338): prints each chat line it is given.
package net.minecraft;

public class class_338 {
    public void method_1812(class_2561 message) { System.out.println("chat: " + message.method_10851()); }
}
