/*
 * Declares how an item stack stores an entity type name: set it from a string or from a living
 * entity, read it back, test for it, and give an optional tooltip.
 */
package ovh.corail.tombstone.api.item;

import net.minecraft.network.chat.Component;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

/**
 * An item that holds the type of an entity.
 */
public interface IImpregnable {
    String getEntityType(ItemStack stack);

    ItemStack impregnate(ItemStack stack, String entityType);

    boolean impregnate(ItemStack stack, @Nullable LivingEntity entity);

    boolean isImpregnated(ItemStack stack);

    @Nullable
    Component getTooltipDisplay(ItemStack stack);
}
