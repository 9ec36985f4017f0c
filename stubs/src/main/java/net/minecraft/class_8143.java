// Stand-in for Minecraft's EntityDamageS2CPacket (class_8143): who was hurt, and by whom.
package net.minecraft;

public record class_8143(int comp_1267, int comp_1269) {}
