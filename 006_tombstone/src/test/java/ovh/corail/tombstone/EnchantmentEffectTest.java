package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.entity.SpectralWolf;
import ovh.corail.tombstone.helper.EffectHelper;

import standin.ModLoader;

/** The mod's enchantment effects, named in the post-attack effects of enchantments of the data, act after a blow. */
class EnchantmentEffectTest {
    final ServerLevel level = new ServerLevel(ModLoader.server(), Level.OVERWORLD);

    <T extends Entity> T spawn(EntityType<T> type, double x) {
        T entity = type.create(level);
        entity.setPos(x, 64, 0.5);
        level.addFreshEntity(entity);
        return entity;
    }

    /** A zombie holding a sword with the test enchantment at the level. */
    Zombie armed(String enchantment, int enchantmentLevel) {
        ItemStack sword = new ItemStack(Items.NETHERITE_SWORD);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        enchantments.set(level.registryAccess().registryOrThrow(Registries.ENCHANTMENT).getHolderOrThrow(ResourceKey.create(Registries.ENCHANTMENT, ResourceLocation.fromNamespaceAndPath("test", enchantment))), enchantmentLevel);
        EnchantmentHelper.setEnchantments(sword, enchantments.toImmutable());
        Zombie zombie = spawn(EntityType.ZOMBIE, 0.5);
        zombie.setItemSlot(EquipmentSlot.MAINHAND, sword);
        return zombie;
    }

    void hit(Zombie attacker, Villager victim) {
        victim.invulnerableTime = 0;
        assertTrue(attacker.doHurtTarget(victim));
    }

    @Test
    void aCursedBlowGivesTheVictimOneBadEffectButLeavesEndlessOnesAlone() {
        Zombie attacker = armed("curse", 2);
        Villager victim = spawn(EntityType.VILLAGER, 1.5);
        hit(attacker, victim);
        List<MobEffectInstance> effects = List.copyOf(victim.getActiveEffects());
        assertEquals(1, effects.size());
        MobEffectInstance effect = effects.get(0);
        assertTrue(EffectHelper.isBadEffect(effect.getEffect().value()));
        assertEquals(0, effect.getAmplifier());
        assertTrue(effect.getEffect().value().isInstantenous() ? effect.getDuration() == 1 : effect.getDuration() >= 100 && effect.getDuration() <= 200, effect.getDuration() + "");

        Villager cursed = spawn(EntityType.VILLAGER, 1.5);
        BuiltInRegistries.MOB_EFFECT.holders().filter(holder -> EffectHelper.isBadEffect(holder.value())).forEach(holder -> cursed.addEffect(new MobEffectInstance(holder, MobEffectInstance.INFINITE_DURATION)));
        hit(attacker, cursed);
        assertTrue(cursed.getActiveEffects().stream().allMatch(MobEffectInstance::isInfiniteDuration));
    }

    @Test
    void aBlessedBlowGivesTheAttackerAnAllowedGoodEffectThatEachBlowLengthens() {
        Zombie attacker = armed("blessing", 1);
        Villager victim = spawn(EntityType.VILLAGER, 1.5);
        ConfigTombstone.general.unhandledBeneficialEffects.set(BuiltInRegistries.MOB_EFFECT.entrySet().stream().filter(entry -> EffectHelper.isBeneficial(entry.getValue()))
                .map(entry -> entry.getKey().location().toString()).filter(id -> !id.equals("minecraft:strength")).toList());
        try {
            hit(attacker, victim);
            assertEquals(1, attacker.getActiveEffects().size());
            assertEquals(1, attacker.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
            assertEquals(200, attacker.getEffect(MobEffects.DAMAGE_BOOST).getDuration());
            hit(attacker, victim);
            assertEquals(400, attacker.getEffect(MobEffects.DAMAGE_BOOST).getDuration());
            assertTrue(victim.getActiveEffects().isEmpty());
        } finally {
            ConfigTombstone.general.unhandledBeneficialEffects.set(List.of());
        }
    }

    @Test
    void aSummoningBlowSetsASpectralWolfOnTheVictimAndTheNextKeepsItLonger() {
        Zombie attacker = armed("wolf", 1);
        Villager victim = spawn(EntityType.VILLAGER, 10.5);
        hit(attacker, victim);
        List<SpectralWolf> wolves = level.getEntitiesOfClass(SpectralWolf.class, victim.getBoundingBox().inflate(5), Entity::isAlive);
        assertEquals(1, wolves.size());
        SpectralWolf wolf = wolves.get(0);
        assertEquals(new BlockPos(10, 64, 0), wolf.blockPosition());
        assertSame(victim, wolf.getTarget());
        assertNull(wolf.getOwnerUUID());
        hit(attacker, victim);
        assertEquals(List.of(wolf), level.getEntitiesOfClass(SpectralWolf.class, victim.getBoundingBox().inflate(5), Entity::isAlive));
        // 30 seconds for each blow
        for (int tick = 0; tick < 1199; tick++) {
            wolf.tick();
        }
        assertFalse(wolf.isRemoved());
        wolf.tick();
        assertTrue(wolf.isRemoved());
    }
}
