/*
 * Defines a single-stack, fire-resistant, soulbound mask that is worn in the head slot. Using it
 * swaps it with whatever is on the head, and while worn it raises movement speed, movement
 * efficiency and armor through attribute modifiers. Its tooltip describes the shadow_walker perk
 * at level 2, and it is enchantable with a fixed enchantment value.
 */
package ovh.corail.tombstone.item;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Equipable;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.component.ItemAttributeModifiers;
import net.minecraft.world.level.Level;

import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModPerks;

public class ItemRabbitMask extends ItemGeneric implements Equipable {
    public ItemRabbitMask() {
        // SOULBOUND is set as a default component, so every new mask carries it.
        super("rabbit_mask", ItemGeneric.getBuilder().component(ModDataComponents.SOULBOUND, true).stacksTo(1).fireResistant());
    }

    @Override
    protected void addTooltipInfo(ItemStack stack, Item.TooltipContext context, List<Component> tooltip) {
        addItemDesc(tooltip);
        addPerkInfo(tooltip, ModPerks.shadow_walker, 2);
        super.addTooltipInfo(stack, context, tooltip);
    }

    /**
     * Adds nothing, so the mask has no creative tab entry of its own.
     */
    @Override
    public void fillItemCategory(CreativeModeTab.Output toAdd) {
    }

    @Override
    public Component getName(ItemStack stack) {
        return super.getName(stack).plainCopy().setStyle(StyleType.MESSAGE_SPECIAL);
    }

    @Override
    public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
        // Delegates to the Equipable swap, which uses the HEAD slot returned by getEquipmentSlot.
        return this.swapWithEquipmentSlot(this, level, player, hand);
    }

    @Override
    public EquipmentSlot getEquipmentSlot() {
        return EquipmentSlot.HEAD;
    }

    @Override
    public int getEnchantmentValue(ItemStack stack) {
        // The stack-sensitive variant defers to the fixed value so both report 20.
        return getEnchantmentValue();
    }

    @Override
    public int getEnchantmentValue() {
        return 20;
    }

    @Override
    public boolean isEnchantable(ItemStack stack) {
        // True only for stacks of this item.
        return stack.is(this);
    }

    /**
     * One immutable set built per item instance and returned for every stack. On the head,
     * ADD_MULTIPLIED_BASE 1.0 adds 100% of base movement speed, effectively doubling it, and the
     * other two add flat values of 0.5 efficiency and 1 armor.
     */
    private final ItemAttributeModifiers attributes = ItemAttributeModifiers.builder()
            .add(Attributes.MOVEMENT_SPEED, new AttributeModifier(ResourceLocation.fromNamespaceAndPath("tombstone", "rabbit_mask_movement_speed"), 1.0D, AttributeModifier.Operation.ADD_MULTIPLIED_BASE), EquipmentSlotGroup.HEAD)
            .add(Attributes.MOVEMENT_EFFICIENCY, new AttributeModifier(ResourceLocation.fromNamespaceAndPath("tombstone", "rabbit_mask_movement_efficiency"), 0.5D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.HEAD)
            .add(Attributes.ARMOR, new AttributeModifier(ResourceLocation.fromNamespaceAndPath("tombstone", "rabbit_mask_armor"), 1.0D, AttributeModifier.Operation.ADD_VALUE), EquipmentSlotGroup.HEAD)
            .build();

    @Override
    public ItemAttributeModifiers getDefaultAttributeModifiers(ItemStack stack) {
        return this.attributes;
    }
}
