// Stand-in for YACL's ConfigCategory, its own builder: a named tab of option groups.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;

public class ConfigCategory {
    class_2561 name;
    final List<OptionGroup> groups = new ArrayList<>();

    public static ConfigCategory createBuilder() { return new ConfigCategory(); }
    public ConfigCategory name(class_2561 name) { this.name = name; return this; }
    public ConfigCategory group(OptionGroup group) { groups.add(group); return this; }
    public ConfigCategory build() { return this; }
}
