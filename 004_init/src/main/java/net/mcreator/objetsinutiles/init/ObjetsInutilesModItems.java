/*
 * Creates the item registry for the "objets_inutiles" namespace and queues the mod's food and bow
 * items, plus one BlockItem for each block in ObjetsInutilesModBlocks. Plain items are registered
 * straight from constructor references. Block items go through the block helper, which takes the
 * item name from the block's own id. Every field is a lazy DeferredItem handle, so get() on one
 * works only after item registration has run.
 */
package net.mcreator.objetsinutiles.init;

import net.mcreator.objetsinutiles.item.DiamondBowItem;
import net.mcreator.objetsinutiles.item.GoldenBowItem;
import net.mcreator.objetsinutiles.item.IronBowItem;
import net.mcreator.objetsinutiles.item.LongBowItem;
import net.mcreator.objetsinutiles.item.NetheriteBowItem;
import net.mcreator.objetsinutiles.item.OeufAuPlatItem;
import net.mcreator.objetsinutiles.item.OeufDeDragonAuPlatItem;
import net.mcreator.objetsinutiles.item.TabletteDeChocolat3Item;
import net.mcreator.objetsinutiles.item.TabletteDeChocolat4Item;
import net.mcreator.objetsinutiles.item.TabletteDeChocolatEntameeItem;
import net.mcreator.objetsinutiles.item.TabletteDeChocolatItem;
import net.minecraft.world.item.BlockItem;
import net.minecraft.world.item.Item;
import net.minecraft.world.level.block.Block;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredItem;
import net.neoforged.neoforge.registries.DeferredRegister;

public class ObjetsInutilesModItems {
	/**
	 * This must stay above every field that calls block(), because static fields start in source
	 * order and block() reads REGISTRY. If it were declared lower, those calls would find it still
	 * null.
	 */
	public static final DeferredRegister.Items REGISTRY = DeferredRegister.createItems("objets_inutiles");
	public static final DeferredItem<Item> TABLETTE_DE_CHOCOLAT = REGISTRY.register("tablette_de_chocolat", TabletteDeChocolatItem::new);
	/**
	 * Loading ObjetsInutilesModBlocks.CACTUS_SEC here also starts that class, so its block
	 * registry exists before this item is queued.
	 */
	public static final DeferredItem<Item> CACTUS_SEC = block(ObjetsInutilesModBlocks.CACTUS_SEC);
	public static final DeferredItem<Item> TABLETTE_DE_CHOCOLAT_ENTAMEE = REGISTRY.register("tablette_de_chocolat_entamee", TabletteDeChocolatEntameeItem::new);
	public static final DeferredItem<Item> TABLETTE_DE_CHOCOLAT_3 = REGISTRY.register("tablette_de_chocolat_3", TabletteDeChocolat3Item::new);
	public static final DeferredItem<Item> TABLETTE_DE_CHOCOLAT_4 = REGISTRY.register("tablette_de_chocolat_4", TabletteDeChocolat4Item::new);
	public static final DeferredItem<Item> FLETCHING_WORKBENCH = block(ObjetsInutilesModBlocks.FLETCHING_WORKBENCH);
	public static final DeferredItem<Item> DIAMOND_BOW = REGISTRY.register("diamond_bow", DiamondBowItem::new);
	public static final DeferredItem<Item> NETHERITE_BOW = REGISTRY.register("netherite_bow", NetheriteBowItem::new);
	public static final DeferredItem<Item> GOLDEN_BOW = REGISTRY.register("golden_bow", GoldenBowItem::new);
	public static final DeferredItem<Item> IRON_BOW = REGISTRY.register("iron_bow", IronBowItem::new);
	public static final DeferredItem<Item> LONG_BOW = REGISTRY.register("long_bow", LongBowItem::new);
	public static final DeferredItem<Item> OEUF_AU_PLAT = REGISTRY.register("oeuf_au_plat", OeufAuPlatItem::new);
	public static final DeferredItem<Item> OEUF_DE_DRAGON_AU_PLAT = REGISTRY.register("oeuf_de_dragon_au_plat", OeufDeDragonAuPlatItem::new);

	/**
	 * Builds the item name from the path of the block id. For example,
	 * "objets_inutiles:cactus_sec" becomes "cactus_sec", so each block and its item share a name.
	 */
	private static DeferredItem<Item> block(DeferredHolder<Block, Block> block) {
		// block.get() runs inside the supplier, not at once, because the block has no value until
		// block registration has run. NeoForge finishes that before it registers items.
		return REGISTRY.register(block.getId().getPath(), () -> new BlockItem(block.get(), new Item.Properties()));
	}
}
