// Stand-in for NeoForge's Tags: the common (c) tags the parts name.
package net.neoforged.neoforge.common;

import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

public class Tags {
	public static class EntityTypes {
		public static final TagKey<EntityType<?>> BOSSES = TagKey.create(Registries.ENTITY_TYPE, ResourceLocation.fromNamespaceAndPath("c", "bosses"));
	}

	public static class Items {
		public static final TagKey<Item> BONES = tag("bones");
		public static final TagKey<Item> DUSTS_GLOWSTONE = tag("dusts/glowstone");
		public static final TagKey<Item> DYES = tag("dyes");
		public static final TagKey<Item> FEATHERS = tag("feathers");
		public static final TagKey<Item> GEMS_LAPIS = tag("gems/lapis");
		public static final TagKey<Item> GUNPOWDERS = tag("gunpowders");

		private static TagKey<Item> tag(String name) {
			return TagKey.create(Registries.ITEM, ResourceLocation.fromNamespaceAndPath("c", name));
		}
	}
}
