// Stand-in for Minecraft's ServerAdvancementManager: the advancements of the data (data/<namespace>/advancement), by id.
package net.minecraft.server;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonObject;

import net.minecraft.advancements.Advancement;
import net.minecraft.advancements.AdvancementHolder;
import net.minecraft.resources.ResourceLocation;

public class ServerAdvancementManager {
	private final Map<ResourceLocation, AdvancementHolder> advancements = new HashMap<>();

	ServerAdvancementManager() {
		MinecraftServer.readData("advancement").forEach((id, json) -> {
			JsonObject criteria = json.getAsJsonObject().getAsJsonObject("criteria");
			advancements.put(id, new AdvancementHolder(id, new Advancement(Set.copyOf(criteria.keySet()))));
		});
	}

	/** The advancement of the id, or null. */
	public AdvancementHolder get(ResourceLocation id) {
		return advancements.get(id);
	}
}
