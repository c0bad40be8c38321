// Stand-in for the Curios mod's CuriosCapability: the curio inventory of a living entity, given while the Curios mod is loaded.
package top.theillusivec4.curios.api;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.capabilities.EntityCapability;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.common.CuriosInventory;

public class CuriosCapability {
	public static final EntityCapability<ICuriosItemHandler, Void> INVENTORY = EntityCapability.createVoid(ResourceLocation.fromNamespaceAndPath("curios", "inventory"), ICuriosItemHandler.class);

	static {
		INVENTORY.registerProvider((entity, context) -> ModList.get().isLoaded("curios") && entity instanceof LivingEntity living ? CuriosInventory.of(living) : null);
	}
}
