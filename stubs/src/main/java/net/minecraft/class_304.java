// Stand-in for Minecraft's KeyBinding (class_304) and its Category (class_11900): counts presses until they are read.
package net.minecraft;

public class class_304 {
    public final String name;
    public final int code;
    public final class_11900 category;
    private int presses;

    public class_304(String name, class_3675.class_307 type, int code, class_11900 category) { this.name = name; this.code = code; this.category = category; }
    public boolean method_1436() { if (presses == 0) return false; presses--; return true; }
    public void press() { presses++; }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) { return new class_11900(id); }
    }
}
