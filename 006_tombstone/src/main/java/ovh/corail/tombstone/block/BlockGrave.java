package ovh.corail.tombstone.block;

import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;
import com.mojang.serialization.codecs.RecordCodecBuilder;

import net.minecraft.core.BlockPos;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.EntityBlock;
import net.minecraft.world.level.block.SoundType;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.material.MapColor;

import ovh.corail.tombstone.blockEntity.BlockEntityPlayerGrave;

/**
 * The grave a player leaves where they died, of one model; its block entity tells whose it is and
 * when they died.
 */
public final class BlockGrave extends BlockGraveBase implements EntityBlock {
    /**
     * Only the grave model is serialized, as its ordinal.
     */
    public static final MapCodec<BlockGrave> CODEC = RecordCodecBuilder.mapCodec(instance -> instance.group(Codec.INT.fieldOf("grave_model").forGetter(grave -> grave.graveModel.ordinal())).apply(instance, modelId -> new BlockGrave(GraveModel.byId(modelId))));

    public BlockGrave(GraveModel model) {
        // A blast resistance of 1.8E7 keeps explosions from breaking the grave; hardness 20 makes
        // it slow to mine.
        super(BlockBehaviour.Properties.of().mapColor(MapColor.STONE).strength(20F, 1.8E7F).sound(SoundType.STONE), model);
    }

    @Override
    protected MapCodec<BlockGrave> codec() {
        return CODEC;
    }

    /**
     * The decorative grave of the same model, in the first marble, as the icon of this grave.
     */
    public ItemStack asDecorativeStack() {
        // Marble 0 is the first marble type.
        return ItemBlockGrave.createDecorativeStack(graveModel, 0, "");
    }

    /**
     * What a player's grave holds goes back to its owner, not on the ground.
     */
    @Override
    protected void onDrop(Level level, BlockPos pos, BlockState oldState) {
    }

    @Override
    public BlockEntity newBlockEntity(BlockPos pos, BlockState state) {
        // Every player grave gets its own block entity holding the owner and the time of death.
        return new BlockEntityPlayerGrave(pos, state);
    }
}
