/*
 * Defines a scroll that never stacks, and builds one that holds a given amount of experience.
 */
package ovh.corail.tombstone.item;

import net.minecraft.world.item.ItemStack;

import ovh.corail.tombstone.registry.ModDataComponents;

/**
 * A scroll holding experience.
 */
public class ItemScrollOfKnowledge extends ItemGeneric {
    public ItemScrollOfKnowledge() {
        super("scroll_of_knowledge", getBuilder().stacksTo(1));
    }

    public ItemStack createWithXp(int xp) {
        ItemStack stack = new ItemStack(this);
        // The amount is stored on the stack as a data component.
        stack.set(ModDataComponents.STORED_XP, xp);
        return stack;
    }
}
