// Stand-in for NeoForge's ItemAbilities: what the vanilla tools can do.
package net.neoforged.neoforge.common;

public class ItemAbilities {
	public static final ItemAbility AXE_DIG = new ItemAbility("axe_dig");
	public static final ItemAbility PICKAXE_DIG = new ItemAbility("pickaxe_dig");
	public static final ItemAbility SHOVEL_DIG = new ItemAbility("shovel_dig");
	public static final ItemAbility SWORD_SWEEP = new ItemAbility("sword_sweep");
}
