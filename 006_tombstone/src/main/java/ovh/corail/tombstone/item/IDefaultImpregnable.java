/*
 * Default impregnation behaviour that stores an entity type id as a string in the ENTITY_TYPE data
 * component. Each method checks that the stack holds this very item, directly or through
 * getEntityType, so for other items reads give an empty string, false or null, and writes leave
 * the stack unchanged. An empty or absent value counts as not impregnated.
 */
package ovh.corail.tombstone.item;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.ItemStack;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.api.item.IImpregnable;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.RegistryHelper;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.registry.ModDataComponents;

public interface IDefaultImpregnable extends IImpregnable {
    @Override
    default String getEntityType(ItemStack stack) {
        return stack.getItem() == this ? stack.getOrDefault(ModDataComponents.ENTITY_TYPE, "") : "";
    }

    @Override
    default ItemStack impregnate(ItemStack stack, String entityType) {
        // Overwrites any stored type without checking, and returns the same stack whether or not
        // it changed.
        if (stack.getItem() == this) {
            stack.set(ModDataComponents.ENTITY_TYPE, entityType);
        }
        return stack;
    }

    @Override
    default boolean impregnate(ItemStack stack, @Nullable LivingEntity entity) {
        // Never replaces an existing type, unlike the string overload, and also returns false when
        // the entity type has no registry name.
        if (entity != null && stack.getItem() == this && getEntityType(stack).isEmpty()) {
            ResourceLocation registryName = RegistryHelper.getRegistryName(entity.getType());
            if (registryName != null) {
                stack.set(ModDataComponents.ENTITY_TYPE, registryName.toString());
                return true;
            }
        }
        return false;
    }

    @Override
    default boolean isImpregnated(ItemStack stack) {
        return stack.getItem() == this && !stack.getOrDefault(ModDataComponents.ENTITY_TYPE, "").isEmpty();
    }

    @Override
    @Nullable
    default Component getTooltipDisplay(ItemStack stack) {
        String id = getEntityType(stack);
        // Null for a stack that is not impregnated or holds another item, so no tooltip text is
        // produced.
        return id.isEmpty() ? null : LangKey.MESSAGE_IMPREGNATE.getText(StyleType.TOOLTIP_ENCHANT, LangKey.getEntityName(id));
    }
}
