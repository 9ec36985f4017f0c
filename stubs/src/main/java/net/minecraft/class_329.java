// Stand-in for Minecraft's InGameHud (class_329): the chat HUD and the actionbar, which is printed with its colour.
package net.minecraft;

public class class_329 {
    private final class_338 chat = new class_338();

    public class_338 method_1743() { return chat; }
    public void method_1758(class_2561 message, boolean tinted) { System.out.println("actionbar: " + message); }
}
