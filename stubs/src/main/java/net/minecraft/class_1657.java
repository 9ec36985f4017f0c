// Stand-in for Minecraft's PlayerEntity (class_1657), flattened with LivingEntity: health, death and spectator mode.
package net.minecraft;

public class class_1657 extends class_1297 {
    public float health = 20;
    public boolean spectator;

    public boolean method_7325() { return spectator; }
    public boolean method_29504() { return health <= 0; }
    public float method_6032() { return health; }
}
