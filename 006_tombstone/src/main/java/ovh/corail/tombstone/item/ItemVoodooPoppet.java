package ovh.corail.tombstone.item;

import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModDataComponents;

/**
 * A poppet holding up to six protections, each kept by its id.
 */
public class ItemVoodooPoppet extends ItemGeneric {
    private static final int PROTECTION_COUNT = 6;

    public ItemVoodooPoppet() {
        super("voodoo_poppet", getBuilder().stacksTo(1));
    }

    /**
     * A poppet holding as many random protections as asked, all of them for six or more.
     */
    public ItemStack createWithRandomProtections(int count) {
        ItemStack stack = new ItemStack(this);
        // The counter grows only on a new id, so the loop ends after min(count, 6) distinct
        // protections. A count of 0 or less gives an empty poppet.
        for (int added = 0; added < Math.min(count, PROTECTION_COUNT); ) {
            // Ids run from 0 to 5; a drawn id already held is just drawn again.
            int id = Helper.RANDOM.nextInt(PROTECTION_COUNT);
            if (!ModDataComponents.hasVoodooPoppetProt(stack, id)) {
                ModDataComponents.addVoodooPoppetProt(stack, id);
                added++;
            }
        }
        return stack;
    }
}
