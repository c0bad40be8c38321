/*
 * Integration checks for the objets_inutiles mod, run on the server from ModLoader. They cover
 * registration at namespaced ids, the exact mod entries in each creative tab, and the workbench
 * opening its menu on both server and client with the clicked position. They also check that the
 * six foods and five bows behave like vanilla food and bows. Each test instance builds its own
 * ServerLevel and adds a fresh player to it.
 */
package net.mcreator.objetsinutiles;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Map;
import java.util.UUID;

import com.mojang.authlib.GameProfile;

import net.mcreator.objetsinutiles.client.gui.FletchingGUIScreen;
import net.mcreator.objetsinutiles.init.ObjetsInutilesModBlocks;
import net.mcreator.objetsinutiles.init.ObjetsInutilesModItems;
import net.mcreator.objetsinutiles.world.inventory.FletchingGUIMenu;
import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.CreativeModeTabs;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.registries.DeferredHolder;

import org.junit.jupiter.api.Test;

import standin.ModLoader;

class ObjetsInutilesModTest {
	/**
	 * The six foods that eatingAFoodGivesFood eats one after another.
	 */
	static final List<DeferredHolder<Item, Item>> FOODS = List.of(ObjetsInutilesModItems.TABLETTE_DE_CHOCOLAT, ObjetsInutilesModItems.TABLETTE_DE_CHOCOLAT_ENTAMEE,
			ObjetsInutilesModItems.TABLETTE_DE_CHOCOLAT_3, ObjetsInutilesModItems.TABLETTE_DE_CHOCOLAT_4, ObjetsInutilesModItems.OEUF_AU_PLAT, ObjetsInutilesModItems.OEUF_DE_DRAGON_AU_PLAT);
	/**
	 * The five bows that drawingABowShootsAnArrow fires one after another.
	 */
	static final List<DeferredHolder<Item, Item>> BOWS = List.of(ObjetsInutilesModItems.DIAMOND_BOW, ObjetsInutilesModItems.NETHERITE_BOW, ObjetsInutilesModItems.GOLDEN_BOW,
			ObjetsInutilesModItems.IRON_BOW, ObjetsInutilesModItems.LONG_BOW);
	final MinecraftServer server = ModLoader.server();
	final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);
	final ServerPlayer player = new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Steve"));

	ObjetsInutilesModTest() {
		// Adding the player in the constructor means every test starts with the player in its
		// level, where the bow test later looks for arrows.
		level.addFreshEntity(player);
	}

	static String id(Item item) {
		return BuiltInRegistries.ITEM.getKey(item).toString();
	}

	@Test
	void everyItemAndBlockIsRegisteredAtItsIdAndEachBlockHasItsItem() {
		for (DeferredHolder<Item, ? extends Item> holder : ObjetsInutilesModItems.REGISTRY.getEntries()) {
			// Each registered key must equal the mod namespace plus the holder's path.
			assertEquals("objets_inutiles:" + holder.getId().getPath(), id(holder.get()));
		}
		// 13 items: six foods, five bows and the two block items.
		assertEquals(13, ObjetsInutilesModItems.REGISTRY.getEntries().size());
		for (DeferredHolder<Block, ? extends Block> holder : ObjetsInutilesModBlocks.REGISTRY.getEntries()) {
			Block block = holder.get();
			assertEquals("objets_inutiles:" + holder.getId().getPath(), BuiltInRegistries.BLOCK.getKey(block).toString());
			// Each block must have a block item, and that item's id must equal the block's id.
			assertNotEquals(Items.AIR, block.asItem());
			assertEquals(holder.getId().toString(), id(block.asItem()));
		}
	}

	@Test
	void eachVanillaTabReceivesExactlyTheModsEntries() {
		Map<ResourceKey<CreativeModeTab>, List<String>> expected = Map.of(
				CreativeModeTabs.COMBAT, List.of("diamond_bow", "netherite_bow", "golden_bow", "iron_bow", "long_bow"),
				CreativeModeTabs.FOOD_AND_DRINKS, List.of("tablette_de_chocolat", "tablette_de_chocolat_entamee", "tablette_de_chocolat_3", "tablette_de_chocolat_4", "oeuf_au_plat", "oeuf_de_dragon_au_plat"),
				CreativeModeTabs.NATURAL_BLOCKS, List.of("cactus_sec"),
				CreativeModeTabs.TOOLS_AND_UTILITIES, List.of("fletching_workbench"));
		// Every tab is scanned, not only the four expected ones, so a mod entry in the wrong tab
		// also fails. Tabs missing from the map must show no mod entries.
		for (ResourceKey<CreativeModeTab> tab : BuiltInRegistries.CREATIVE_MODE_TAB.registryKeySet()) {
			// Only mod ids are kept, with their namespace stripped. Vanilla entries are ignored,
			// but the order of the mod's own entries is compared.
			List<String> entries = BuiltInRegistries.CREATIVE_MODE_TAB.get(tab).getDisplayItems().stream().map(stack -> id(stack.getItem()))
					.filter(id -> id.startsWith("objets_inutiles:")).map(id -> id.substring("objets_inutiles:".length())).toList();
			assertEquals(expected.getOrDefault(tab, List.of()), entries, tab.toString());
		}
	}

	@Test
	void usingTheFletchingWorkbenchOpensTheFletchingMenuAndItsScreen() {
		// Uses the player already on the server rather than the test's own player, so the client
		// screen can be checked as well.
		ServerPlayer dev = server.getPlayerList().getPlayers().get(0);
		BlockPos pos = new BlockPos(4, 64, -2);
		// Flag 3 updates neighbours and sends the change to clients.
		dev.serverLevel().setBlock(pos, ObjetsInutilesModBlocks.FLETCHING_WORKBENCH.get().defaultBlockState(), 3);
		// The hit lands on the top face, at the centre of the block.
		dev.gameMode.useItemOn(dev, dev.serverLevel(), dev.getMainHandItem(), InteractionHand.MAIN_HAND, new BlockHitResult(new Vec3(4.5, 65, -1.5), Direction.UP, pos, false));
		FletchingGUIMenu menu = assertInstanceOf(FletchingGUIMenu.class, dev.containerMenu);
		assertEquals(List.of(4, 64, -2), List.of(menu.x, menu.y, menu.z));
		// The client screen must open too. Its own menu must hold the same position and have the
		// client player as its entity.
		FletchingGUIScreen screen = assertInstanceOf(FletchingGUIScreen.class, Minecraft.getInstance().screen);
		assertEquals(List.of(4, 64, -2), List.of(screen.getMenu().x, screen.getMenu().y, screen.getMenu().z));
		assertSame(Minecraft.getInstance().player, screen.getMenu().entity);
	}

	@Test
	void eatingAFoodGivesFood() {
		for (DeferredHolder<Item, Item> food : FOODS) {
			// Hunger is reset to 10 before each food, so the expected result is 10 plus the item's
			// nutrition of 4, which is 14.
			player.getFoodData().setFoodLevel(10);
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(food.get(), 2));
			player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
			// 32 ticks is the default eating time for food, after which the item is consumed.
			for (int tick = 0; tick < 32; tick++) {
				player.tick();
			}
			assertEquals(14, player.getFoodData().getFoodLevel(), food.getId().toString());
			// Eating uses up one of the two items in the stack.
			assertEquals(1, player.getMainHandItem().getCount());
		}
	}

	@Test
	void drawingABowShootsAnArrow() {
		for (DeferredHolder<Item, Item> bow : BOWS) {
			player.setItemInHand(InteractionHand.MAIN_HAND, new ItemStack(bow.get()));
			// Three arrows are placed in inventory slot 5 for the bow to draw from.
			player.getInventory().setItem(5, new ItemStack(Items.ARROW, 3));
			player.gameMode.useItem(player, level, player.getMainHandItem(), InteractionHand.MAIN_HAND);
			// 20 ticks of drawing gives a bow full power.
			for (int tick = 0; tick < 20; tick++) {
				player.tick();
			}
			player.releaseUsingItem();
			// Arrows are matched by the weapon that shot them, so arrows left by earlier bows in
			// the loop are not counted.
			List<Arrow> arrows = level.getEntitiesOfClass(Arrow.class, new AABB(-5, -5, -5, 5, 5, 5), arrow -> arrow.getWeaponItem().is(bow.get()));
			assertEquals(1, arrows.size(), bow.getId().toString());
			assertSame(player, arrows.get(0).getOwner());
			// A fully drawn bow shoots at speed 3, so a speed above 2.9 confirms a full draw.
			assertTrue(arrows.get(0).getDeltaMovement().length() > 2.9);
			// One arrow is taken from the stack, so 3 becomes 2.
			assertEquals(2, player.getInventory().getItem(5).getCount());
			// Each shot costs the bow one point of durability.
			assertEquals(1, player.getMainHandItem().getDamageValue());
		}
	}
}
