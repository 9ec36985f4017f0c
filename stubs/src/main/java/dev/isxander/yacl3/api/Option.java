// Stand-in for YACL's Option, its own builder: a value bound to a getter and a setter, with a pending value the
// screen edits; the stand-in's options are all toggles.
package dev.isxander.yacl3.api;

import dev.isxander.yacl3.api.controller.ControllerBuilder;
import java.util.function.Consumer;
import java.util.function.Function;
import java.util.function.Supplier;
import net.minecraft.class_2561;

public class Option<T> {
    class_2561 name;
    private Supplier<T> getter;
    private Consumer<T> setter;
    private Function<Option<T>, ControllerBuilder<T>> controller;
    private T pending;

    public static <T> Option<T> createBuilder() { return new Option<>(); }
    public Option<T> name(class_2561 name) { this.name = name; return this; }
    public Option<T> description(OptionDescription description) { return this; }
    public Option<T> binding(T defaultValue, Supplier<T> getter, Consumer<T> setter) { this.getter = getter; this.setter = setter; return this; }
    public Option<T> controller(Function<Option<T>, ControllerBuilder<T>> controller) { this.controller = controller; return this; }
    public Option<T> build() { return this; }

    void reset() { pending = getter.get(); }
    void apply() { setter.accept(pending); }
    @SuppressWarnings("unchecked") void toggle() { pending = (T) (Boolean) !(Boolean) pending; }
    class_2561 formatted() { return controller.apply(this).format(pending); }
}
