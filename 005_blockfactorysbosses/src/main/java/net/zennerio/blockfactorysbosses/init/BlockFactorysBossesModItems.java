package net.zennerio.blockfactorysbosses.init;

import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ShieldItem;
import net.minecraft.world.level.block.Block;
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

public class BlockFactorysBossesModItems {
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems(BlockFactorysBossesMod.MODID);
	public static final DeferredItem<Item> ANCIENT_IRON_INGOT = REGISTRY.register("ancient_iron_ingot", AncientIronIngotItem::new);
	public static final DeferredItem<Item> ANCIENT_IRON_NUGGET = REGISTRY.register("ancient_iron_nugget", AncientIronNuggetItem::new);
	public static final DeferredItem<Item> DAGGER = REGISTRY.register("dagger", DaggerItem::new);
	public static final DeferredItem<Item> WARRIOR_SWORD = REGISTRY.register("warrior_sword", WarriorSwordItem::new);
	public static final DeferredItem<Item> FROZEN_FIST = REGISTRY.register("frozen_fist", FrozenFistItem::new);
	public static final DeferredItem<Item> SANDWORM_DART = REGISTRY.register("sandworm_dart", SandwormDartItem::new);
	public static final DeferredItem<Item> DRAGON_GUARD_SHIELD = REGISTRY.register("dragon_guard_shield", DragonGuardShieldItem::new);
	public static final DeferredItem<Item> ENHANCED_SHIELD = REGISTRY.register("enhanced_shield", () -> new ShieldItem(new Item.Properties()));
	public static final DeferredItem<Item> DRAGON_BONE = REGISTRY.register("dragon_bone", () -> new Item(new Item.Properties()));
	public static final DeferredItem<Item> DRAGON_BONES_CHESTPLATE = REGISTRY.register("dragon_bones_chestplate", () -> new Item(new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> DRAGON_BONES_LEGGINGS = REGISTRY.register("dragon_bones_leggings", () -> new Item(new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> DRAGON_BONES_BOOTS = REGISTRY.register("dragon_bones_boots", () -> new Item(new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> KNIGHT_HELMET = REGISTRY.register("knight_helmet", () -> new Item(new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> KNIGHT_CHESTPLATE = REGISTRY.register("knight_chestplate", () -> new Item(new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> KNIGHT_LEGGINGS = REGISTRY.register("knight_leggings", () -> new Item(new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> KNIGHT_BOOTS = REGISTRY.register("knight_boots", () -> new Item(new Item.Properties().stacksTo(1)));
	public static final DeferredItem<Item> DRAGON_SKULL = block(BlockFactorysBossesModBlocks.DRAGON_SKULL);
	public static final DeferredItem<Item> TALL_VASE = block(BlockFactorysBossesModBlocks.TALL_VASE);
	public static final DeferredItem<Item> CORPSE = block(BlockFactorysBossesModBlocks.CORPSE);
	public static final DeferredItem<Item> TALL_CANDLE = block(BlockFactorysBossesModBlocks.TALL_CANDLE);
	public static final DeferredItem<Item> PRISON_DOOR = block(BlockFactorysBossesModBlocks.PRISON_DOOR);

	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
