// Stand-in for Minecraft's ClientWorld (class_638): its players, its dimension and its clock in ticks.
package net.minecraft;

import java.util.ArrayList;
import java.util.List;

public class class_638 extends class_1937 {
    public final List<class_742> players = new ArrayList<>();
    public class_2960 dimension = field_25179;
    public long time;

    public class_1297 method_8469(int id) { return players.stream().filter(p -> p.method_5628() == id).findFirst().orElse(null); }
    public long method_75260() { return time; }
    public List<class_742> method_18456() { return players; }
    public class_2960 method_27983() { return dimension; }
}
