/*
 * A decorative grave block that keeps an engraved flag and a soul type in its block state, and
 * owner data in its block entity. A main-hand use does one of two things. A receptacle of soul
 * frees a soul into an empty grave. Otherwise the grave's soul is spent to enchant an
 * ISoulConsumer item held in the offhand or main hand, and a global item cooldown gates repeated
 * uses. Only the recorded owner makes destroy progress or can harvest it; harvesting goes through
 * DeathHandler, and onDrop yields a decorative stack carrying the texture and owner name.
 */
package ovh.corail.tombstone.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.Containers;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.ItemInteractionResult;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.LightningBolt;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.context.BlockPlaceContext;
import net.minecraft.world.level.BlockGetter;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.LevelEvent;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.BooleanProperty;
import net.minecraft.world.level.block.state.properties.EnumProperty;
import net.minecraft.world.level.material.FluidState;
import net.minecraft.world.level.material.MapColor;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.api.item.ISoulConsumer;
import ovh.corail.tombstone.blockEntity.BlockEntityDecorativeGrave;
import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.helper.DeathHandler;
import ovh.corail.tombstone.helper.EngravableHelper;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.helper.TimeHelper;
import ovh.corail.tombstone.registry.ModBlocks;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModSounds;
import ovh.corail.tombstone.registry.ModTriggers;

public final class BlockDecorativeGrave extends BlockGraveBase implements EntityBlock {

	/**
	 * Only the grave model is serialized, as its ordinal under "grave_model", and GraveModel.byId
	 * maps it back, so the order of GraveModel constants decides which model a stored id means.
	 */
	public static final MapCodec<BlockDecorativeGrave> CODEC = RecordCodecBuilder
			.mapCodec(instance -> instance.group(Codec.INT.fieldOf("grave_model")
							.forGetter(grave -> grave.graveModel.ordinal())
					).apply(instance, modelId -> new BlockDecorativeGrave(GraveModel.byId(modelId))));

	/**
	 * Set at placement from whether the placing stack is engraved.
	 */
	public static final BooleanProperty IS_ENGRAVED = BooleanProperty.create("is_engraved");
	/**
	 * NONE by default, set to WEAK when a receptacle frees a soul, and lowered through consume
	 * when an item takes soul from the grave.
	 */
	public static final EnumProperty<SoulType> SOUL_TYPE = EnumProperty.create("soul_type", SoulType.class);

	public BlockDecorativeGrave(GraveModel model) {
		super(getBuilder(), model);
		// Both properties are added in createBlockStateDefinition, which setValue needs here; a
		// new grave starts unengraved and without a soul.
		this.registerDefaultState(this.defaultBlockState().setValue(IS_ENGRAVED, false).setValue(SOUL_TYPE, SoulType.NONE));
	}

	@Override
	protected MapCodec<BlockDecorativeGrave> codec() {
		return CODEC;
	}

	@Override
	public BlockState getStateForPlacement(BlockPlaceContext ctx) {
		BlockState state = super.getStateForPlacement(ctx);
		// The assert is checked only when assertions are enabled; otherwise a null state would
		// fail on the next call.
		assert state != null;
		// The texture and the engraved flag both come from the item being placed.
		return state
				.setValue(MODEL_TEXTURE, ItemBlockGrave.getModelTexture(ctx.getItemInHand()))
				.setValue(IS_ENGRAVED, EngravableHelper.isEngraved(ctx.getItemInHand()));
	}

	@Override
	protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
		super.createBlockStateDefinition(builder);
		builder.add(IS_ENGRAVED, SOUL_TYPE);
	}

	/**
	 * Only a valid player using the main hand gets past the first check; other callers get FAIL.
	 */
	@Override
	protected ItemInteractionResult useItemOn(ItemStack unusedStack, BlockState state, Level level, BlockPos pos, Player playerIn, InteractionHand hand, BlockHitResult unusedHit) {
		// verify player and who's hand
		if (!EntityHelper.isValidPlayer(playerIn) || hand != InteractionHand.MAIN_HAND) {
			return ItemInteractionResult.FAIL;
		}

		// target stays null on the receptacle path, and an empty targetStack means no usable item
		// was found.
		ISoulConsumer target = null; // current target
		ItemStack targetStack = ItemStack.EMPTY; // current target stack

		// get target : free soul receptacle
		boolean targetIsSoulReceptacle = playerIn.getMainHandItem().is(ModItems.receptacle_of_soul);
		// A receptacle in the main hand takes priority. Otherwise an offhand consumer that
		// enchants from the offhand is tried before the main-hand item.
		if (targetIsSoulReceptacle) {
			targetStack = playerIn.getMainHandItem();
		} else {

			// get target : offhand item to enchant (custom)
			if (!playerIn.getOffhandItem().isEmpty() && playerIn.getOffhandItem().getItem() instanceof ISoulConsumer offhandConsumer && offhandConsumer.isUsingOffhandToEnchant()) {
				target = offhandConsumer;
				targetStack = playerIn.getOffhandItem();
			}
			// get target : mainhand item to enchant
			if (targetStack.isEmpty()) { // no valid offhand item
				// A main-hand consumer that wants offhand enchanting is refused with a hint
				// instead of being used, and only the server sends that hint.
				if (!playerIn.getMainHandItem().isEmpty() && playerIn.getMainHandItem().getItem() instanceof ISoulConsumer) {
					if (((ISoulConsumer) playerIn.getMainHandItem().getItem()).isUsingOffhandToEnchant()) {
						if (!playerIn.level().isClientSide()) {
							LangKey.MESSAGE_ENCHANT_WITH_OFFHAND.sendMessage(playerIn);
						}
						return ItemInteractionResult.FAIL;
					}
					target = (ISoulConsumer) playerIn.getMainHandItem().getItem();
					targetStack = playerIn.getMainHandItem();
				}
			}
		}

		// no target, abort
		if (targetStack.isEmpty()) {
			return ItemInteractionResult.FAIL;
		}

		// only for client side : is in cooldown
		if (playerIn.level().isClientSide()) {
			// The client only predicts the result: SUCCESS when no cooldown is active so the hand
			// swings, FAIL otherwise. All state changes happen below on the server.
			return EntityHelper.noGlobalItemCooldown(playerIn, targetStack) ? ItemInteractionResult.SUCCESS : ItemInteractionResult.FAIL;
		}

		// from here on the player is server side
		ServerPlayer player = (ServerPlayer) playerIn;

		// no target and no free soul receptacle, let normal activation
		if (!targetIsSoulReceptacle && target == null) {
			return ItemInteractionResult.SKIP_DEFAULT_BLOCK_INTERACTION;
		}

		// return if is in cooldown
		if (!EntityHelper.noGlobalItemCooldown(player, targetStack)) {
			// During a cooldown SUCCESS is still returned, so the interaction is taken without any
			// effect.
			return ItemInteractionResult.SUCCESS;
		}

		// => free soul receptacle
		if (targetIsSoulReceptacle) {
			// The cooldown of 10 is set before the soul check, so a refused attempt is throttled
			// too.
			EntityHelper.setGlobalItemCooldown(player, targetStack, 10);
			SoulType type = state.getValue(SOUL_TYPE);
			// A soul can be freed only into a grave that holds none.
			if (type.hasSoul()) {
				LangKey.MESSAGE_FREE_SOUL_FAILED.sendMessage(player);
				return ItemInteractionResult.FAIL;
			}
			// create can return null. The bolt is visual only, so it marks the event without
			// dealing damage.
			LightningBolt lightningbolt = EntityType.LIGHTNING_BOLT.create(level);
			if (lightningbolt != null) {
				lightningbolt.moveTo(Vec3.atBottomCenterOf(pos));
				lightningbolt.setVisualOnly(true);
				level.addFreshEntity(lightningbolt);
			}
			// UPDATE_ALL notifies neighbours and sends the new state to clients.
			level.setBlock(pos, state.setValue(SOUL_TYPE, SoulType.WEAK), Block.UPDATE_ALL);
			LangKey.MESSAGE_FREE_SOUL_SUCCESS.sendSpecialMessage(player);
			if (!player.isCreative()) {
				// Creative players keep their receptacle.
				player.getMainHandItem().shrink(1);
			}
			PlayerKnowledgeHandler.rewardKnowledge(player, 10);
			PlayerAlignmentHandler.rewardAlignment(player, ConfigTombstone.alignment.pointsFreeSoulReceptacle.get());
			ModTriggers.free_soul.trigger(player);
			return ItemInteractionResult.SUCCESS;
		}

		// => target stack

		// note: the target has already been validated (instance of ISoulConsumer)

		// check if the selected target has already been enchanted
		if (target.isEnchanted(targetStack)) {
			LangKey.MESSAGE_ENCHANT_ITEM_ALREADY_ENCHANTED.sendMessage(player);
			EntityHelper.setGlobalItemCooldown(player, targetStack, 10);
			return ItemInteractionResult.SUCCESS;
		}

		// verify the soul strength of the grave
		SoulType type = state.getValue(SOUL_TYPE);
		if (!type.hasSoul()) {
			LangKey.MESSAGE_ENCHANT_ITEM_NO_SOUL.sendMessage(player);
			EntityHelper.setGlobalItemCooldown(player, targetStack, 10);
			return ItemInteractionResult.SUCCESS;
		}

		// set the enchant
		int soulStrength = type.getSoulStrength();
		// canEnchant gates the attempt, and setEnchant reports how much soul it actually used.
		// With a grave of strength 2, using 1 fires knowledge_wasted and using 2 or more fires
		// create_ancient_item.
		if (target.canEnchant(level, pos, player, targetStack)) {
			ISoulConsumer.ConsumeResult consumeResult = target.setEnchant(level, pos, player, targetStack, soulStrength);
			if (consumeResult.result().success()) {
				// awards : create ancient item or knowledge wasted
				if (soulStrength == 2) {
					if (consumeResult.soulStrength() == 1) {
						ModTriggers.knowledge_wasted.trigger(player);
					} else if (consumeResult.soulStrength() > 1) {
						ModTriggers.create_ancient_item.trigger(player);
					}
				}
				// remove soul from the grave
				level.setBlock(pos, state.setValue(SOUL_TYPE, type.consume(consumeResult.soulStrength())), Block.UPDATE_ALL);
				// After the soul is lowered in the state, the block entity's soul check is reset
				// as well.
				Helper.getDecorativeGrave(level, pos).ifPresent(BlockEntityDecorativeGrave::resetCheckSoul);
				ModSounds.playSoundAllAround(ModSounds.magic_use01, SoundSource.PLAYERS, level, player.blockPosition(), 0.5f, 0.5f);
				LangKey.sendSystemMessage(player, consumeResult.message(), StyleType.MESSAGE_SPECIAL);
				// reward the player
				ModTriggers.consume_soul.trigger(player);
				PlayerKnowledgeHandler.rewardKnowledge(player, target.getKnowledge());
			} else {
				LangKey.sendSystemMessage(player, consumeResult.message(), StyleType.COLOR_OFF);
			}
		} else {
			LangKey.MESSAGE_ENCHANT_ITEM_NOT_ALLOWED.sendMessage(player);
		}
		// Every server-side enchant attempt that reaches this point sets the cooldown, whether it
		// succeeded, failed or was not allowed.
		EntityHelper.setGlobalItemCooldown(player, targetStack, 10);
		return ItemInteractionResult.SUCCESS;
	}

	@Override
	public void entityInside(BlockState state, Level level, BlockPos pos, Entity entityIn) {
		// players must be actively pressing shift and have a valid main hand item
		if (entityIn.isShiftKeyDown() && entityIn.isAlive() && TimeHelper.atInterval(entityIn, 20) && EntityHelper.isValidPlayer(entityIn)) {
			ItemStack stack = ((Player) entityIn).getMainHandItem();
			if (!stack.isEmpty() && stack.getItem() instanceof ISoulConsumer) {
				((ISoulConsumer) stack.getItem()).onSneakGrave(level, pos, (Player) entityIn, stack);
			}
		}
	}

	@Override
	public void setPlacedBy(Level level, BlockPos pos, BlockState state, @Nullable LivingEntity placer, ItemStack stack) {
		if (!level.isClientSide()) {
			// Ownership is recorded only for an engraved stack with a non-empty name. The owner id
			// is the placer's profile id when the placer is a player, else null, stored together
			// with the name and the current system time.
			String engraved_name = EngravableHelper.getEngravedName(stack);
			// verify the name inside the engraved item stack
			if (!engraved_name.isEmpty()) {
				Helper.getDecorativeGrave(level, pos)
						.ifPresent(tile -> tile.setOwner(Optional.ofNullable(placer).filter(Player.class::isInstance).map(Player.class::cast).map(player -> player.getGameProfile().getId()).orElse(null), engraved_name, TimeHelper.systemTime()));
			}
		}
	}

	@Override
	public boolean canHarvestBlock(BlockState state, BlockGetter blockGetter, BlockPos pos, Player player) {
		// If no decorative grave block entity is at the position, nobody can harvest the block.
		return blockGetter.getBlockEntity(pos) instanceof BlockEntityDecorativeGrave deco && deco.isOwner(player);
	}

	@Override
	public float getDestroyProgress(BlockState state, Player player, BlockGetter blockGetter, BlockPos pos) {
		// Non-owners get zero progress, so mining never advances for them; owners get the normal
		// rate.
		return blockGetter.getBlockEntity(pos) instanceof BlockEntityDecorativeGrave deco && deco.isOwner(player) ? super.getDestroyProgress(state, player, blockGetter, pos) : 0f;
	}

	@Override
	public boolean onDestroyedByPlayer(BlockState state, Level level, BlockPos pos, Player player, boolean willHarvest, FluidState fluid) {
		// For an owner who will harvest, break particles are shown and the server hands the grave
		// to DeathHandler. Returning true skips super's removal. Every other case falls through to
		// super.
		if (willHarvest && Helper.getDecorativeGrave(level, pos).map(deco -> deco.isOwner(player)).orElse(false)) {
			level.levelEvent(player, LevelEvent.PARTICLES_DESTROY_BLOCK, pos, getId(state));
			if (!level.isClientSide()) {
				// will destroy the grave with its items
				DeathHandler.INSTANCE.removeAndEmptyPlayerGrave(level, pos);
			}
			return true;
		}
		return super.onDestroyedByPlayer(state, level, pos, player, willHarvest, fluid);
	}

	@Override
	protected void onDrop(Level level, BlockPos pos, BlockState oldState) {
		// A drop happens only while the block entity is still present. The stack is rebuilt from
		// this block's model, the old state's texture and the stored owner name, at the block's
		// integer corner coordinates.
		Helper.getDecorativeGrave(level, pos).ifPresent(deco -> Containers.dropItemStack(level, pos.getX(), pos.getY(), pos.getZ(), ItemBlockGrave.createDecorativeStack(graveModel, oldState.getValue(MODEL_TEXTURE), deco.getOwnerName())));
	}

	@Override
	public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
		return new BlockEntityDecorativeGrave(pos, state);
	}

	@Nullable
	@Override
	public <T extends BlockEntity> BlockEntityTicker<T> getTicker(Level level, BlockState state, BlockEntityType<T> type) {
		// createTickerHelper returns a ticker only when the type matches tile_decorative_grave,
		// and the side decides whether client or server ticking is used.
		return createTickerHelper(type, ModBlocks.tile_decorative_grave, level.isClientSide() ?
                BlockEntityDecorativeGrave::clientTick : BlockEntityDecorativeGrave::serverTick);
	}

	// used inside the constructor
	private static BlockBehaviour.Properties getBuilder() {
		// Hardness 20 with a blast resistance of 1.8E7 means explosions effectively cannot break
		// the grave.
		return BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(20.0f, 1.8E7f).sound(SoundType.STONE);
	}
}
