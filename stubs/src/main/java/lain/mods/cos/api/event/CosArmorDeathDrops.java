// Stand-in for the Cosmetic Armor Reworked mod's CosArmorDeathDrops: posted when a player dies, before the cosmetic armour drops; cancelled, it stays with the player.
package lain.mods.cos.api.event;

import net.minecraft.world.entity.player.Player;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.ICancellableEvent;

public class CosArmorDeathDrops extends Event implements ICancellableEvent {
	public CosArmorDeathDrops(Player player) {
	}
}
