/*
 * Shared random sources and stateless helpers. RANDOM serves list picks and shuffles, here and in
 * other helpers, while RANDOM_SOURCE feeds the game's enchantment selection, which takes a
 * RandomSource. The spawn helpers create an entity from its registered type, place it at the block
 * centre and add it to the level. The enchantment helpers look up holders in the registries, so
 * they need a level or a registry access.
 */
package ovh.corail.tombstone.helper;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Optional;
import java.util.Random;
import java.util.Set;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Holder;
import net.minecraft.core.RegistryAccess;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.util.RandomSource;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.RelativeMovement;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.EnchantmentInstance;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.blockEntity.BlockEntityDecorativeGrave;
import ovh.corail.tombstone.entity.GraveGuardian;
import ovh.corail.tombstone.entity.SpectralWolf;
import ovh.corail.tombstone.perk.Perk;
import ovh.corail.tombstone.registry.ModEnchantments;
import ovh.corail.tombstone.registry.ModEntities;

/**
 * Shared random sources and small helpers for colors, text, lists, reflection and damage.
 */
public final class Helper {
    public static final Random RANDOM = new Random();
    public static final RandomSource RANDOM_SOURCE = RandomSource.create();

    /**
     * A placeholder for the static fields that registration fills later.
     */
    @SuppressWarnings("unchecked")
    public static <T> T unsafeNullCast() {
        // A cast of null never fails at run time, so the result can be assigned to a field of any
        // type.
        return (T) null;
    }

    /**
     * Capitalizes the first letter of each space separated word: "dark tower" gives "Dark Tower".
     */
    public static String capitalizeWord(String text) {
        StringBuilder builder = new StringBuilder();
        // Splitting on single spaces keeps the empty words between doubled spaces, so "a  b" gives
        // "A  B"; split drops trailing empty strings, so trailing spaces are lost.
        for (String word : text.split(" ")) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(word.isEmpty() ? word : word.substring(0, 1).toUpperCase(Locale.US) + word.substring(1));
        }
        return builder.toString();
    }

    /**
     * Each RGB channel is the mean of both colors.
     */
    public static int combineColor(int color1, int color2) {
        // 0xFF0000 and 0x0000FF give 0x7F007F; the top byte is left at 0, so alpha is dropped.
        int r = (((color1 >> 16) & 0xff) + ((color2 >> 16) & 0xff)) / 2;
        int g = (((color1 >> 8) & 0xff) + ((color2 >> 8) & 0xff)) / 2;
        int b = ((color1 & 0xff) + (color2 & 0xff)) / 2;
        return (r << 16) | (g << 8) | b;
    }

    public static int convertColorToInt(float a, float r, float g, float b) {
        // Each channel from 0 to 1 is scaled to 0 to 255 and truncated, so 0.5 gives 127; the &
        // 0xff keeps only the low 8 bits of each channel before shifting it into place.
        return ((int) (a * 255f) & 0xff) << 24 | ((int) (r * 255f) & 0xff) << 16 | ((int) (g * 255f) & 0xff) << 8 | ((int) (b * 255f) & 0xff);
    }

    public static float[] getRGBColor3F(int color) {
        // The reverse for RGB only, ignoring alpha: 0x7F007F gives about 0.498, 0 and 0.498.
        return new float[] { ((color >> 16) & 0xff) / 255f, ((color >> 8) & 0xff) / 255f, (color & 0xff) / 255f };
    }

    /**
     * Whether the list holds the id "namespace:path".
     */
    public static boolean containRL(List<? extends String> list, String namespace, String path) {
        // An entry matches only when written exactly as namespace, colon and path.
        return list.contains(namespace + ":" + path);
    }

    @Nullable
    public static Class<?> getClass(String className) {
        try {
            // Class.forName also initializes the class it finds; an absent class gives null, which
            // callers test for.
            return Class.forName(className);
        } catch (ClassNotFoundException e) {
            return null;
        }
    }

    @Nullable
    public static Method getMethod(Class<?> clazz, String methodName) {
        try {
            // Finds only public methods with no parameters, inherited ones included; a missing
            // method gives null.
            return clazz.getMethod(methodName);
        } catch (NoSuchMethodException e) {
            return null;
        }
    }

    public static <T> Optional<T> getRandomInList(Collection<T> collection) {
        if (collection.isEmpty()) {
            return Optional.empty();
        }
        // The collection is copied to a list so it can be indexed; a null element gives an empty
        // Optional, like an empty collection.
        return Optional.ofNullable(new ArrayList<>(collection).get(RANDOM.nextInt(collection.size())));
    }

    public static String getRomanNumber(int number) {
        // Roman numerals have no zero or negatives, so these numbers come back as plain digits.
        if (number <= 0) {
            return String.valueOf(number);
        }
        // Greedy from the largest value, with the subtractive pairs in the table: 14 takes X then
        // IV for "XIV", and 1994 gives "MCMXCIV".
        int[] values = { 1000, 900, 500, 400, 100, 90, 50, 40, 10, 9, 5, 4, 1 };
        String[] letters = { "M", "CM", "D", "CD", "C", "XC", "L", "XL", "X", "IX", "V", "IV", "I" };
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < values.length; i++) {
            while (number >= values[i]) {
                number -= values[i];
                builder.append(letters[i]);
            }
        }
        return builder.toString();
    }

    public static boolean isDisabledPerk(@Nullable Perk perk, Player player) {
        // A missing perk counts as disabled.
        return perk == null || perk.isDisabled(player);
    }

    /**
     * Enchantments for the stack as an enchanting table would give them at this power, at most
     * count of them.
     */
    public static ItemEnchantments getRandomEnchantments(int power, ItemStack stack, int count, ServerLevel level) {
        // The candidates are every enchantment in the level's registry, which selectEnchantment
        // filters for the stack at this power.
        List<EnchantmentInstance> enchantments = EnchantmentHelper.selectEnchantment(RANDOM_SOURCE, stack, power, level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).holders().map(h -> (Holder<Enchantment>) h));
        ItemEnchantments.Mutable mutable = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        // A negative count is treated as 0 and gives no enchantments.
        enchantments.stream().limit(Math.max(count, 0)).forEach(instance -> mutable.set(instance.enchantment, instance.level));
        return mutable.toImmutable();
    }

    /**
     * The entity attacks with a weapon in its main hand that has the sanctified enchantment.
     */
    public static boolean hasSanctifiedEnchantment(LivingEntity entity) {
        // False when the level's registry has no sanctified enchantment.
        return ModEnchantments.getEnchantmentHolder(ModEnchantments.sanctified, entity.level()).map(holder -> EnchantmentHelper.getItemEnchantmentLevel(holder, entity.getMainHandItem()) > 0).orElse(false);
    }

    /**
     * Hurts even during the invulnerability time left by the last hit.
     */
    public static void hurtWithoutCooldown(LivingEntity entity, DamageSource source, double amount) {
        // Without this reset, hurt would ignore the damage while invulnerableTime is still high
        // from a recent hit; the amount is narrowed to float for hurt.
        entity.invulnerableTime = 0;
        entity.hurt(source, (float) amount);
    }

    /**
     * Moves the player to the middle of the location's block, in the level it is in.
     */
    public static void teleport(Player player, Location location, ServerLevel level) {
        // No relative movement flags, so the coordinates are absolute, and the player keeps its
        // current yaw and pitch.
        player.teleportTo(level, location.x + 0.5D, location.y, location.z + 0.5D, Set.<RelativeMovement>of(), player.getYRot(), player.getXRot());
    }

    public static Optional<BlockEntityDecorativeGrave> getDecorativeGrave(Level level, BlockPos pos) {
        // Empty when the block has no block entity, or one of another type.
        return level.getBlockEntity(pos) instanceof BlockEntityDecorativeGrave grave ? Optional.of(grave) : Optional.empty();
    }

    /**
     * A grave guardian made ready and standing on the block.
     */
    public static void spawnGraveGuardian(Level level, BlockPos pos) {
        GraveGuardian guardian = ModEntities.grave_guardian.create(level);
        // Nothing spawns on a client level or when create gives null; finalizeSpawn runs before
        // addFreshEntity, so the guardian enters the world already set up.
        if (guardian != null && level instanceof ServerLevel serverLevel) {
            guardian.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
            guardian.finalizeSpawn(serverLevel, level.getCurrentDifficultyAt(pos), MobSpawnType.MOB_SUMMONED, null);
            level.addFreshEntity(guardian);
        }
    }

    /**
     * A spectral wolf standing on the block for the ticks given, the owner's when there is one.
     */
    @Nullable
    public static SpectralWolf spawnSpectralWolf(ServerLevel level, BlockPos pos, int duration, @Nullable Player owner) {
        SpectralWolf wolf = ModEntities.spectral_wolf.create(level);
        if (wolf != null) {
            wolf.setPos(pos.getX() + 0.5D, pos.getY(), pos.getZ() + 0.5D);
            wolf.increaseLifetime(duration);
            if (owner != null) {
                // Taming by the owner happens before the wolf is added, so it joins the level
                // already owned.
                wolf.tame(owner);
            }
            level.addFreshEntity(wolf);
        }
        // Null only when the type could not create the wolf; otherwise the wolf is returned after
        // it has been added.
        return wolf;
    }

    /**
     * An enchanted book of the enchantment at the level, when the level's registries hold it, else
     * a plain book.
     */
    public static ItemStack createEnchantedBook(RegistryAccess registryAccess, ResourceKey<Enchantment> enchantment, int level) {
        // registryOrThrow fails only if the enchantment registry itself is missing; a key absent
        // from it falls back to the plain book.
        return registryAccess.registryOrThrow(Registries.ENCHANTMENT).getHolder(enchantment).map(holder -> {
            ItemStack book = new ItemStack(Items.ENCHANTED_BOOK);
            ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
            enchantments.set(holder, level);
            EnchantmentHelper.setEnchantments(book, enchantments.toImmutable());
            return book;
        }).orElseGet(() -> new ItemStack(Items.BOOK));
    }
}
