// Stand-in for Minecraft's ServerAdvancementManager: the advancements of the data (data/<namespace>/advancement), by id, with their icons.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Optional;
import java.util.Set;

import com.google.gson.JsonObject;
import com.mojang.serialization.JsonOps;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.advancements.DisplayInfo;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.CustomData;

/**
 * Reads each data advancement at construction, keeping only its criterion names and display icon
 * (item and custom data only), where the game decodes whole advancements.
 */
public class ServerAdvancementManager {
	private final Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();

	ServerAdvancementManager() {
		MinecraftServer.readData("advancement").forEach((id, json) -> {
			JsonObject criteria = json.getAsJsonObject().getAsJsonObject("criteria");
			Optional<DisplayInfo> display = Optional.ofNullable(json.getAsJsonObject().getAsJsonObject("display")).map(info -> new DisplayInfo(icon(info.getAsJsonObject("icon"))));
			advancements.put(id, new AdvancementHolder(id, new Advancement(display, Set.copyOf(criteria.keySet()))));
		});
	}

	/** The stack of an icon: its item, with the custom data of its components. */
	private static ItemStack icon(JsonObject icon) {
		ItemStack stack = new ItemStack(BuiltInRegistries.ITEM.get(ResourceLocation.parse(icon.get("id").getAsString())));
		JsonObject components = icon.getAsJsonObject("components");
		if (components != null && components.has("minecraft:custom_data")) {
			stack.set(DataComponents.CUSTOM_DATA, CustomData.of(CompoundTag.CODEC.parse(JsonOps.INSTANCE, components.get("minecraft:custom_data")).getOrThrow()));
		}
		return stack;
	}

	/** The advancement of the id, or null. */
	public AdvancementHolder get(ResourceLocation id) {
		return advancements.get(id);
	}
}
