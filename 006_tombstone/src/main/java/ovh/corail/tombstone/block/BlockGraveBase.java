package ovh.corail.tombstone.block;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.BaseEntityBlock;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.block.state.StateDefinition;
import net.minecraft.world.level.block.state.properties.IntegerProperty;

/**
 * A grave of one model, in one of the marble textures; it drops what it is made of when it is
 * replaced.
 */
public abstract class BlockGraveBase extends BaseEntityBlock {
    /**
     * One value per marble type, from 0, so adding a type adds a state.
     */
    public static final IntegerProperty MODEL_TEXTURE = IntegerProperty.create("model_texture", 0, BlockGraveMarble.MarbleType.values().length - 1);
    protected final GraveModel graveModel;

    protected BlockGraveBase(BlockBehaviour.Properties properties, GraveModel graveModel) {
        super(properties);
        this.graveModel = graveModel;
    }

    @Override
    protected void createBlockStateDefinition(StateDefinition.Builder<Block, BlockState> builder) {
        builder.add(MODEL_TEXTURE);
    }

    /**
     * What the grave drops where it stood, before its block entity leaves.
     */
    protected abstract void onDrop(Level level, BlockPos pos, BlockState oldState);

    @Override
    protected void onRemove(BlockState state, Level level, BlockPos pos, BlockState newState, boolean movedByPiston) {
        // Only when the block itself changes: a change of marble texture alone drops nothing.
        if (!state.is(newState.getBlock())) {
            onDrop(level, pos, state);
        }
        // After onDrop, so the block entity is still there while the drop runs.
        super.onRemove(state, level, pos, newState, movedByPiston);
    }
}
