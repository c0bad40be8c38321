/*
 * Mixin into ChestBlock that, on the server, swaps the chest's ticker for one that passes each
 * tick of a chest block entity to the local serverTick method. The new ticker is returned only
 * when the requested type matches the chest's own block entity type. Otherwise createTicker gives
 * null, and because the return value is still set, no ticker is used for that type. Client-side
 * calls fall through to the original getTicker.
 */
package ovh.corail.tombstone.mixin;

import java.util.function.Supplier;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.AbstractChestBlock;
import net.minecraft.world.level.block.ChestBlock;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.entity.ChestBlockEntity;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;

import org.jetbrains.annotations.Nullable;
import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.injection.At;
import org.spongepowered.asm.mixin.injection.Inject;
import org.spongepowered.asm.mixin.injection.callback.CallbackInfoReturnable;

@Mixin(ChestBlock.class)
public abstract class ChestBlockMixin extends AbstractChestBlock<ChestBlockEntity> {
    private ChestBlockMixin(BlockBehaviour.Properties properties, Supplier<BlockEntityType<? extends ChestBlockEntity>> blockEntityTypeSupplier) {
        super(properties, blockEntityTypeSupplier);
    }

    @Inject(method = "getTicker", at = @At("HEAD"), cancellable = true)
    private <T extends BlockEntity> void methodGetTicker(Level level, BlockState state, BlockEntityType<T> blockEntityType, CallbackInfoReturnable<BlockEntityTicker<T>> callbackInfoReturnable) {
        if (!level.isClientSide()) {
            // super.blockEntityType.get() resolves the chest's supplied type at call time. The
            // cast inside the lambda holds because createTicker returns this ticker only when that
            // type matches.
            callbackInfoReturnable.setReturnValue(ChestBlockMixin.createTicker(blockEntityType, super.blockEntityType.get(), (tickLevel, tickPos, tickState, chestBlockEntity) -> {
                serverTick(tickLevel, tickPos, tickState, (ChestBlockEntity) chestBlockEntity);
            }));
        }
    }

    @Nullable
    private static <E extends BlockEntity, A extends BlockEntity> BlockEntityTicker<A> createTicker(BlockEntityType<A> toCompare, BlockEntityType<E> entityType, BlockEntityTicker<? super E> ticker) {
        // Types are compared by identity. The unchecked cast is valid only in that matching case,
        // and null means no ticker.
        return entityType == toCompare ? (BlockEntityTicker<A>) ticker : null;
    }

    // server-side ticker that currently does nothing
    private static void serverTick(Level level, BlockPos pos, BlockState state, ChestBlockEntity chestBlockEntity) {
    }
}
