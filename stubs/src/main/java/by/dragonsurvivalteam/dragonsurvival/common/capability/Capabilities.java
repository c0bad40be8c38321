// Stand-in for the Dragon Survival mod's Capabilities: the dragon state of a player, given while the Dragon Survival mod is loaded.
package by.dragonsurvivalteam.dragonsurvival.common.capability;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.EntityCapability;

public class Capabilities {
	public static final EntityCapability<DragonStateHandler, Void> DRAGON_CAPABILITY = EntityCapability.createVoid(ResourceLocation.fromNamespaceAndPath("dragonsurvival", "dragon_capability"), DragonStateHandler.class);

	static {
		DRAGON_CAPABILITY.registerProvider((entity, context) -> ModList.get().isLoaded("dragonsurvival") && entity instanceof Player ? new DragonStateHandler(entity) : null);
	}
}
