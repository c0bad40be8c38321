/*
 * Neutral effect that, on the server, tries to grow or plant something at a random block near the
 * carrier whenever the remaining duration is a multiple of 20 ticks. It first tries to place a
 * random flower or underwater plant at that block. Failing that, it fertilises the block as bone
 * meal would: through the NeoForge event for players, or directly for other bonemealable blocks.
 * Next it tries water plants, and last it tries planting in the blocks below and above.
 */
package ovh.corail.tombstone.effect;

import java.util.stream.Collectors;
import java.util.stream.StreamSupport;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.tags.BlockTags;
import net.minecraft.world.effect.MobEffectCategory;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.BoneMealItem;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.BonemealableBlock;
import net.minecraft.world.level.block.LeavesBlock;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.Fluids;
import net.minecraft.world.phys.shapes.Shapes;
import net.neoforged.neoforge.event.EventHooks;

import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;

public final class EarthlyGardenEffect extends TombstoneEffect {

    public EarthlyGardenEffect() {
        super(MobEffectCategory.NEUTRAL, -14693540);
    }

    @Override
    public boolean applyEffectTick(LivingEntity entity, int amplifier) {
        Level level = entity.level();
        if (!level.isClientSide()) {
            // Each offset is (gaussian − 0.5) times a scale, truncated toward zero. A gaussian of
            // 0 gives −5 horizontally and −1 vertically; a gaussian of 1.2 gives 7 and 1.
            BlockPos pos = entity.blockPosition().offset(
                    (int) ((Helper.RANDOM.nextGaussian() - 0.5D) * 10D),
                    (int) ((Helper.RANDOM.nextGaussian() - 0.5D) * 2D),
                    (int) ((Helper.RANDOM.nextGaussian() - 0.5D) * 10D));
            // This state is read before the planting attempt but used only by the later branches,
            // which run when nothing was placed, so it still matches the block at pos.
            BlockState state = level.getBlockState(pos);
            if (!tryToPlaceRandomPlant(level, pos)) {
                // For players, fertilising goes through the NeoForge bonemeal event so other
                // handlers can act on it. The stack is created fresh, so nothing is taken from the
                // player's inventory.
                if (EntityHelper.isValidPlayer(entity) && EventHooks.fireBonemealEvent((Player) entity, level, pos, state, new ItemStack(Items.BONE_MEAL)).isSuccessful()) {
                    level.levelEvent(1505, pos, 0);
                } else if (state.getBlock() instanceof BonemealableBlock bonemealableBlock
                        && bonemealableBlock.isValidBonemealTarget(level, pos, state)
                        && bonemealableBlock.isBonemealSuccess(level, Helper.RANDOM_SOURCE, pos, state)
                ) {
                    bonemealableBlock.performBonemeal((ServerLevel) level, Helper.RANDOM_SOURCE, pos, state);
                    level.levelEvent(1505, pos, 0);
                } else if (state.getFluidState().is(Fluids.WATER) && BoneMealItem.growWaterPlant(new ItemStack(Items.BONE_MEAL), level, pos, Direction.UP)) {
                    level.levelEvent(1505, pos.below(), 0);
                } else if (!tryToPlaceRandomPlant(level, pos.below())) {
                    tryToPlaceRandomPlant(level, pos.above());
                }
            }
        }
        return true;
    }

    /**
     * Returns false when the block is not replaceable, is already a flower, has no surviving
     * candidate from the tag, or the chosen leaves lack a full block beneath them.
     */
    private boolean tryToPlaceRandomPlant(Level level, BlockPos pos) {
        BlockState state = level.getBlockState(pos);
        if (state.canBeReplaced() && !state.is(BlockTags.FLOWERS)) {
            // A water-filled block draws from the underwater bonemeal tag, any other from the
            // flowers tag. Candidates are filtered by survival at pos before the random pick.
            return Helper.getRandomInList(StreamSupport.stream(BuiltInRegistries.BLOCK.getTagOrEmpty(state.getFluidState().is(Fluids.WATER) ? BlockTags.UNDERWATER_BONEMEALS : BlockTags.FLOWERS).spliterator(), false)
                    .map(Holder::value).map(Block::defaultBlockState)
                    .filter(s -> s.canSurvive(level, pos))
                    .collect(Collectors.toList()))
                    .map(plantState -> {
                        boolean isLeaves = plantState.getBlock() instanceof LeavesBlock;
                        if (isLeaves) {
                            BlockState belowState = level.getBlockState(pos.below());
                            if (belowState.getCollisionShape(level, pos.below()) != Shapes.block()) {
                                return false;
                            }
                        }
                        // Leaves are placed with PERSISTENT set so they do not decay away from
                        // logs.
                        level.setBlock(pos, isLeaves ? plantState.setValue(LeavesBlock.PERSISTENT, true) : plantState, Block.UPDATE_ALL);
                        level.levelEvent(1505, pos, 0);
                        return true;
                    })
                    .orElse(false);
        }
        return false;
    }

    @Override
    public boolean shouldApplyEffectTickThisTick(int duration, int amplifier) {
        return duration % 20 == 0;
    }
}
