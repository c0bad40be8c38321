/*
 * A block that, when used with an empty hand, opens the fletching menu for the player on the
 * server. The block's position is passed to the menu through an extra-data buffer.
 */
package net.mcreator.objetsinutiles.block;

import io.netty.buffer.Unpooled;

import net.mcreator.objetsinutiles.world.inventory.FletchingGUIMenu;
import net.minecraft.core.BlockPos;
import net.minecraft.network.FriendlyByteBuf;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionResult;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Inventory;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.state.BlockBehaviour;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.phys.BlockHitResult;

public class FletchingWorkbenchBlock extends Block {
	public FletchingWorkbenchBlock() {
		super(BlockBehaviour.Properties.of());
	}

	@Override
	public InteractionResult useWithoutItem(BlockState blockstate, Level world, BlockPos pos, Player entity, BlockHitResult hit) {
		super.useWithoutItem(blockstate, world, pos, entity, hit);
		// Only a server player opens the menu. On the client the method just reports success.
		if (entity instanceof ServerPlayer player) {
			player.openMenu(new MenuProvider() {
				@Override
				public Component getDisplayName() {
					return Component.literal("Fletching Workbench");
				}

				@Override
				public AbstractContainerMenu createMenu(int id, Inventory inventory, Player player) {
					// The position is written into a fresh buffer, and FletchingGUIMenu reads it
					// back on the server. The pos passed to openMenu is what the client side
					// receives.
					return new FletchingGUIMenu(id, inventory, new FriendlyByteBuf(Unpooled.buffer()).writeBlockPos(pos));
				}
			}, pos);
		}
		// Success is returned on both sides, so the interaction counts as handled even when no
		// menu was opened here.
		return InteractionResult.SUCCESS;
	}
}
