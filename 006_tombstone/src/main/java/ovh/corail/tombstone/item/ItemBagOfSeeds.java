/*
 * Gift item that, on opening, gives the server player 3 to 5 random seed stacks of 1 to 3 items
 * each, drawn by weight from the seeds tag. A config flag can disable it, which also hides it from
 * creative tabs.
 */
package ovh.corail.tombstone.item;

import java.util.Optional;
import java.util.stream.IntStream;

import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.items.ItemHandlerHelper;

import ovh.corail.tombstone.config.SharedConfigTombstone;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.LootHelper;
import ovh.corail.tombstone.helper.RandomWeightedItem;
import ovh.corail.tombstone.registry.ModTags;

public class ItemBagOfSeeds extends ItemGift {

	public ItemBagOfSeeds() {
		super("bag_of_seeds", getBuilder().stacksTo(64).fireResistant(), SharedConfigTombstone.allowed_magic_items.allowBagOfSeeds::get);
		withDefaultInfo();
	}

	@Override
	public void fillItemCategory(CreativeModeTab.Output toAdd) {
		if (isEnabled()) {
			toAdd.accept(new ItemStack(this));
		}
	}

	@Override
	protected void giveReward(ServerPlayer player, ItemStack heldStack) {
		final RandomWeightedItem generator = LootHelper.getItemGenerator(ModTags.Items.seeds);
		// nextInt(3)+3 gives 3..5 draws; a null draw is skipped, and giveItemToPlayer drops what
		// does not fit.
		IntStream.range(0, Helper.RANDOM.nextInt(3) + 3).forEach(i -> Optional.ofNullable(generator.getRandomItem()).map(seed -> new ItemStack(seed, Helper.RANDOM.nextInt(3) + 1)).ifPresent(s -> ItemHandlerHelper.giveItemToPlayer(player, s)));
	}
}
