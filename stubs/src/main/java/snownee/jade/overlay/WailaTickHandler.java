// Stand-in for the Jade mod's WailaTickHandler: each client tick, the tooltip of the block the player looks at: its name, then what the providers of its class add; none without Jade.
package snownee.jade.overlay;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.world.level.block.Block;
import net.minecraft.world.level.block.entity.BlockEntity;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.impl.Tooltip;
import snownee.jade.impl.WailaClientRegistration;
import snownee.jade.impl.ui.TextElement;

public class WailaTickHandler {
	private static final WailaTickHandler INSTANCE = new WailaTickHandler();
	/** The tooltip shown, none when no block is looked at. */
	public Tooltip tooltip;

	public static WailaTickHandler instance() {
		return INSTANCE;
	}

	public void tickClient() throws ReflectiveOperationException {
		Minecraft minecraft = Minecraft.getInstance();
		WailaClientRegistration registration = WailaClientRegistration.instance();
		tooltip = null;
		if (registration == null || minecraft.hitResult == null || minecraft.level == null) {
			return;
		}
		BlockPos pos = minecraft.hitResult.getBlockPos();
		Block block = minecraft.level.getBlockState(pos).getBlock();
		BlockEntity blockEntity = minecraft.level.getBlockEntity(pos);
		BlockAccessor accessor = new BlockAccessor() {
			@Override
			public Block getBlock() {
				return block;
			}

			@Override
			public BlockEntity getBlockEntity() {
				return blockEntity;
			}
		};
		tooltip = new Tooltip();
		tooltip.add(new TextElement(block.getName()));
		IPluginConfig config = new IPluginConfig() {
		};
		for (var entry : registration.blockComponentProviders.entrySet()) {
			// Each matching provider runs; Jade also skips providers turned off in its config.
			if (entry.getValue().isInstance(block)) {
				IBlockComponentProvider provider = entry.getKey();
				provider.appendTooltip(tooltip, accessor, config);
			}
		}
	}
}
