package ovh.corail.tombstone.helper;

import java.util.List;

import net.minecraft.core.Holder;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.tags.TagKey;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

/**
 * Draws items of an item tag; every item of the tag weighs the same.
 */
public class RandomWeightedItem {
    private final TagKey<Item> tagKey;

    public RandomWeightedItem(TagKey<Item> tagKey) {
        this.tagKey = tagKey;
    }

    /**
     * A random item of the tag, or null when the tag is empty or unknown.
     */
    @Nullable
    public Item getRandomItem() {
        // The tag is looked up on every call, so the current contents of the tag are used. An
        // unknown tag gives an empty list and so null.
        List<Item> items = BuiltInRegistries.ITEM.getTag(tagKey).map(holders -> holders.stream().map(Holder::value).toList()).orElse(List.of());
        return Helper.getRandomInList(items).orElse(null);
    }
}
