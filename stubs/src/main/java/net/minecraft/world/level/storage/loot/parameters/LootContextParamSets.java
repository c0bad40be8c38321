// Stand-in for Minecraft's LootContextParamSets: the kinds of loot rolls and the values each is given.
package net.minecraft.world.level.storage.loot.parameters;

import java.util.Set;

public class LootContextParamSets {
	public static final LootContextParamSet CHEST = new LootContextParamSet(Set.of(LootContextParams.ORIGIN));
	public static final LootContextParamSet GIFT = new LootContextParamSet(Set.of(LootContextParams.ORIGIN, LootContextParams.THIS_ENTITY));
	public static final LootContextParamSet ENTITY = new LootContextParamSet(Set.of(LootContextParams.THIS_ENTITY, LootContextParams.ORIGIN, LootContextParams.DAMAGE_SOURCE));

	public static final LootContextParamSet EMPTY = new LootContextParamSet(Set.of());
}
