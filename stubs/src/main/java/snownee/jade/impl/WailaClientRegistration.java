// Stand-in for the Jade mod's WailaClientRegistration: the block tooltip providers the plugins register; the plugins (classes marked WailaPlugin) are loaded once, while Jade is loaded.
package snownee.jade.impl;

import java.util.LinkedHashMap;
import java.util.Map;

import net.minecraft.world.level.block.Block;
import net.neoforged.fml.ModList;

import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;

import standin.ModLoader;

public class WailaClientRegistration implements IWailaClientRegistration {
	private static WailaClientRegistration instance;
	public final Map<IBlockComponentProvider, Class<? extends Block>> blockComponentProviders = new LinkedHashMap<>();

	/** The registration, with the plugins loaded the first time; none without Jade. */
	public static WailaClientRegistration instance() throws ReflectiveOperationException {
		if (instance == null && ModList.get().isLoaded("jade")) {
			instance = new WailaClientRegistration();
			for (String plugin : ModLoader.annotated("Lsnownee/jade/api/WailaPlugin;")) {
				((IWailaPlugin) Class.forName(plugin).getDeclaredConstructor().newInstance()).registerClient(instance);
			}
		}
		return instance;
	}

	@Override
	public void registerBlockComponent(IBlockComponentProvider provider, Class<? extends Block> blockClass) {
		blockComponentProviders.put(provider, blockClass);
	}
}
