/*
 * Base of the mod's items. It keeps a name that builds every translation key, a supplier that
 * decides whether the item is enabled, and three tooltip flags that chained with... calls switch
 * on after construction. appendHoverText shows only the disabled line while the supplier says no.
 * Otherwise it calls addTooltipInfo, which subclasses override and build from the protected line
 * helpers for description, use, distance, perk and extra info. The creative tab follows the same
 * enabled state.
 */
package ovh.corail.tombstone.item;

import java.util.List;
import java.util.function.BooleanSupplier;

import net.minecraft.network.chat.Component;
import net.minecraft.world.item.CreativeModeTab;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.TooltipFlag;

import ovh.corail.tombstone.api.item.IDisableable;
import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.helper.Location;
import ovh.corail.tombstone.helper.ProxyHelper;
import ovh.corail.tombstone.helper.StyleType;
import ovh.corail.tombstone.perk.Perk;

/**
 * An item of the mod, named "tombstone.item.<name>", that the config may disable; its tooltip
 * lines are keyed by its name.
 */
public class ItemGeneric extends Item implements IDisableable {
    /**
     * The key stem: the tooltip helpers append ".desc" or ".use" and a suffix to the key made from
     * it.
     */
    private final String name;
    /**
     * Read again on every isEnabled call, so a changed value takes effect without a new item.
     */
    private final BooleanSupplier supplierEnabled;
    /**
     * The three flags stay false until the matching with... call; each of those returns this, so
     * the calls can chain.
     */
    private boolean defaultInfo = false;
    private boolean combineInfo = false;
    private boolean craftingInfo = false;

    public ItemGeneric(String name) {
        this(name, () -> true);
    }

    public ItemGeneric(String name, BooleanSupplier supplierEnabled) {
        this(name, getBuilder(), supplierEnabled);
    }

    public ItemGeneric(String name, Item.Properties properties) {
        this(name, properties, () -> true);
    }

    /**
     * Every other constructor ends here; the two without a supplier use one that always answers
     * true.
     */
    public ItemGeneric(String name, Item.Properties properties, BooleanSupplier supplierEnabled) {
        super(properties);
        this.name = name;
        this.supplierEnabled = supplierEnabled;
    }

    /**
     * A new Properties on each call, so a subclass can set stacksTo on its own copy.
     */
    public static Item.Properties getBuilder() {
        return new Item.Properties();
    }

    /**
     * The tooltip shows the description and the use of the item.
     */
    public ItemGeneric withDefaultInfo() {
        this.defaultInfo = true;
        return this;
    }

    /**
     * The tooltip tells that the item combines with others in the inventory.
     */
    public ItemGeneric withCombineInfo() {
        this.combineInfo = true;
        return this;
    }

    /**
     * The tooltip tells that the item is an ingredient of crafting.
     */
    public ItemGeneric withCraftingInfo() {
        this.craftingInfo = true;
        return this;
    }

    @Override
    public String getDescriptionId() {
        // For example, the name "bone_needle" gives "tombstone.item.bone_needle", and its lines
        // "tombstone.item.bone_needle.desc" and ".use".
        return "tombstone.item." + name;
    }

    @Override
    public boolean isEnabled() {
        return supplierEnabled.getAsBoolean();
    }

    @Override
    public void appendHoverText(ItemStack stack, Item.TooltipContext context, List<Component> tooltip, TooltipFlag flag) {
        // A disabled item shows the disabled message in place of its info lines, not next to them.
        if (isEnabled()) {
            addTooltipInfo(stack, context, tooltip);
        } else {
            tooltip.add(LangKey.MESSAGE_DISABLED.getText(StyleType.COLOR_OFF));
        }
    }

    protected void addTooltipInfo(ItemStack stack, Item.TooltipContext context, List<Component> tooltip) {
        if (defaultInfo) {
            addItemDesc(tooltip);
            // An empty suffix gives the plain "<key>.use"; subclasses pass suffixes such as "1" or
            // "2" for other variants.
            addItemUse(tooltip, "");
        }
        if (combineInfo) {
            tooltip.add(LangKey.MESSAGE_COMBINE_IN_INVENTORY.getText(StyleType.TOOLTIP_HOVER));
        }
        if (craftingInfo) {
            tooltip.add(LangKey.MESSAGE_CRAFTING_INGREDIENT.getText(StyleType.TOOLTIP_HOVER));
        }
    }

    protected void addItemDesc(List<Component> tooltip) {
        addItemDesc(tooltip, "");
    }

    protected void addItemDesc(List<Component> tooltip, String suffix) {
        tooltip.add(Component.translatable(getDescriptionId() + ".desc" + suffix).setStyle(StyleType.TOOLTIP_DESC));
    }

    protected void addItemUse(List<Component> tooltip, String suffix) {
        tooltip.add(Component.translatable(getDescriptionId() + ".use" + suffix).setStyle(StyleType.TOOLTIP_USE));
    }

    protected void addItemUse(List<Component> tooltip, LangKey langKey) {
        tooltip.add(langKey.getText(StyleType.TOOLTIP_USE));
    }

    /**
     * The distance in blocks from the client player to the location, when both are in the same
     * dimension.
     */
    protected void addItemDistance(List<Component> tooltip, Location location) {
        // A location at the origin adds no line.
        if (!location.isOrigin()) {
            // The line appears only when a client player exists and its dimension id equals the
            // location's.
            ProxyHelper.getClientPlayer().filter(player -> player.level().dimension().location().equals(location.dim)).ifPresent(player -> {
                // Adding 0.5 aims at the block's centre, and y is left out. Example: block x 10, z
                // 0 and a player at 0.5, 0.5 give dx 10 and dz -0.5, so sqrt(100.25) ≈ 10.01,
                // shown as 10.
                double dx = location.x + 0.5D - player.getX();
                double dz = location.z + 0.5D - player.getZ();
                tooltip.add(LangKey.MESSAGE_DISTANCE.getText(StyleType.TOOLTIP_DESC, (int) Math.sqrt(dx * dx + dz * dz)));
            });
        }
    }

    protected void addPerkInfo(List<Component> tooltip, Perk perk, int level) {
        // The perk's name goes in as a translatable "tombstone.perk.<serialized name>" first
        // argument, with the level second.
        tooltip.add(LangKey.MESSAGE_PERK_LEVEL.getText(StyleType.TOOLTIP_ENCHANT, Component.translatable("tombstone.perk." + perk.getSerializedName()), level));
    }

    protected void addInfo(List<Component> tooltip, String key, Component info) {
        // The key is translated with the info as its only argument.
        tooltip.add(Component.translatable(key, info).setStyle(StyleType.TOOLTIP_DESC));
    }

    /**
     * The stacks the mod's creative tab shows for this item; none while it is disabled.
     */
    public void fillItemCategory(CreativeModeTab.Output output) {
        if (isEnabled()) {
            output.accept(new ItemStack(this));
        }
    }
}
