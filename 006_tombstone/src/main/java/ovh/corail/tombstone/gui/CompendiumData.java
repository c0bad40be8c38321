package ovh.corail.tombstone.gui;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.function.Consumer;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.minecraft.world.item.ItemStack;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.helper.LangKey;
import ovh.corail.tombstone.item.ICombineCraft;
import ovh.corail.tombstone.perk.PerkRegistry;
import ovh.corail.tombstone.registry.ModItems;

/**
 * An entry of the compendium: its title, icon, links and text, the text cut in lines of the page's
 * width and in pages of as many lines as the page holds.
 */
@OnlyIn(Dist.CLIENT)
public final class CompendiumData {
    /**
     * The description fills the panel from 62 pixels under its top to 30 above its bottom, 236
     * pixels wide, one line every 10 pixels: 10 lines.
     */
    private static final int PAGE_WIDTH = 236;
    private static final int LINES_PER_PAGE = 10;
    private final CompendiumLabel label;
    private final List<FormattedCharSequence> lines = new ArrayList<>();

    private CompendiumData(CompendiumLabel label) {
        this.label = label;
        // Split once, when the entry is built. Each paragraph starts on a new line and wraps at
        // 236 pixels.
        label.text.accept(paragraph -> lines.addAll(Minecraft.getInstance().font.split(paragraph, PAGE_WIDTH)));
    }

    public static CompendiumData getInfo(CompendiumLabel label) {
        return new CompendiumData(label);
    }

    public boolean isIndex() {
        return label == CompendiumLabel.COMPENDIUM;
    }

    public int getPageMax() {
        // Ceiling division with at least one page: 23 lines give (23 + 9) / 10 = 3 pages, and 0
        // lines give 1 empty page.
        return Math.max(1, (lines.size() + LINES_PER_PAGE - 1) / LINES_PER_PAGE);
    }

    public Component getTitle() {
        return label.getTitle();
    }

    public ItemStack getIcon() {
        return label.icon.get();
    }

    /**
     * The index links to every entry; an entry goes back to the index with the back button.
     */
    public Iterable<CompendiumLabel> getLinks() {
        // Lists the entries in the enum's order.
        return isIndex() ? Arrays.stream(CompendiumLabel.values()).filter(l -> l != CompendiumLabel.COMPENDIUM).toList() : List.of();
    }

    public List<FormattedCharSequence> getPage(int page) {
        // Both bounds are clamped to the line count, so a page past the end is empty instead of
        // throwing. The result is a view over the lines.
        return lines.subList(Math.min(lines.size(), page * LINES_PER_PAGE), Math.min(lines.size(), (page + 1) * LINES_PER_PAGE));
    }

    /**
     * The entries: the index, the perks that knowledge buys, and the combinations in the
     * inventory. Each gives its paragraphs of text.
     */
    public enum CompendiumLabel {
        COMPENDIUM(LangKey.MESSAGE_COMPENDIUM::getText, () -> ItemStack.EMPTY, text -> text.accept(Component.translatable("tombstone.compendium.compendium.desc"))),
        /**
         * Each perk is shown as one paragraph, with its maximum level in brackets.
         */
        KNOWLEDGE(() -> Component.translatable("tombstone.compendium.knowledge"), () -> new ItemStack(ModItems.scroll_of_knowledge), text -> PerkRegistry.PERK_REGISTRY.forEach(perk -> text.accept(Component.translatable("tombstone.perk." + perk.getSerializedName()).append(" (" + perk.getLevelMax() + ")")))),
        /**
         * Walks every registered item. Each combination becomes one paragraph, in the form item +
         * added = result.
         */
        COMBINATION(LangKey.MESSAGE_COMBINE_IN_INVENTORY::getText, () -> new ItemStack(ModItems.grave_dust), text -> BuiltInRegistries.ITEM.forEach(item -> {
            if (item instanceof ICombineCraft combining) {
                combining.getCombinations().forEach(c -> text.accept(Component.empty().append(item.getName(new ItemStack(item))).append(" + ").append(c.added().getHoverName()).append(" = ").append(c.result().getHoverName())));
            }
        }));

        private final Supplier<Component> title;
        private final Supplier<ItemStack> icon;
        private final Consumer<Consumer<Component>> text;

        CompendiumLabel(Supplier<Component> title, Supplier<ItemStack> icon, Consumer<Consumer<Component>> text) {
            this.title = title;
            this.icon = icon;
            this.text = text;
        }

        public Component getTitle() {
            return title.get();
        }
    }
}
