// Stand-in for Minecraft's Screen (class_437): a title, the lines it shows, and clicks on its labels.
package net.minecraft;

import java.util.List;

public class class_437 {
    public final class_2561 field_22785;

    public class_437(class_2561 title) { field_22785 = title; }
    public List<String> lines() { return List.of(); }
    public void click(String label) {}
}
