// Stand-in for NeoForge's RegisterClientTooltipComponentFactoriesEvent: posted on the mod buses for mods to say how their tooltip images are drawn.
package net.neoforged.neoforge.client.event;

import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;
import net.neoforged.bus.api.Event;
import net.neoforged.neoforge.client.gui.ClientTooltipComponentManager;

public class RegisterClientTooltipComponentFactoriesEvent extends Event {
	public <T extends TooltipComponent> void register(Class<T> type, Function<? super T, ? extends ClientTooltipComponent> factory) {
		ClientTooltipComponentManager.FACTORIES.put(type, factory);
	}
}
