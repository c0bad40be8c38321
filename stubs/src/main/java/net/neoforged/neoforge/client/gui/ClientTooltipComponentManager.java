// Stand-in for NeoForge's ClientTooltipComponentManager: the factory of each kind of tooltip image, by its class.
package net.neoforged.neoforge.client.gui;

import java.util.HashMap;
import java.util.Map;
import java.util.function.Function;

import net.minecraft.client.gui.screens.inventory.tooltip.ClientTooltipComponent;
import net.minecraft.world.inventory.tooltip.TooltipComponent;

public class ClientTooltipComponentManager {
	public static final Map<Class<? extends TooltipComponent>, Function<?, ? extends ClientTooltipComponent>> FACTORIES = new HashMap<>();

	/** The drawing of the image, made by its class's factory; none when it has no factory. */
	@SuppressWarnings("unchecked")
	public static ClientTooltipComponent createClientTooltipComponent(TooltipComponent component) {
		Function<TooltipComponent, ? extends ClientTooltipComponent> factory = (Function<TooltipComponent, ? extends ClientTooltipComponent>) FACTORIES.get(component.getClass());
		return factory == null ? null : factory.apply(component);
	}
}
