/*
 * Cancels the hooked method at its entry whenever the client's shared suppressTicks counter is
 * positive, so none of its body runs; this class only reads the counter.
 */
package games.flashbackrecord.mixin;

import games.flashbackrecord.client.FlashbackrecordClient;

import net.minecraft.class_338;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfo;

@Mixin(class_338.class)
public class ChatHudMixin {
    // Drops incoming chat messages while suppression is active
    @Inject(method = "method_1812", at = @At("HEAD"), cancellable = true)
    public void onAddMessage(CallbackInfo ci) {
        // Zero or negative values let the call proceed.
        if (FlashbackrecordClient.suppressTicks > 0) {
            ci.cancel();
        }
    }
}
