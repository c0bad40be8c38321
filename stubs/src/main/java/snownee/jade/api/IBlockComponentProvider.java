// Stand-in for the Jade mod's IBlockComponentProvider: adds to the tooltip of a block looked at.
package snownee.jade.api;

import net.minecraft.resources.ResourceLocation;

import snownee.jade.api.config.IPluginConfig;

public interface IBlockComponentProvider {
	ResourceLocation getUid();

	void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config);
}
