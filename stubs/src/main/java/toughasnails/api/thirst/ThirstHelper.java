// Stand-in for the Tough As Nails mod's ThirstHelper: a player's thirst; without the mod loaded its classes are missing, as the game finds when it calls them.
package toughasnails.api.thirst;

import java.util.function.Supplier;

import net.minecraft.world.entity.player.Player;
import net.neoforged.fml.ModList;
import net.neoforged.neoforge.attachment.AttachmentType;

public class ThirstHelper {
	private static final AttachmentType<IThirst> THIRST = AttachmentType.<IThirst>builder(ThirstData::new).build();

	public static IThirst getThirst(Player player) {
		// Mimics the absent mod; the real helper never throws this itself.
		if (!ModList.get().isLoaded("toughasnails")) {
			throw new NoClassDefFoundError("toughasnails/api/thirst/ThirstHelper");
		}
		Supplier<AttachmentType<IThirst>> type = () -> THIRST;
		return player.getData(type);
	}

	/** A full bar to start with. */
	private static class ThirstData implements IThirst {
		private int thirst = 20;

		@Override
		public int getThirst() {
			return thirst;
		}

		@Override
		public void setThirst(int thirst) {
			this.thirst = thirst;
		}
	}
}
