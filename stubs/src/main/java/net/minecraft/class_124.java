// Stand-in for Minecraft's Formatting (class_124): the two colours the mod uses.
package net.minecraft;

public enum class_124 {
    field_1061("red"), field_1060("green");

    public final String label;
    class_124(String label) { this.label = label; }
}
