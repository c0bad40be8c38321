/*
 * Registers the item data component types under the "tombstone" namespace and provides helpers
 * that read and write them on item stacks. Each static field starts as the value from
 * Helper.unsafeNullCast and gets its real type only when onRegister runs, so the helpers depend on
 * registration having happened first. Most components get both a save codec and a network stream
 * codec; those built with only persistent are saved but not sent to clients. The helpers cover a
 * lazily created compound tag, a location that never stores the origin, cooldown timers that
 * expire and are clamped to a limit, and six poppet protection flags chosen by index.
 */
package ovh.corail.tombstone.registry;

import com.mojang.serialization.Codec;

import java.util.Optional;
import java.util.UUID;
import java.util.function.UnaryOperator;

import net.minecraft.core.GlobalPos;
import net.minecraft.core.Registry;
import net.minecraft.core.UUIDUtil;
import net.minecraft.core.component.DataComponentType;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.network.codec.ByteBufCodecs;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.item.ItemStack;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.Location;

public class ModDataComponents {
    /**
     * Every field here is reassigned in onRegister, and the helpers below pass these fields
     * straight to ItemStack, so they see registered types only after that call.
     */
    public static DataComponentType<Boolean> ENCHANTED = Helper.unsafeNullCast();
    public static DataComponentType<Boolean> ANCIENT = Helper.unsafeNullCast();
    public static DataComponentType<Boolean> TARGET_FOUND = Helper.unsafeNullCast();
    /**
     * Names ending in _NO_SYNC match the components registered without a stream codec, but
     * ADDITIONAL_DATA is also unsynced and has no such suffix.
     */
    public static DataComponentType<Boolean> IS_LOOT_NO_SYNC = Helper.unsafeNullCast();
    public static DataComponentType<Boolean> VOODOO_POPPET_PROT_0 = Helper.unsafeNullCast();
    public static DataComponentType<Boolean> VOODOO_POPPET_PROT_1 = Helper.unsafeNullCast();
    public static DataComponentType<Boolean> VOODOO_POPPET_PROT_2 = Helper.unsafeNullCast();
    public static DataComponentType<Boolean> VOODOO_POPPET_PROT_3 = Helper.unsafeNullCast();
    public static DataComponentType<Boolean> VOODOO_POPPET_PROT_4 = Helper.unsafeNullCast();
    public static DataComponentType<Boolean> VOODOO_POPPET_PROT_5 = Helper.unsafeNullCast();
    public static DataComponentType<Integer> USE_COUNT = Helper.unsafeNullCast();
    public static DataComponentType<Integer> STORED_XP = Helper.unsafeNullCast();
    public static DataComponentType<Long> COOLDOWN_TIME = Helper.unsafeNullCast();
    public static DataComponentType<Long> COOLDOWN_TIME_NO_SYNC = Helper.unsafeNullCast();
    public static DataComponentType<String> ENGRAVED_NAME = Helper.unsafeNullCast();
    public static DataComponentType<String> ENTITY_TYPE = Helper.unsafeNullCast();
    public static DataComponentType<String> CAPTURABLE_ENTITY_TYPE = Helper.unsafeNullCast();
    public static DataComponentType<String> LOST_TABLET_ID = Helper.unsafeNullCast();
    public static DataComponentType<Float> HEALTH = Helper.unsafeNullCast();
    public static DataComponentType<Float> HEALTH_MAX = Helper.unsafeNullCast();
    public static DataComponentType<Integer> MODEL_TEXTURE = Helper.unsafeNullCast();
    public static DataComponentType<Short> MODEL_COLOR = Helper.unsafeNullCast();
    public static DataComponentType<Short> LOST_TABLET_TYPE = Helper.unsafeNullCast();
    public static DataComponentType<Short> LOST_TABLET_ROLL_NO_SYNC = Helper.unsafeNullCast();
    public static DataComponentType<GlobalPos> LOCATION = Helper.unsafeNullCast();
    public static DataComponentType<Integer> COLOR = Helper.unsafeNullCast();
    public static DataComponentType<UUID> UNIQUE_IDENTIFIER_NO_SYNC = Helper.unsafeNullCast();
    public static DataComponentType<String> EFFECT_ID = Helper.unsafeNullCast();
    public static DataComponentType<Short> EFFECT_AMPLIFIER = Helper.unsafeNullCast();
    public static DataComponentType<Boolean> ENCHANTED_ARROW = Helper.unsafeNullCast();
    public static DataComponentType<Boolean> CURSED_ARROW = Helper.unsafeNullCast();
    public static DataComponentType<CompoundTag> ADDITIONAL_DATA = Helper.unsafeNullCast();
    public static DataComponentType<Boolean> SOULBOUND = Helper.unsafeNullCast();

    /**
     * The event argument is never read; each call goes directly to BuiltInRegistries and stores
     * the returned type in its field.
     */
    public static void onRegister(RegisterEvent event) {
        ENCHANTED = register("tb_enchanted", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
        ANCIENT = register("tb_ancient", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
        TARGET_FOUND = register("tb_target_found", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
        IS_LOOT_NO_SYNC = register("tb_is_loot", c -> c.persistent(Codec.BOOL));
        VOODOO_POPPET_PROT_0 = register("tb_voodoo_poppet_prot_0", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
        VOODOO_POPPET_PROT_1 = register("tb_voodoo_poppet_prot_1", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
        VOODOO_POPPET_PROT_2 = register("tb_voodoo_poppet_prot_2", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
        VOODOO_POPPET_PROT_3 = register("tb_voodoo_poppet_prot_3", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
        VOODOO_POPPET_PROT_4 = register("tb_voodoo_poppet_prot_4", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
        VOODOO_POPPET_PROT_5 = register("tb_voodoo_poppet_prot_5", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
        USE_COUNT = register("tb_use_count", c -> c.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT));
        STORED_XP = register("tb_stored_xp", c -> c.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT));
        // The saved form uses a plain long codec, while the network form uses a variable-length
        // long encoding.
        COOLDOWN_TIME = register("tb_cooldown_time", c -> c.persistent(Codec.LONG).networkSynchronized(ByteBufCodecs.VAR_LONG));
        COOLDOWN_TIME_NO_SYNC = register("tb_cooldown_time_no_sync", c -> c.persistent(Codec.LONG));
        ENGRAVED_NAME = register("tb_engraved_name", c -> c.persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8));
        ENTITY_TYPE = register("tb_entity_type", c -> c.persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8));
        CAPTURABLE_ENTITY_TYPE = register("tb_capturable_entity_type", c -> c.persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8));
        LOST_TABLET_ID = register("tb_lost_tablet_id", c -> c.persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8));
        HEALTH = register("tb_health", c -> c.persistent(Codec.FLOAT).networkSynchronized(ByteBufCodecs.FLOAT));
        HEALTH_MAX = register("tb_health_max", c -> c.persistent(Codec.FLOAT).networkSynchronized(ByteBufCodecs.FLOAT));
        MODEL_TEXTURE = register("tb_model_texture", c -> c.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT));
        MODEL_COLOR = register("tb_model_color", c -> c.persistent(Codec.SHORT).networkSynchronized(ByteBufCodecs.SHORT));
        LOST_TABLET_TYPE = register("tb_lost_tablet_type", c -> c.persistent(Codec.SHORT).networkSynchronized(ByteBufCodecs.SHORT));
        LOST_TABLET_ROLL_NO_SYNC = register("tb_lost_tablet_roll", c -> c.persistent(Codec.SHORT));
        LOCATION = register("tb_location", c -> c.persistent(GlobalPos.CODEC).networkSynchronized(GlobalPos.STREAM_CODEC));
        COLOR = register("tb_color", c -> c.persistent(Codec.INT).networkSynchronized(ByteBufCodecs.INT));
        UNIQUE_IDENTIFIER_NO_SYNC = register("tb_unique_identifier", c -> c.persistent(UUIDUtil.CODEC));
        EFFECT_ID = register("tb_effect_id", c -> c.persistent(Codec.STRING).networkSynchronized(ByteBufCodecs.STRING_UTF8));
        EFFECT_AMPLIFIER = register("tb_effect_amplifier", c -> c.persistent(Codec.SHORT).networkSynchronized(ByteBufCodecs.SHORT));
        ENCHANTED_ARROW = register("tb_enchanted_arrow", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
        CURSED_ARROW = register("tb_cursed_arrow", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
        // Only a save codec is given, so tags attached through getCompoundTag are stored with the
        // stack but not sent to clients.
        ADDITIONAL_DATA = register("tb_additional_data", c -> c.persistent(CompoundTag.CODEC));
        SOULBOUND = register("tb_soulbound", c -> c.persistent(Codec.BOOL).networkSynchronized(ByteBufCodecs.BOOL));
    }

    /**
     * Runs the caller's builder configuration on a fresh builder and registers the built type
     * under the tombstone namespace with the given path. The registered instance is returned so
     * the caller can store it in its field.
     */
    private static <T> DataComponentType<T> register(String name, UnaryOperator<DataComponentType.Builder<T>> factory) {
        return Registry.register(BuiltInRegistries.DATA_COMPONENT_TYPE, ResourceLocation.fromNamespaceAndPath("tombstone", name), factory.apply(DataComponentType.builder()).build());
    }

    /**
     * Returns the stored tag when one is present; otherwise it attaches a new empty tag to the
     * stack and returns that tag.
     */
    public static CompoundTag getCompoundTag(ItemStack stack) {
        return Optional.ofNullable(stack.get(ADDITIONAL_DATA)).orElseGet(() -> {
            final CompoundTag compoundTag = new CompoundTag();
            stack.set(ADDITIONAL_DATA, compoundTag);
            return compoundTag;
        });
    }

    /**
     * A stack with no location component yields a Location built from Location.ORIGIN's GlobalPos
     * rather than an empty result.
     */
    public static Location getLocation(ItemStack stack) {
        return new Location(stack.getOrDefault(LOCATION, Location.ORIGIN.asGlobalPos()));
    }

    public static void setLocation(ItemStack stack, Location location) {
        // An origin location is skipped and any existing value stays in place, so this method can
        // never clear or reset a stored location.
        if (!location.isOrigin()) {
            stack.set(LOCATION, location.asGlobalPos());
        }
    }

    // cooldown
    public static int getTimer(long actualTime, ItemStack stack, DataComponentType<Long> dataComponent, int limit) {
        // The component holds an absolute end time, not a duration; a missing value reads as 0,
        // which means no timer.
        final long endTime = stack.getOrDefault(dataComponent, 0L);
        if (endTime > 0L) {
            long leftTime = endTime - actualTime;
            if (leftTime > 0L) {
                // The limit caps the remaining time and rewrites the stored end. For example, with
                // actualTime 1000, a stored end of 1500 and a limit of 200, leftTime is 500, so
                // the end becomes 1200 and 200 is returned.
                if (leftTime > limit) {
                    stack.set(dataComponent, actualTime + limit);
                    leftTime = limit;
                }
                // At this point leftTime is between 1 and limit, so narrowing it to int keeps its
                // value.
                return (int) leftTime;
            } else {
                // An expired timer is removed from the stack. For example, an end of 1000 read at
                // actualTime 1000 gives leftTime 0, so the component is dropped and 0 is returned.
                // Stored values of 0 or less never reach this branch and stay on the stack.
                stack.remove(dataComponent);
            }
        }
        return 0;
    }

    /**
     * This has the same side effects as getTimer, so a check alone can clamp or remove the stored
     * end time.
     */
    public static boolean hasTimer(long actualTime, ItemStack stack, DataComponentType<Long> dataComponent, int limit) {
        return getTimer(actualTime, stack, dataComponent, limit) > 0;
    }


    /**
     * The end time is stored as given. A value of 0 or less is later read by getTimer as no timer.
     */
    public static void setTimer(ItemStack stack, DataComponentType<Long> dataComponent, long endTime) {
        stack.set(dataComponent, endTime);
    }

    private static DataComponentType<Boolean> getVoodooPoppetProt(int id) {
        return switch (id) {
            case 0 -> VOODOO_POPPET_PROT_0;
            case 1 -> VOODOO_POPPET_PROT_1;
            case 2 -> VOODOO_POPPET_PROT_2;
            case 3 -> VOODOO_POPPET_PROT_3;
            case 4 -> VOODOO_POPPET_PROT_4;
            case 5 -> VOODOO_POPPET_PROT_5;
            // Any id outside 0 to 5 falls back to slot 0. For example, id 7 reads and changes the
            // same flag as id 0.
            default -> VOODOO_POPPET_PROT_0;
        };
    }

    public static void addVoodooPoppetProt(ItemStack stack, int id) {
        // The flag is stored as true. Removal deletes the component rather than storing false, and
        // the has check treats an absent flag as false.
        stack.set(getVoodooPoppetProt(id), true);
    }

    public static boolean hasVoodooPoppetProt(ItemStack stack, int id) {
        return stack.getOrDefault(getVoodooPoppetProt(id), false);
    }

    public static void removeVoodooPoppetProt(ItemStack stack, int id) {
        stack.remove(getVoodooPoppetProt(id));
    }
}
