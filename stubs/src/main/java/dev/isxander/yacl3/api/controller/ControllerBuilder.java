// Stand-in for YACL's ControllerBuilder: turns an option's value into the text the screen shows.
package dev.isxander.yacl3.api.controller;

import net.minecraft.class_2561;

public interface ControllerBuilder<T> {
    class_2561 format(T value);
}
