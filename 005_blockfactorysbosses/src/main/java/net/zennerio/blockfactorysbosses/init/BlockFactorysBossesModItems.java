/*
 * Registers the mod's items in a deferred item register: materials, weapons and shields, two
 * armour sets sharing one bare material, an icon item for advancements, and one BlockItem for each
 * block in BlockFactorysBossesModBlocks. The block helper makes the block items, reusing each
 * block's id and resolving the block only when the item is built. A nested client-only handler
 * attaches an icon_index property to the icon item so its model can switch pictures.
 */
package net.zennerio.blockfactorysbosses.init;

import java.util.List;
import java.util.Map;

import net.minecraft.client.renderer.item.ItemProperties;
import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.world.item.ArmorItem;
import net.minecraft.world.item.ArmorMaterial;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.item.crafting.Ingredient;
import net.minecraft.world.level.block.Block;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zennerio.blockfactorysbosses.BlockFactorysBossesMod;
import net.zennerio.blockfactorysbosses.item.AncientIronIngotItem;
import net.zennerio.blockfactorysbosses.item.AncientIronNuggetItem;
import net.zennerio.blockfactorysbosses.item.DaggerItem;
import net.zennerio.blockfactorysbosses.item.DragonGuardShieldItem;
import net.zennerio.blockfactorysbosses.item.FrozenFistItem;
import net.zennerio.blockfactorysbosses.item.SandwormDartItem;
import net.zennerio.blockfactorysbosses.item.WarriorSwordItem;
import net.zennerio.blockfactorysbosses.procedures.AchievementIconsPropertyValueProviderProcedure;

public class BlockFactorysBossesModItems {
	/**
	 * Every field below goes through this register, so each item's id is modid:name and no item
	 * exists until the register runs.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems(BlockFactorysBossesMod.MODID);
	// The armour's own protection is in no file: the pieces give only the modifiers of AttributesModifier.
	private static final Holder<ArmorMaterial> ARMOR = Holder.direct(new ArmorMaterial(Map.of(), 0, SoundEvents.ARMOR_EQUIP_GENERIC, () -> Ingredient.EMPTY, List.of(), 0, 0));
	public static final DeferredItem<Item> ANCIENT_IRON_INGOT = REGISTRY.register("ancient_iron_ingot", AncientIronIngotItem::new);
	public static final DeferredItem<Item> ANCIENT_IRON_NUGGET = REGISTRY.register("ancient_iron_nugget", AncientIronNuggetItem::new);
	public static final DeferredItem<Item> DAGGER = REGISTRY.register("dagger", DaggerItem::new);
	public static final DeferredItem<Item> WARRIOR_SWORD = REGISTRY.register("warrior_sword", WarriorSwordItem::new);
	public static final DeferredItem<Item> FROZEN_FIST = REGISTRY.register("frozen_fist", FrozenFistItem::new);
	public static final DeferredItem<Item> SANDWORM_DART = REGISTRY.register("sandworm_dart", SandwormDartItem::new);
	public static final DeferredItem<Item> DRAGON_GUARD_SHIELD = REGISTRY.register("dragon_guard_shield", DragonGuardShieldItem::new);
	public static final DeferredItem<Item> ENHANCED_SHIELD = REGISTRY.register("enhanced_shield", () -> new ShieldItem(new Item.Properties()));
	public static final DeferredItem<Item> DRAGON_BONE = REGISTRY.register("dragon_bone", () -> new Item(new Item.Properties()));
	/**
	 * Each armour piece stacks to one. The dragon-bone set has no helmet, while the knight set
	 * fills all four slots.
	 */
	public static final DeferredItem<Item> DRAGON_BONES_CHESTPLATE = REGISTRY.register("dragon_bones_chestplate", () -> new ArmorItem(ARMOR, ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> DRAGON_BONES_LEGGINGS = REGISTRY.register("dragon_bones_leggings", () -> new ArmorItem(ARMOR, ArmorItem.Type.LEGGINGS, new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> DRAGON_BONES_BOOTS = REGISTRY.register("dragon_bones_boots", () -> new ArmorItem(ARMOR, ArmorItem.Type.BOOTS, new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> KNIGHT_HELMET = REGISTRY.register("knight_helmet", () -> new ArmorItem(ARMOR, ArmorItem.Type.HELMET, new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> KNIGHT_CHESTPLATE = REGISTRY.register("knight_chestplate", () -> new ArmorItem(ARMOR, ArmorItem.Type.CHESTPLATE, new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> KNIGHT_LEGGINGS = REGISTRY.register("knight_leggings", () -> new ArmorItem(ARMOR, ArmorItem.Type.LEGGINGS, new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> KNIGHT_BOOTS = REGISTRY.register("knight_boots", () -> new ArmorItem(ARMOR, ArmorItem.Type.BOOTS, new Item.Properties().stacksTo(1)));
	/**
	 * A plain item with no behaviour of its own; the icon_index property that the client handler
	 * attaches chooses what it looks like.
	 */
	public static final DeferredItem<Item> ACHIEVEMENT_ICONS = REGISTRY.register("achievement_icons", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> DRAGON_SKULL = block(BlockFactorysBossesModBlocks.DRAGON_SKULL);
	public static final DeferredItem<Item> TALL_VASE = block(BlockFactorysBossesModBlocks.TALL_VASE);
	public static final DeferredItem<Item> CORPSE = block(BlockFactorysBossesModBlocks.CORPSE);
	public static final DeferredItem<Item> TALL_CANDLE = block(BlockFactorysBossesModBlocks.TALL_CANDLE);
	public static final DeferredItem<Item> PRISON_DOOR = block(BlockFactorysBossesModBlocks.PRISON_DOOR);

	/**
	 * getId() is known as soon as the block is declared, so the item can be named before the block
	 * exists. For example, the corpse block gives an item also named corpse in the same namespace.
	 * block.get() sits inside the supplier because blocks are registered before items, and only
	 * then does the holder resolve.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}

	/** The achievement icon shows the icon its stack's icon_index names (0, 1, 2: one per advancement). */
	@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
	public static class ItemsClientSideHandler {
		/**
		 * ItemProperties.register writes to a shared map that is not thread-safe, and client setup
		 * handlers can run in parallel, so enqueueWork runs the call on the main thread.
		 */
		@SubscribeEvent
		public static void clientLoad(FMLClientSetupEvent event) {
			// The provider ignores the world, the entity and the last argument. It returns the
			// procedure's result cast to float, and the item model's overrides compare that value
			// against their icon_index thresholds.
			event.enqueueWork(() -> ItemProperties.register(ACHIEVEMENT_ICONS.get(), ResourceLocation.fromNamespaceAndPath(BlockFactorysBossesMod.MODID, "icon_index"),
					(itemStackToRender, clientWorld, entity, itemEntityId) -> (float) AchievementIconsPropertyValueProviderProcedure.execute(itemStackToRender)));
		}
	}
}
