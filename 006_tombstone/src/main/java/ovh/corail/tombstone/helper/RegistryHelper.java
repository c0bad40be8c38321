package ovh.corail.tombstone.helper;

import java.util.List;
import java.util.Optional;
import java.util.function.Predicate;

import net.minecraft.core.Holder;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.item.Item;

import org.jetbrains.annotations.Nullable;

/**
 * Lookups by id in the game's registries.
 */
public final class RegistryHelper {

    /**
     * A random entry among those the predicate accepts, empty when none does.
     */
    public static <T> Optional<Holder<T>> findRandomHolder(Registry<T> registry, Predicate<T> predicate) {
        // Every holder of the registry is scanned on each call.
        List<Holder<T>> holders = registry.holders().filter(holder -> predicate.test(holder.value())).map(holder -> (Holder<T>) holder).toList();
        return Helper.getRandomInList(holders);
    }

    @Nullable
    public static ResourceLocation getRegistryName(Item item) {
        return BuiltInRegistries.ITEM.getKey(item);
    }

    @Nullable
    public static ResourceLocation getRegistryName(EntityType<?> entityType) {
        return BuiltInRegistries.ENTITY_TYPE.getKey(entityType);
    }

    /**
     * The item of the id, or air when it is unknown.
     */
    public static Item getItem(ResourceLocation rl) {
        return BuiltInRegistries.ITEM.get(rl);
    }

    @Nullable
    public static EntityType<?> getEntity(ResourceLocation rl) {
        // get on this registry returns its default entry for an unknown id, so the key is tested
        // first to give null instead.
        return BuiltInRegistries.ENTITY_TYPE.containsKey(rl) ? BuiltInRegistries.ENTITY_TYPE.get(rl) : null;
    }
}
