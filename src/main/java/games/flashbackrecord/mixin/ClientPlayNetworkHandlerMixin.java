/*
 * Watches damage packets after the client has handled them. When another player hurts the local
 * player and auto-recording is enabled, it stores the world time and starts a recording through a
 * client command if none is running.
 */
package games.flashbackrecord.mixin;

import games.flashbackrecord.client.FlashbackrecordClient;
import games.flashbackrecord.client.FlashbackrecordConfig;

import net.minecraft.class_1297;
import net.minecraft.class_1657;
import net.minecraft.class_310;
import net.minecraft.class_634;
import net.minecraft.class_8143;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_634.class)
public class ClientPlayNetworkHandlerMixin {

    @Inject(method = "method_49034", at = @At("TAIL"))
    public void onEntityDamageListener(class_8143 packet, CallbackInfo ci) {
        class_310 client = class_310.method_1551();

        // Without a loaded world and player the lookups below have nothing to query, so the packet
        // is ignored.
        if (client.field_1687 == null || client.field_1724 == null) return;

        if (packet.comp_1267() == client.field_1724.method_5628()) {
            // A null result fails the instanceof test, so an unknown source is ignored.
            class_1297 attacker = client.field_1687.method_8469(packet.comp_1269());

            // Another player damaged the local player: remember when and start recording
            if (attacker instanceof class_1657 && attacker != client.field_1724) {
                // With the option off, lastPlayerAttackTime is left unchanged.
                if (FlashbackrecordConfig.INSTANCE.autoRecordOnAttack) {
                    FlashbackrecordClient.lastPlayerAttackTime = client.field_1687.method_75260();

                    if (!FlashbackrecordClient.isRecording) {
                        FlashbackrecordClient.forceCommand(client, "flashback start");
                    }
                }
            }
        }
    }
}
