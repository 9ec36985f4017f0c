// Stand-in for Minecraft's Entity (class_1297): an id, a UUID, an age in ticks and a place on one axis.
package net.minecraft;

import java.util.UUID;

public class class_1297 {
    private static int nextId = 1;
    private final int id = nextId++;
    private final UUID uuid = UUID.randomUUID();
    public int field_6012;
    public double x;

    public int method_5628() { return id; }
    public UUID method_5667() { return uuid; }
    public double method_5858(class_1297 other) { return (x - other.x) * (x - other.x); }
}
