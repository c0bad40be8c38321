/*
 * Marks tamable living entities as enhanced and gives them stat bonuses. A boolean in the entity's
 * persistent data is the only stored state. hasCapability filters candidates by TamableType,
 * isEnhanced and setEnhanced read and write the flag, and applyAttributes adds the bonuses. The
 * modifiers are transient and are not saved with the entity, while the flag is, so the bonuses
 * come back only when applyAttributes runs again after the entity loads.
 */
package ovh.corail.tombstone.capability;

import java.util.Optional;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.helper.TamableType;

public class EnhancedFamiliarHandler {
    /**
     * Each modifier gets its own id so it can be found or removed on its attribute without
     * touching other modifiers.
     */
    private static final ResourceLocation ARMOR_TOUGHNESS = ResourceLocation.fromNamespaceAndPath("tombstone", "enhanced_familiar_armor_toughness");
    private static final ResourceLocation ARMOR = ResourceLocation.fromNamespaceAndPath("tombstone", "enhanced_familiar_armor");
    private static final ResourceLocation ATTACK_DAMAGE = ResourceLocation.fromNamespaceAndPath("tombstone", "enhanced_familiar_attack_damage");
    private static final String ENHANCED_FAMILIAR = "tb_enhanced_familiar";

    /**
     * A null or non-living entity fails the instanceof test and yields false; otherwise
     * TamableType decides.
     */
    public static boolean hasCapability(@Nullable Entity entity) {
        return entity instanceof LivingEntity livingEntity && TamableType.getType(livingEntity) != null;
    }

    public static boolean isEnhanced(Entity entity) {
        // getBoolean returns false for a missing key, so an entity that was never marked reads as
        // not enhanced.
        return entity.getPersistentData().getBoolean(ENHANCED_FAMILIAR);
    }

    public static void setEnhanced(Entity entity) {
        entity.getPersistentData().putBoolean(ENHANCED_FAMILIAR, true);
    }

    /**
     * getAttribute returns null when the entity lacks that attribute; the Optional skips only that
     * one and still applies the others.
     */
    public static void applyAttributes(LivingEntity livingEntity) {
        Optional.ofNullable(livingEntity.getAttribute(Attributes.ARMOR_TOUGHNESS)).ifPresent(attributeInstance ->
                attributeInstance.addTransientModifier(new AttributeModifier(ARMOR_TOUGHNESS, 1.D, AttributeModifier.Operation.ADD_VALUE))
        );
        // ADD_MULTIPLIED_BASE with 1.0 adds the base value once more, so a base of 4 contributes
        // 8. Armor toughness instead gets a flat +1.
        Optional.ofNullable(livingEntity.getAttribute(Attributes.ARMOR)).ifPresent(attributeInstance ->
                attributeInstance.addTransientModifier(new AttributeModifier(ARMOR, 1.D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE))
        );
        Optional.ofNullable(livingEntity.getAttribute(Attributes.ATTACK_DAMAGE)).ifPresent(attributeInstance ->
                attributeInstance.addTransientModifier(new AttributeModifier(ATTACK_DAMAGE, 1.D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE))
        );
    }
}
