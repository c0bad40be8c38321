/*
 * Declares a dodge-roll key, bound by default to left Alt in the misc category, and registers it
 * with the client so it appears in the controls screen.
 */
package net.zennerio.blockfactorysbosses.init;

import com.mojang.blaze3d.platform.InputConstants;

import net.minecraft.client.KeyMapping;
import net.minecraft.client.Minecraft;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.RegisterKeyMappingsEvent;
import net.neoforged.neoforge.network.PacketDistributor;
import net.zennerio.blockfactorysbosses.network.DodgeRollMessage;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class BlockFactorysBossesModKeyMappings {
	public static final KeyMapping DODGE_ROLL = new KeyMapping("key.block_factorys_bosses.dodge_roll", InputConstants.KEY_LALT, "key.categories.misc") {
		private boolean isDownOld = false;

		@Override
		public void setDown(boolean isDown) {
			super.setDown(isDown);
			// isDownOld holds the previous state, so only the change from up to down acts, and a
			// held key fires once. The press is sent to the server and also run at once for the
			// local player.
			if (isDownOld != isDown && isDown) {
				PacketDistributor.sendToServer(new DodgeRollMessage());
				DodgeRollMessage.pressAction(Minecraft.getInstance().player);
			}
			isDownOld = isDown;
		}
	};

	@SubscribeEvent
	public static void registerKeyMappings(RegisterKeyMappingsEvent event) {
		event.register(DODGE_ROLL);
	}
}
