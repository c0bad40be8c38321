/*
 * Tests the effects of the mod's enchantments after a blow. Each test spawns zombies and villagers
 * along the x axis at height 64, puts enchanted gear on them and lands blows through doHurtTarget
 * or a player attack. It then checks the effects on attacker and victim, their amplifiers and
 * durations, and the spectral wolves that appear. Enchantments are looked up by key in the level's
 * registry, and config lists changed by a test are restored in finally.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.Enchantment;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.entity.SpectralWolf;
import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModEnchantments;

import standin.ModLoader;

/** The mod's enchantments of its data act after a blow through the mod's enchantment effects. */
class EnchantmentEffectTest {
    /**
     * JUnit Jupiter creates a new test instance for each test method by default, so each test gets
     * a new overworld level and searches do not find entities from earlier tests.
     */
    final ServerLevel level = new ServerLevel(ModLoader.server(), Level.OVERWORLD);

    <T extends Entity> T spawn(EntityType<T> type, double x) {
        // The entity is placed at block column x, height 64, and half a block into z, so it stands
        // in the middle of a block.
        T entity = type.create(level);
        entity.setPos(x, 64, 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    /** The item with the mod's enchantment at the level. */
    ItemStack enchanted(Item item, ResourceKey<Enchantment> enchantment, int enchantmentLevel) {
        ItemStack stack = new ItemStack(item);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        // orElseThrow fails at once if the key is not in this level's enchantment registry. The
        // enchantment is set on an empty map, so it is the only one on the stack.
        enchantments.set(ModEnchantments.getEnchantmentHolder(enchantment, level).orElseThrow(), enchantmentLevel);
        EnchantmentHelper.setEnchantments(stack, enchantments.toImmutable());
        return stack;
    }

    /** A zombie holding a sword with the mod's enchantment at the level. */
    Zombie armed(ResourceKey<Enchantment> enchantment, int enchantmentLevel) {
        // The zombie stands at x 0.5, one block away from victims spawned at 1.5.
        Zombie zombie = spawn(EntityType.ZOMBIE, 0.5);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, enchanted(Items.NETHERITE_SWORD, enchantment, enchantmentLevel));
        return zombie;
    }

    void hit(Zombie attacker, Villager victim) {
        // Clearing the hurt cooldown lets a second blow in a row deal damage, and the assertion
        // requires that each blow lands.
        victim.invulnerableTime = 0;
        assertTrue(attacker.doHurtTarget(victim));
    }

    @Test
    void devsBlowWithAFrostbiteSwordHurtsAndFrostbitesButNotWithTheSwordInTheOffHand() {
        ServerPlayer dev = ModLoader.server().getPlayerList().getPlayers().get(0);
        // The zombie is put at x 1.5, where the player's attack can reach it.
        Zombie zombie = spawn(EntityType.ZOMBIE, 1.5);
        dev.setItemInHand(InteractionHand.MAIN_HAND, enchanted(Items.NETHERITE_SWORD, ModEnchantments.frostbite, 1));
        dev.attack(zombie);
        assertTrue(zombie.getHealth() < zombie.getMaxHealth() && zombie.hasEffect(ModEffects.frostbite));
        Zombie other = spawn(EntityType.ZOMBIE, 1.5);
        // The sword moves to the offhand and the main hand is left empty, so the second zombie is
        // hurt by a bare-hand blow without frostbite.
        dev.setItemInHand(InteractionHand.OFF_HAND, dev.getMainHandItem());
        dev.setItemInHand(InteractionHand.MAIN_HAND, ItemStack.EMPTY);
        dev.attack(other);
        dev.setItemInHand(InteractionHand.OFF_HAND, ItemStack.EMPTY);
        assertTrue(other.getHealth() < other.getMaxHealth());
        assertFalse(other.hasEffect(ModEffects.frostbite));
    }

    @Test
    void aPlagueBringingBlowGivesTheVictimOneBadEffectButLeavesEndlessOnesAlone() {
        Zombie attacker = armed(ModEnchantments.plague_bringer, 2);
        Villager victim = spawn(EntityType.VILLAGER, 1.5);
        hit(attacker, victim);
        // A copy of the effects taken at this moment, so that later changes do not alter what is
        // checked.
        List<MobEffectInstance> effects = List.copyOf(victim.getActiveEffects());
        assertEquals(1, effects.size());
        MobEffectInstance effect = effects.get(0);
        assertTrue(EffectHelper.isBadEffect(effect.getEffect().value()));
        assertEquals(0, effect.getAmplifier());
        // An instant effect lasts 1 tick, and any other effect lasts between 100 and 200 ticks.
        // The failure message shows the duration that was found.
        assertTrue(effect.getEffect().value().isInstantenous() ? effect.getDuration() == 1 : effect.getDuration() >= 100 && effect.getDuration() <= 200, effect.getDuration() + "");

        Villager cursed = spawn(EntityType.VILLAGER, 1.5);
        // Every bad effect in the registry is given to this victim with infinite duration.
        BuiltInRegistries.MOB_EFFECT.holders().filter(holder -> EffectHelper.isBadEffect(holder.value())).forEach(holder -> cursed.addEffect(new MobEffectInstance(holder, MobEffectInstance.INFINITE_DURATION)));
        hit(attacker, cursed);
        // After the blow all of them are still infinite, so none was replaced by a timed one.
        assertTrue(cursed.getActiveEffects().stream().allMatch(MobEffectInstance::isInfiniteDuration));
    }

    @Test
    void aSiphoningBlowGivesTheAttackerAnAllowedGoodEffectThatEachBlowLengthens() {
        Zombie attacker = armed(ModEnchantments.magic_siphon, 1);
        Villager victim = spawn(EntityType.VILLAGER, 1.5);
        // Every beneficial effect except strength is listed as not handled, which leaves strength
        // as the only effect the siphon can give.
        ConfigTombstone.general.unhandledBeneficialEffects.set(BuiltInRegistries.MOB_EFFECT.entrySet().stream().filter(entry -> EffectHelper.isBeneficial(entry.getValue()))
                .map(entry -> entry.getKey().location().toString()).filter(id -> !id.equals("minecraft:strength")).toList());
        try {
            hit(attacker, victim);
            assertEquals(1, attacker.getActiveEffects().size());
            assertEquals(0, attacker.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
            // The first blow gives strength at amplifier 0 for 100 ticks.
            assertEquals(100, attacker.getEffect(MobEffects.DAMAGE_BOOST).getDuration());
            hit(attacker, victim);
            // The second blow adds another 100 ticks, making 200, instead of starting the timer
            // again.
            assertEquals(200, attacker.getEffect(MobEffects.DAMAGE_BOOST).getDuration());
            // The victim ends up with no active effects.
            assertTrue(victim.getActiveEffects().isEmpty());
        } finally {
            ConfigTombstone.general.unhandledBeneficialEffects.set(List.of());
        }
    }

    @Test
    void aBlessedArmourSetsASpectralWolfOnTheAttackerAtItsBlockAndTheNextBlowKeepsItLonger() {
        Villager victim = spawn(EntityType.VILLAGER, 1.5);
        victim.setItemSlot(EquipmentSlot.CHEST, enchanted(Items.NETHERITE_CHESTPLATE, ModEnchantments.blessing, 1));
        // The attacker stands far from the victim at x -10.5, and the wolf appears next to the
        // attacker rather than next to the victim.
        Zombie attacker = spawn(EntityType.ZOMBIE, -10.5);
        hit(attacker, victim);
        List<SpectralWolf> wolves = level.getEntitiesOfClass(SpectralWolf.class, attacker.getBoundingBox().inflate(5), Entity::isAlive);
        assertEquals(1, wolves.size());
        SpectralWolf wolf = wolves.get(0);
        // the attacker's block, on the negative side of the origin
        assertEquals(new BlockPos(-11, 64, 0), wolf.blockPosition());
        assertSame(attacker, wolf.getTarget());
        // The wolf has no owner.
        assertNull(wolf.getOwnerUUID());
        hit(attacker, victim);
        // The second blow keeps the same single wolf instead of adding a new one.
        assertEquals(List.of(wolf), level.getEntitiesOfClass(SpectralWolf.class, attacker.getBoundingBox().inflate(5), Entity::isAlive));
        // 10 seconds for each blow
        for (int tick = 0; tick < 399; tick++) {
            wolf.tick();
        }
        // Two blows give 2 × 200 = 400 ticks: the wolf is still there after 399 ticks and is
        // removed on the 400th.
        assertFalse(wolf.isRemoved());
        wolf.tick();
        assertTrue(wolf.isRemoved());
    }
}
