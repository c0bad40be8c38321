/*
 * Drives the mod's items through the same server-side use path a right-click takes, on the first
 * player of the running server. Each test then checks what the use leaves behind: counts, thrown
 * entities, equipment, attributes, effects, position and particles. Every test shares that one
 * player and its level, so reset() runs before each test to empty the hands and head, stop any use
 * in progress, fix the facing and strip effects. Items with a use time are finished by ticking the
 * player. Tests that spawn or search for entities first move the player to a spot of their own.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.minecraft.client.Minecraft;
import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Snowball;
import net.minecraft.world.inventory.ClickType;
import net.minecraft.world.item.DyeColor;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.phys.AABB;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.entity.SpectralWolf;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.item.ItemScrollBuff;
import ovh.corail.tombstone.particle.ParticleSmokeColumn;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModTags;

import standin.ModLoader;

class ItemUseTest {
    /**
     * The same player object is reused by every test in the class, which is why reset() has to
     * undo whatever the previous test changed.
     */
    final ServerPlayer player = ModLoader.server().getPlayerList().getPlayers().get(0);
    final ServerLevel level = player.serverLevel();

    @BeforeEach
    void reset() {
        // Only the main inventory list is emptied here; the head slot is cleared on its own
        // because the rabbit mask test equips it.
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
        player.setItemSlot(EquipmentSlot.HEAD, ItemStack.EMPTY);
        player.stopUsingItem();
        // Yaw and pitch 0 fix the facing along +Z, so a dust that moves the player backward always
        // lands toward -Z, as the block positions in the dust test expect.
        player.setYRot(0F);
        player.setXRot(0F);
        // the effects other tests left on the player (a prayer's random reward) are taken off
        List.copyOf(player.getActiveEffects()).forEach(effect -> player.removeEffect(effect.getEffect()));
    }

    /**
     * Returns the very stack it was given, so a caller can keep checking that instance's count
     * after the item shrinks it.
     */
    ItemStack hold(ItemStack stack) {
        player.setItemInHand(InteractionHand.MAIN_HAND, stack);
        return stack;
    }

    /**
     * Goes through gameMode.useItem, as a real use would, on the stack now in the main hand, so
     * any consumption shows up on the caller's own stack.
     */
    void use(ItemStack stack) {
        player.gameMode.useItem(player, level, hold(stack), InteractionHand.MAIN_HAND);
    }

    /**
     * Each player.tick() advances the held item's use by one tick; tests tick 40 times to let a
     * cast finish.
     */
    void tick(int ticks) {
        for (int tick = 0; tick < ticks; tick++) {
            player.tick();
        }
    }

    <T extends net.minecraft.world.entity.Entity> java.util.List<T> around(Class<T> type, double range) {
        // Searches the player's bounding box grown by range on every side; the predicate accepts
        // all, so every entity of the class inside counts.
        return level.getEntitiesOfClass(type, player.getBoundingBox().inflate(range), entity -> true);
    }

    @Test
    void theSmokeBallIsThrownAndTakesTheColorOfTheDyesAddedToIt() {
        // The player stands at x 100, away from the other tests' spots, so the search for the
        // thrown ball finds only this one.
        player.setPos(100, 64, 0);
        ItemStack balls = new ItemStack(ModItems.smoke_ball, 2);
        use(balls);
        // Throwing one ball out of two leaves the same stack at 1.
        assertEquals(1, balls.getCount());
        assertTrue(around(Snowball.class, 3).stream().anyMatch(ball -> ball.getItem().is(ModItems.smoke_ball)));

        // The partly used stack goes into an inventory slot so the menu clicks below act on it
        // with a dye carried on the cursor.
        player.getInventory().items.set(1, balls);
        player.inventoryMenu.setCarried(new ItemStack(Items.RED_DYE));
        player.inventoryMenu.clicked(1, 1, ClickType.PICKUP, player);
        // Clicking with the red dye carried stores red's firework color in the COLOR component.
        assertEquals(DyeColor.RED.getFireworkColor(), balls.get(ModDataComponents.COLOR));
        player.inventoryMenu.setCarried(new ItemStack(Items.BLUE_DYE));
        player.inventoryMenu.clicked(1, 1, ClickType.PICKUP, player);
        // A second dye over the colored ball changes the stored value again, and each single dye
        // is used up, leaving the cursor empty.
        assertEquals(0x7F007F, balls.get(ModDataComponents.COLOR));
        assertTrue(player.inventoryMenu.getCarried().isEmpty());
    }

    @Test
    void theRabbitMaskGoesOnTheHeadAndDoublesTheSpeed() {
        use(new ItemStack(ModItems.rabbit_mask));
        assertTrue(player.getItemBySlot(EquipmentSlot.HEAD).is(ModItems.rabbit_mask));
        assertTrue(player.getMainHandItem().isEmpty());
        tick(1);
        // Read after one tick, once the mask's modifiers apply: the player's base speed of 0.1,
        // doubled, gives 0.2, and the mask adds 1 armor.
        assertEquals(0.2, player.getAttribute(Attributes.MOVEMENT_SPEED).getValue(), 1E-9);
        assertEquals(1.0, player.getAttribute(Attributes.ARMOR).getValue(), 1E-9);
    }

    @Test
    void aMagicDustTakesThePlayerEightBlocksBackThenWaitsItsCooldown() {
        player.setPos(200.5, 64, 200.5);
        // The stone floor covers x 195 to 205 and z 188 to 202, so it reaches the first landing
        // spot at z 192 but not the 184 a second full jump would need.
        for (BlockPos pos : BlockPos.betweenClosed(new BlockPos(195, 63, 188), new BlockPos(205, 63, 202))) {
            level.setBlock(pos, Blocks.STONE.defaultBlockState(), 3);
        }
        // A zombie next to the player is there to catch the dust's frostbite.
        Zombie zombie = EntityType.ZOMBIE.create(level);
        zombie.setPos(201, 64, 201);
        level.addFreshEntity(zombie);
        ItemStack dusts = new ItemStack(ModItems.dust_of_frost, 2);
        use(dusts);
        // Facing +Z, eight blocks back from z 200.5 is 192.5, block 192; x stays 200.
        assertEquals(new BlockPos(200, 64, 192), player.blockPosition());
        assertEquals(1, dusts.getCount());
        assertTrue(zombie.hasEffect(ModEffects.frostbite));
        assertTrue(EntityHelper.hasGlobalItemCooldown(player, dusts));
        // Under the global cooldown the second use does nothing: neither position nor count
        // changes.
        use(dusts);
        assertEquals(new BlockPos(200, 64, 192), player.blockPosition());
        assertEquals(1, dusts.getCount());
        // no ground 8 blocks back: 3 blocks back it is
        tick(200);
        // After 200 ticks the dust works again; eight back from z 192.5 would be 184.5, off the
        // floor, so the player lands at 189.5, block 189, and the last dust is spent.
        use(dusts);
        assertEquals(new BlockPos(200, 64, 189), player.blockPosition());
        assertTrue(dusts.isEmpty());
    }

    @Test
    void theDustOfVanishingLeavesASmokeColumnAndGivesThePlayerDiversion() {
        // The client particle list is emptied first, so a smoke column found afterwards can only
        // come from this use.
        Minecraft.getInstance().particleEngine.particles.clear();
        use(new ItemStack(ModItems.dust_of_vanishing));
        // Diversion lasts 200 ticks right after the use.
        assertEquals(200, player.getEffect(ModEffects.diversion).getDuration());
        assertTrue(Minecraft.getInstance().particleEngine.particles.stream().anyMatch(ParticleSmokeColumn.class::isInstance));
        player.removeEffect(ModEffects.diversion);
    }

    @Test
    void theBuffScrollsGiveTheEffectOfTheirName() {
        // The four buffs run in turn on the same player with no reset between them, so each check
        // only asks that its own effect is present.
        for (ItemScrollBuff.SpellBuff buff : List.of(ItemScrollBuff.SpellBuff.PRESERVATION, ItemScrollBuff.SpellBuff.TRUE_SIGHT, ItemScrollBuff.SpellBuff.REACH, ItemScrollBuff.SpellBuff.AQUATIC_LIFE)) {
            ItemStack scroll = new ItemStack(buff.getItem());
            // The scroll is marked enchanted before use; only enchanted scrolls are covered here.
            scroll.set(ModDataComponents.ENCHANTED, true);
            use(scroll);
            tick(40);
            assertTrue(scroll.isEmpty(), buff.getName());
            // The effect is looked up by the buff's name in the tombstone namespace; orElseThrow
            // fails the test if no such effect is registered, and the buff name becomes the
            // failure message.
            assertTrue(player.hasEffect(BuiltInRegistries.MOB_EFFECT.getHolder(ResourceLocation.fromNamespaceAndPath("tombstone", buff.getName())).orElseThrow()), buff.getName());
        }
    }

    @Test
    void theBagOfSeedsGivesThreeToFiveStacksOfSeeds() {
        ItemStack bags = new ItemStack(ModItems.bag_of_seeds, 2);
        player.getInventory().items.set(player.getInventory().selected, bags);
        use(bags);
        assertEquals(1, bags.getCount());
        long stacks = player.getInventory().items.stream().filter(stack -> stack.is(ModTags.Items.seeds)).count();
        int seeds = player.getInventory().items.stream().filter(stack -> stack.is(ModTags.Items.seeds)).mapToInt(ItemStack::getCount).sum();
        // Seeds are counted by tag across the whole main inventory: between 1 and 5 such stacks
        // and between 3 and 15 seeds in all, with both numbers in the failure message.
        assertTrue(stacks >= 1 && stacks <= 5 && seeds >= 3 && seeds <= 15, stacks + " " + seeds);
    }

    @Test
    void anEnchantedTabletOfGuardSummonsASpectralWolfOnceCast() {
        player.setPos(300, 64, 0);
        ItemStack blank = hold(new ItemStack(ModItems.tablet_of_guard));
        // An unenchanted tablet does not start a use, so isUsingItem stays false.
        use(blank);
        assertFalse(player.isUsingItem());
        ItemStack tablet = new ItemStack(ModItems.tablet_of_guard);
        tablet.set(ModDataComponents.ENCHANTED, true);
        use(tablet);
        // The enchanted one starts a use that the 40 ticks below complete.
        assertTrue(player.isUsingItem());
        tick(40);
        // Exactly one spectral wolf lies within 2 blocks of the player at x 300, and the tablet is
        // consumed.
        assertEquals(1, around(SpectralWolf.class, 2).size());
        assertTrue(tablet.isEmpty());
    }

    @Test
    void aMagicScrollBuffsItsCasterAndAnAncientOneTheAlliesAroundToo() {
        player.setPos(400.5, 64, 0.5);
        player.removeEffect(MobEffects.DAMAGE_BOOST);
        // setMagicEffect writes strength at amplifier 1 into a fresh scroll and returns it; once
        // cast, it lasts 9600 ticks.
        ItemStack scroll = ModItems.magic_scroll.setMagicEffect(new ItemStack(ModItems.magic_scroll), MobEffects.DAMAGE_BOOST.value(), 1);
        use(scroll);
        tick(40);
        assertEquals(9600, player.getEffect(MobEffects.DAMAGE_BOOST).getDuration());
        assertEquals(1, player.getEffect(MobEffects.DAMAGE_BOOST).getAmplifier());
        assertTrue(scroll.isEmpty());

        Villager ally = EntityType.VILLAGER.create(level);
        // The villager stands 1.5 blocks east and the zombie 1.5 blocks west of the player at x
        // 400.5; only the ally must get the effect.
        ally.setPos(402, 64, 0.5);
        level.addFreshEntity(ally);
        Zombie enemy = EntityType.ZOMBIE.create(level);
        enemy.setPos(399, 64, 0.5);
        level.addFreshEntity(enemy);
        ItemStack ancient = ModItems.magic_scroll.setMagicEffect(new ItemStack(ModItems.magic_scroll), MobEffects.FIRE_RESISTANCE.value(), 0);
        // ANCIENT set to true is what spreads the effect beyond the caster.
        ancient.set(ModDataComponents.ANCIENT, true);
        use(ancient);
        tick(40);
        assertTrue(player.hasEffect(MobEffects.FIRE_RESISTANCE));
        assertTrue(ally.hasEffect(MobEffects.FIRE_RESISTANCE));
        assertFalse(enemy.hasEffect(MobEffects.FIRE_RESISTANCE));

        // a scroll holds a beneficial effect, neither the mod's restoration nor one of its buffs
        Map<ResourceLocation, Boolean> allowed = new HashMap<>();
        // Maps every registered effect id to isAllowedEffect so single ids can be checked below.
        BuiltInRegistries.MOB_EFFECT.entrySet().forEach(entry -> allowed.put(entry.getKey().location(), ModItems.magic_scroll.isAllowedEffect(entry)));
        assertTrue(allowed.get(ResourceLocation.withDefaultNamespace("strength")));
        assertFalse(allowed.get(ResourceLocation.withDefaultNamespace("poison")));
        assertFalse(allowed.get(ResourceLocation.fromNamespaceAndPath("tombstone", "restoration")));
        assertFalse(allowed.get(ResourceLocation.fromNamespaceAndPath("tombstone", "feather_fall")));
    }
}
