// Stand-in for Minecraft's MutableText (class_5250): a literal text and its colour.
package net.minecraft;

public class class_5250 implements class_2561 {
    private final String text;
    private class_124 colour;

    public class_5250(String text) { this.text = text; }
    public class_5250 method_27692(class_124 formatting) { colour = formatting; return this; }
    public String method_10851() { return text; }
    @Override public String toString() { return colour == null ? text : text + " (" + colour.label + ")"; }
}
