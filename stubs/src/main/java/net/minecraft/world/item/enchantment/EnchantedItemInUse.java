// Stand-in for Minecraft's EnchantedItemInUse: who holds the enchanted stack an effect comes from.
package net.minecraft.world.item.enchantment;

import net.minecraft.world.entity.LivingEntity;

/**
 * Only the owner; the game's also holds the stack and slot.
 */
public record EnchantedItemInUse(LivingEntity owner) {
}
