// Stand-in for Minecraft's World (class_1937): the dimension keys, flattened to identifiers.
package net.minecraft;

public class class_1937 {
    public static final class_2960 field_25179 = class_2960.method_60655("minecraft", "overworld");
    public static final class_2960 field_25180 = class_2960.method_60655("minecraft", "the_nether");
}
