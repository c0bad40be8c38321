/*
 * Declares two player attributes in a deferred register under the mod's namespace. When the mod
 * bus fires the attribute modification event, both are attached to the player entity type. The
 * holders resolve to real attributes only after REGISTRY has created its entries.
 */
package net.zennerio.blockfactorysbosses.init;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.ai.attributes.Attribute;
import net.minecraft.world.entity.ai.attributes.RangedAttribute;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeModificationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class BlockFactorysBossesModAttributes {
	public static final DeferredRegister<Attribute> REGISTRY = DeferredRegister.create(BuiltInRegistries.ATTRIBUTE, "block_factorys_bosses");
	/**
	 * Default 0, range 0 to 100. RangedAttribute clamps values into this range, so 150 becomes
	 * 100. Being syncable, the value is also sent to clients.
	 */
	public static final DeferredHolder<Attribute, Attribute> ROLL_ANIMTIME = REGISTRY.register("roll_animtime", () -> new RangedAttribute("attribute.block_factorys_bosses.roll_animtime", 0, 0, 100).setSyncable(true));
	/**
	 * Default 0.5, range 0 to 5, and syncable like the attribute above.
	 */
	public static final DeferredHolder<Attribute, Attribute> MOVEMENT_RECOVERY = REGISTRY.register("movement_recovery", () -> new RangedAttribute("attribute.block_factorys_bosses.movement_recovery", 0.5, 0, 5).setSyncable(true));

	@SubscribeEvent
	public static void addAttributes(EntityAttributeModificationEvent event) {
		// Added without an explicit value, so players start at the attribute's default.
		event.add(EntityType.PLAYER, ROLL_ANIMTIME);
		event.add(EntityType.PLAYER, MOVEMENT_RECOVERY);
	}
}
