// Stand-in for YACL's BooleanControllerBuilder: formats a toggle, green when on and red when off if coloured.
package dev.isxander.yacl3.api.controller;

import dev.isxander.yacl3.api.Option;
import java.util.function.Function;
import net.minecraft.class_124;
import net.minecraft.class_2561;
import net.minecraft.class_5250;

public class BooleanControllerBuilder implements ControllerBuilder<Boolean> {
    /**
     * The default prints true or false; YACL's default shows its translated True or False.
     */
    private Function<Boolean, class_2561> formatter = value -> class_2561.method_43470(value.toString());
    private boolean coloured;

    public static BooleanControllerBuilder create(Option<Boolean> option) { return new BooleanControllerBuilder(); }
    public BooleanControllerBuilder valueFormatter(Function<Boolean, class_2561> formatter) { this.formatter = formatter; return this; }
    public BooleanControllerBuilder coloured(boolean coloured) { this.coloured = coloured; return this; }

    public class_2561 format(Boolean value) {
        class_2561 text = formatter.apply(value);
        return coloured && text instanceof class_5250 mutable ? mutable.method_27692(value ? class_124.field_1060 : class_124.field_1061) : text;
    }
}
