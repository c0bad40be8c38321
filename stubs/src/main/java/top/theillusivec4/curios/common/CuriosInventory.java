// Stand-in for the Curios mod's inventory: each curio slot type is an item tag curios:<type> of the server's data, and each living entity has one slot of each type, which takes the items of its tag.
package top.theillusivec4.curios.common;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;

import top.theillusivec4.curios.api.type.capability.ICuriosItemHandler;
import top.theillusivec4.curios.api.type.inventory.ICurioStacksHandler;
import top.theillusivec4.curios.api.type.inventory.IDynamicStackHandler;

public class CuriosInventory implements ICuriosItemHandler {
	/**
	 * Inventories live only in memory in this stub, while real Curios saves them with the entity.
	 */
	private static final Map<LivingEntity, CuriosInventory> INVENTORIES = new WeakHashMap<>();
	private final Map<String, ICurioStacksHandler> curios = new LinkedHashMap<>();

	private CuriosInventory() {
		for (String type : slotTypes()) {
			curios.put(type, new StacksHandler(type));
		}
	}

	public static CuriosInventory of(LivingEntity entity) {
		return INVENTORIES.computeIfAbsent(entity, e -> new CuriosInventory());
	}

	private static List<String> slotTypes() {
		return BuiltInRegistries.ITEM.getTags().map(pair -> pair.getFirst().location()).filter(id -> id.getNamespace().equals("curios")).map(ResourceLocation::getPath).sorted().toList();
	}

	private static TagKey<Item> tag(String type) {
		return TagKey.create(BuiltInRegistries.ITEM.key(), ResourceLocation.fromNamespaceAndPath("curios", type));
	}

	/** The slot types whose tag holds the item. */
	public static Set<String> getSlotTypes(Item item) {
		return slotTypes().stream().filter(type -> new ItemStack(item).is(tag(type))).collect(Collectors.toCollection(LinkedHashSet::new));
	}

	@Override
	public Map<String, ICurioStacksHandler> getCurios() {
		return curios;
	}

	private static class StacksHandler implements ICurioStacksHandler, IDynamicStackHandler {
		private final String type;
		/**
		 * Each slot type has exactly one slot here and is never resized, while real Curios gives
		 * slot types configurable sizes that can change.
		 */
		private final List<ItemStack> stacks = new ArrayList<>(Collections.nCopies(1, ItemStack.EMPTY));

		StacksHandler(String type) {
			this.type = type;
		}

		@Override
		public IDynamicStackHandler getStacks() {
			return this;
		}

		@Override
		public int getSlots() {
			return stacks.size();
		}

		@Override
		public ItemStack getStackInSlot(int slot) {
			return stacks.get(slot);
		}

		@Override
		public boolean isItemValid(int slot, ItemStack stack) {
			return stack.is(tag(type));
		}

		@Override
		public void setStackInSlot(int slot, ItemStack stack) {
			stacks.set(slot, stack);
		}
	}
}
