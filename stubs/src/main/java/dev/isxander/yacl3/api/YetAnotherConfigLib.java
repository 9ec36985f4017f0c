// Stand-in for YACL's YetAnotherConfigLib and its builder: a config screen that lists the categories, groups and
// options; clicking an option toggles its pending value, "Save Changes" applies them and saves, "Done" closes it.
package dev.isxander.yacl3.api;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.class_437;

public class YetAnotherConfigLib {
    private class_2561 title;
    private final List<ConfigCategory> categories = new ArrayList<>();
    private Runnable saveFunction;

    public static YetAnotherConfigLib createBuilder() { return new YetAnotherConfigLib(); }
    public YetAnotherConfigLib title(class_2561 title) { this.title = title; return this; }
    public YetAnotherConfigLib category(ConfigCategory category) { categories.add(category); return this; }
    public YetAnotherConfigLib save(Runnable saveFunction) { this.saveFunction = saveFunction; return this; }
    /**
     * The builder and the built object are one instance here, unlike YACL's separate Builder type.
     */
    public YetAnotherConfigLib build() { return this; }

    private List<Option<?>> options() {
        return categories.stream().flatMap(c -> c.groups.stream()).flatMap(g -> g.options.stream()).toList();
    }

    public class_437 generateScreen(class_437 parent) {
        options().forEach(Option::reset);
        return new class_437(title) {
            @Override public List<String> lines() {
                List<String> lines = new ArrayList<>();
                for (ConfigCategory category : categories) {
                    lines.add("[" + category.name.method_10851() + "]");
                    for (OptionGroup group : category.groups) {
                        lines.add("  " + group.name.method_10851());
                        group.options.forEach(option -> lines.add("    " + option.name.method_10851() + ": " + option.formatted()));
                    }
                }
                lines.add("buttons: Save Changes, Done");
                return lines;
            }

            @Override public void click(String label) {
                if (label.equals("Done")) class_310.method_1551().method_1507(parent);
                else if (label.equals("Save Changes")) { options().forEach(Option::apply); saveFunction.run(); }
                else options().stream().filter(option -> option.name.method_10851().equals(label)).forEach(Option::toggle);
            }
        };
    }
}
