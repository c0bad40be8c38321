/*
 * Implements a consumable dust that, when used on the server, plays a fizzle sound and teleports
 * the player backward along their horizontal facing. It first tries a safe spot 8 blocks behind,
 * then 3, and otherwise leaves the player in place. Subclasses supply onTeleportBackward, which
 * runs after each server-side use whether or not the jump happened. Each use starts a shared
 * cooldown of 200, block clicks go through the same path, and entity interaction is refused.
 */
package ovh.corail.tombstone.item;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.InteractionResultHolder;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.UseOnContext;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;
import net.neoforged.neoforge.common.NeoForge;
import net.neoforged.neoforge.event.entity.EntityTeleportEvent;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.Location;
import ovh.corail.tombstone.helper.SpawnHelper;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.registry.ModTriggers;

public abstract class ItemMagicDust extends ItemGeneric {
	protected ItemMagicDust(String name, BooleanSupplier supplierEnabled) {
		super(name, supplierEnabled);
	}

	@Override
	public Component getName(ItemStack stack) {
		return super.getName(stack).plainCopy().setStyle(StyleType.MESSAGE_SPECIAL);
	}

	@Override
	protected void addTooltipInfo(ItemStack stack, Item.TooltipContext context, List<Component> tooltip) {
		tooltip.add(Component.translatable("tombstone.item.dust_of_vanishing.desc").setStyle(StyleType.TOOLTIP_DESC));
		tooltip.add(Component.translatable("tombstone.item.dust_of_vanishing.use").setStyle(StyleType.TOOLTIP_USE));
		super.addTooltipInfo(stack, context, tooltip);
	}

	@Override
	public InteractionResultHolder<ItemStack> use(Level level, Player player, InteractionHand hand) {
		ItemStack stack = player.getItemInHand(hand);
		if (stack.is(this)) {
			if (EntityHelper.hasGlobalItemCooldown(player, this)) {
				// While the cooldown is running, the click is swallowed with no effect.
				return InteractionResultHolder.consume(stack);
			}
			if (!level.isClientSide()) {
				Vec3 posVec = player.position();
				// Y is zeroed before normalizing so the offset stays horizontal whatever the
				// pitch; looking straight up or down normalizes to the zero vector, so the search
				// starts at the player's own position.
				Vec3 lookVec = new Vec3(player.getLookAngle().x, 0D, player.getLookAngle().z).normalize();
				level.playSound(null, posVec.x, posVec.y, posVec.z, SoundEvents.FIRE_EXTINGUISH, SoundSource.PLAYERS, 0.5F, 0.5F);
				ServerLevel targetWorld = (ServerLevel) level;
				Location spawnPos = findBackwardLocation(targetWorld, posVec, lookVec, 8D);
				// An origin location means no safe place was found, and a cancelled teleport event
				// also rejects the 8-block spot; either case triggers the 3-block retry.
				if (spawnPos.isOrigin() || NeoForge.EVENT_BUS.post(new EntityTeleportEvent(player, spawnPos.getX(), spawnPos.getY(), spawnPos.getZ())).isCanceled()) {
					spawnPos = findBackwardLocation(targetWorld, posVec, lookVec, 3D);
					// A cancelled retry is turned into origin so the player stays where they are.
					if (!spawnPos.isOrigin() && NeoForge.EVENT_BUS.post(new EntityTeleportEvent(player, spawnPos.getX(), spawnPos.getY(), spawnPos.getZ())).isCanceled()) {
						spawnPos = Location.ORIGIN;
					}
				}
				// fail
				if (spawnPos.isOrigin()) {
					// The player's current location replaces origin so the hook still receives a
					// real position.
					spawnPos = new Location(player);
				} else {
					Helper.teleport(player, spawnPos, targetWorld);
				}
				// The reset happens after either outcome, so using the dust mid-fall clears the
				// fall distance built up so far.
				player.resetFallDistance();
				onTeleportBackward((ServerPlayer) player, posVec, lookVec, spawnPos);
				ModTriggers.use_vanishing.trigger((ServerPlayer) player);
				// Players in creative mode keep the stack.
				if (!player.getAbilities().instabuild) {
					stack.shrink(1);
				}
				EntityHelper.setGlobalItemCooldown(player, this, 200);
			}
			return InteractionResultHolder.success(stack);
		}
		return super.use(level, player, hand);
	}

	protected abstract void onTeleportBackward(ServerPlayer player, Vec3 posVec, Vec3 lookVec, Location spawnPos);

	@Override
	public InteractionResult interactLivingEntity(ItemStack stack, Player player, LivingEntity target, InteractionHand hand) {
		return InteractionResult.FAIL;
	}

	public InteractionResult onItemUseFirst(ItemStack stack, UseOnContext context) {
		// Clicking a block is redirected into use, but only for a valid player.
		if (EntityHelper.isValidPlayer(context.getPlayer())) {
			return use(context.getLevel(), context.getPlayer(), context.getHand()).getResult();
		}
		return InteractionResult.FAIL;
	}

	// searches a safe place at the given horizontal distance behind the player
	private Location findBackwardLocation(ServerLevel level, Vec3 posVec, Vec3 lookVec, double range) {
		// Example: facing +X at x=100.5 with range 8, the search starts at block x=92.
		return new SpawnHelper(level, BlockPos.containing(posVec.subtract(lookVec.x * range, 0D, lookVec.z * range))).findSafePlace(2, true);
	}
}
