/*
 * Adds fixed attribute bonuses to this mod's boss gear whenever the game builds the attribute
 * modifiers for an item stack. The subscribed handler passes the event and its stack to one
 * private method. That method stops at the first matching item in an else-if chain and attaches
 * ADD_VALUE modifiers, each bound to one equipment slot group so it applies only while the item
 * sits there. Movement-recovery bonuses are added only while the CAN_USE_ROLL config value is
 * true, and that value is read afresh on each event. The public overload that takes only a stack
 * passes no event, so it adds nothing.
 */
package net.zennerio.blockfactorysbosses;

import javax.annotation.Nullable;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EquipmentSlotGroup;
import net.minecraft.world.entity.ai.attributes.AttributeModifier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.item.ItemStack;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.ItemAttributeModifierEvent;
import net.zennerio.blockfactorysbosses.configuration.ConfigFileConfiguration;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModAttributes;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModBlocks;
import net.zennerio.blockfactorysbosses.init.BlockFactorysBossesModItems;

/**
 * The annotation registers the static handler below on the event bus; the class keeps no state, so
 * its output depends only on the stack and the config value at the time.
 */
@EventBusSubscriber
public class AttributesModifier {
	/**
	 * Passing the event on is what lets execute add anything, since modifiers can only be attached
	 * through an ItemAttributeModifierEvent.
	 */
	@SubscribeEvent
	public static void addAttributeModifier(ItemAttributeModifierEvent event) {
		execute(event, event.getItemStack());
	}

	/**
	 * With a null event the instanceof check in execute fails, so this overload returns without
	 * adding any modifier.
	 */
	public static void execute(ItemStack itemstack) {
		execute(null, itemstack);
	}

	/**
	 * Matches the stack's item by identity against registered entries, stops at the first match,
	 * and gives each modifier to the event with an attribute and a slot group. Values sum with
	 * other ADD_VALUE modifiers on the same attribute: a full dragon set gives BURNING_TIME 4 × -2
	 * = -8, and with CAN_USE_ROLL on, MOVEMENT_RECOVERY 4 × 0.5 = 2.0, against 4 × 0.8 = 3.2 for
	 * the knight set.
	 */
	private static void execute(@Nullable Event event, ItemStack itemstack) {
		AttributeModifier modifier = null;
		if (event instanceof ItemAttributeModifierEvent modifierEvent) {
			// The skull is a block, so its item form is reached through asItem() rather than the
			// items registry.
			if (itemstack.getItem() == BlockFactorysBossesModBlocks.DRAGON_SKULL.get().asItem()) {
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.fire.head"), -2,
						AttributeModifier.Operation.ADD_VALUE);
				// HEAD binds the modifier to the helmet slot, so the skull gives nothing while it
				// is only held in a hand.
				modifierEvent.addModifier(Attributes.BURNING_TIME, modifier, EquipmentSlotGroup.HEAD);

				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.prot.head"), 3,
						AttributeModifier.Operation.ADD_VALUE);
				// Among the dragon pieces only the skull adds ARMOR and ARMOR_TOUGHNESS; the
				// chestplate, leggings and boots add only burning time and, when enabled,
				// recovery.
				modifierEvent.addModifier(Attributes.ARMOR, modifier, EquipmentSlotGroup.HEAD);

				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.tough.head"), 2,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(Attributes.ARMOR_TOUGHNESS, modifier, EquipmentSlotGroup.HEAD);

				// The config is read on every event, so a changed value shows up the next time
				// this event fires for the stack.
				if (ConfigFileConfiguration.CAN_USE_ROLL.get()) {
					modifier = new AttributeModifier(
							ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.charge.head"),
							0.5, AttributeModifier.Operation.ADD_VALUE);
					// Each slot group has an "effect.charge" id of its own, so the pieces worn add up.
					modifierEvent.addModifier(BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY.getDelegate(),
							modifier, EquipmentSlotGroup.HEAD);
				}
			} else if (itemstack.getItem() == BlockFactorysBossesModItems.DRAGON_BONES_CHESTPLATE.get()) {
				// Same pattern as the skull, with a ".chest" id and the CHEST group; because the
				// burning-time ids differ per slot, the dragon pieces do not replace one another's
				// -2.
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.fire.chest"), -2,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(Attributes.BURNING_TIME, modifier, EquipmentSlotGroup.CHEST);

				if (ConfigFileConfiguration.CAN_USE_ROLL.get()) {
					modifier = new AttributeModifier(
							ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.charge.chest"),
							0.5, AttributeModifier.Operation.ADD_VALUE);
					modifierEvent.addModifier(BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY.getDelegate(),
							modifier, EquipmentSlotGroup.CHEST);
				}
			} else if (itemstack.getItem() == BlockFactorysBossesModItems.DRAGON_BONES_LEGGINGS.get()) {
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.fire.legs"), -2,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(Attributes.BURNING_TIME, modifier, EquipmentSlotGroup.LEGS);

				if (ConfigFileConfiguration.CAN_USE_ROLL.get()) {
					modifier = new AttributeModifier(
							ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.charge.legs"),
							0.5, AttributeModifier.Operation.ADD_VALUE);
					modifierEvent.addModifier(BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY.getDelegate(),
							modifier, EquipmentSlotGroup.LEGS);
				}
			} else if (itemstack.getItem() == BlockFactorysBossesModItems.DRAGON_BONES_BOOTS.get()) {
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.fire.feet"), -2,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(Attributes.BURNING_TIME, modifier, EquipmentSlotGroup.FEET);

				if (ConfigFileConfiguration.CAN_USE_ROLL.get()) {
					modifier = new AttributeModifier(
							ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.charge.feet"),
							0.5, AttributeModifier.Operation.ADD_VALUE);
					modifierEvent.addModifier(BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY.getDelegate(),
							modifier, EquipmentSlotGroup.FEET);
				}
			} else if (itemstack.getItem() == BlockFactorysBossesModItems.FROZEN_FIST.get()) {
				// Knockback is tied to MAINHAND, so the fist adds 2.5 only while held in the main
				// hand.
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.kb"), 2.5,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(Attributes.ATTACK_KNOCKBACK, modifier, EquipmentSlotGroup.MAINHAND);
			} else if (itemstack.getItem() == BlockFactorysBossesModItems.DRAGON_GUARD_SHIELD.get()) {
				// While the shield is in the off hand, 0.01 is subtracted from movement speed as a
				// flat amount, not as a multiplier.
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.slow"), -0.01,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(Attributes.MOVEMENT_SPEED, modifier, EquipmentSlotGroup.OFFHAND);

				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.tough.offhand"), 2,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(Attributes.ARMOR_TOUGHNESS, modifier, EquipmentSlotGroup.OFFHAND);

				// The shield gives armour 1 in the off hand, where the skull gives 3 on the head; each
				// has an "effect.prot" id of its own slot, so the two add up.
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.prot.offhand"), 1,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(Attributes.ARMOR, modifier, EquipmentSlotGroup.OFFHAND);
			} else if (itemstack.getItem() == BlockFactorysBossesModItems.KNIGHT_HELMET.get()
					&& ConfigFileConfiguration.CAN_USE_ROLL.get()) {
				// The config check sits in the branch condition, so with CAN_USE_ROLL off a knight
				// piece fails this test and every later one and gets no modifier at all; the
				// knight pieces give only recovery, 0.8 each.
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.charge.head"), 0.8,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY.getDelegate(), modifier,
						EquipmentSlotGroup.HEAD);
			} else if (itemstack.getItem() == BlockFactorysBossesModItems.KNIGHT_CHESTPLATE.get()
					&& ConfigFileConfiguration.CAN_USE_ROLL.get()) {
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.charge.chest"), 0.8,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY.getDelegate(), modifier,
						EquipmentSlotGroup.CHEST);
			} else if (itemstack.getItem() == BlockFactorysBossesModItems.KNIGHT_LEGGINGS.get()
					&& ConfigFileConfiguration.CAN_USE_ROLL.get()) {
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.charge.legs"), 0.8,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY.getDelegate(), modifier,
						EquipmentSlotGroup.LEGS);
			} else if (itemstack.getItem() == BlockFactorysBossesModItems.KNIGHT_BOOTS.get()
					&& ConfigFileConfiguration.CAN_USE_ROLL.get()) {
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.charge.feet"), 0.8,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY.getDelegate(), modifier,
						EquipmentSlotGroup.FEET);
			} else if (itemstack.getItem() == BlockFactorysBossesModItems.ENHANCED_SHIELD.get()
					&& ConfigFileConfiguration.CAN_USE_ROLL.get()) {
				// The off-hand id differs from each armour slot's id, so this shield's 0.5 adds to
				// what worn armour gives.
				modifier = new AttributeModifier(
						ResourceLocation.fromNamespaceAndPath("block_factorys_bosses", "effect.charge.offhand"), 0.5,
						AttributeModifier.Operation.ADD_VALUE);
				modifierEvent.addModifier(BlockFactorysBossesModAttributes.MOVEMENT_RECOVERY.getDelegate(), modifier,
						EquipmentSlotGroup.OFFHAND);
			}
		}
	}
}
