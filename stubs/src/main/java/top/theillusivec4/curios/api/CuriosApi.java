// Stand-in for the Curios mod's CuriosApi: the way into its helpers.
package top.theillusivec4.curios.api;

import top.theillusivec4.curios.api.type.util.ICuriosHelper;
import top.theillusivec4.curios.common.CuriosInventory;

public class CuriosApi {
	public static ICuriosHelper getCuriosHelper() {
		return CuriosInventory::getSlotTypes;
	}
}
