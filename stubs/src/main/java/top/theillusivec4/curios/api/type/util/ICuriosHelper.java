// Stand-in for the Curios mod's ICuriosHelper: the curio slot types an item can go in.
package top.theillusivec4.curios.api.type.util;

import java.util.Set;

import net.minecraft.world.item.Item;

@FunctionalInterface
public interface ICuriosHelper {
	Set<String> getCurioTags(Item item);
}
