// Stand-in for YACL's OptionDescription: the stand-in screen does not show descriptions.
package dev.isxander.yacl3.api;

import net.minecraft.class_2561;

public class OptionDescription {
    public static OptionDescription of(class_2561... text) { return new OptionDescription(); }
}
