/*
 * Drives the mod's changes to vanilla behaviour through the server, a test level and the client.
 * Most tests build entities, blocks or items, call the plain game method the change touches, and
 * assert the result first with the mod's condition off and then on. The server, its first player
 * and a ServerLevel made per test instance are the shared fixtures. reset clears what a test left
 * on that player. Client-side checks read Minecraft.getInstance(), and the rendering tests go
 * through drawnColors, which renders one entity and collects its vertex colours.
 */
package ovh.corail.tombstone;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.List;
import java.util.Optional;
import java.util.UUID;

import com.mojang.authlib.GameProfile;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.PoseStack;

import net.minecraft.client.Minecraft;
import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.player.LocalPlayer;
import net.minecraft.client.renderer.LightTexture;
import net.minecraft.client.renderer.MultiBufferSource;
import net.minecraft.client.renderer.entity.LivingEntityRenderer;
import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.core.component.DataComponents;
import net.minecraft.core.registries.Registries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.damagesource.DamageTypes;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.ai.memory.MemoryModuleType;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.world.entity.npc.Villager;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.item.Item;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.TooltipFlag;
import net.minecraft.world.item.alchemy.PotionContents;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.Blocks;
import net.minecraft.world.level.block.entity.BrushableBlockEntity;
import net.minecraft.world.phys.BlockHitResult;
import net.minecraft.world.phys.Vec3;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.Test;

import ovh.corail.tombstone.block.BlockDecorativeGrave;
import ovh.corail.tombstone.block.GraveModel;
import ovh.corail.tombstone.block.SoulType;
import ovh.corail.tombstone.capability.PlayerAlignmentHandler;
import ovh.corail.tombstone.capability.PlayerKnowledgeHandler;
import ovh.corail.tombstone.capability.ServantUndeadHandler;
import ovh.corail.tombstone.capability.SpellCasterHandler;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.entity.GraveGuardian;
import ovh.corail.tombstone.entity.SpectralWolf;
import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.registry.ModBlocks;
import ovh.corail.tombstone.registry.ModDamages;
import ovh.corail.tombstone.registry.ModDataComponents;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModEntities;
import ovh.corail.tombstone.registry.ModEnchantments;
import ovh.corail.tombstone.registry.ModItems;
import ovh.corail.tombstone.registry.ModPerks;
import ovh.corail.tombstone.registry.ModPotions;

import standin.ModLoader;

/** Each mixin of the mod, applied by the agent, changes its target under its condition only. */
class MixinTest {
    final MinecraftServer server = ModLoader.server();
    /**
     * The first player on the server's list. State a test leaves on it would otherwise carry into
     * later tests, as the cooldown wait in the grave test shows, so reset undoes its effects,
     * perks and items.
     */
    final ServerPlayer player = server.getPlayerList().getPlayers().get(0);
    /**
     * A new level under the overworld key, separate from the player's own world. Tests that need
     * the player's world use player.serverLevel() or server.overworld() instead.
     */
    final ServerLevel level = new ServerLevel(server, Level.OVERWORLD);

    <T extends Entity> T spawn(EntityType<T> type, Level level, double x, double y, double z) {
        // Creates, positions and only then adds the entity, so it enters the level already at its
        // spot.
        T entity = type.create(level);
        entity.setPos(x, y, z);
        level.addFreshEntity(entity);
        return entity;
    }

    @AfterEach
    void reset() {
        // Removes the effects these tests put on the player, then clears its perks and empties its
        // main inventory so the next test starts from a bare player.
        List.of(ModEffects.ghostly_shape, ModEffects.diversion, ModEffects.discretion, MobEffects.DAMAGE_BOOST, MobEffects.POISON, ModEffects.earthly_garden).forEach(player::removeEffect);
        PlayerKnowledgeHandler.setPerks(player, new java.util.HashMap<>());
        player.getInventory().items.replaceAll(stack -> ItemStack.EMPTY);
    }

    @Test
    void servantsNeverBurnInTheSunNorDespawnCanBeLeashedAndEndTheirSpells() {
        // Gives this level a player to measure despawn distance from; both zombies stand about
        // 1000 blocks from it.
        level.addFreshEntity(new ServerPlayer(server, level, new GameProfile(UUID.randomUUID(), "Other")));
        Zombie zombie = spawn(EntityType.ZOMBIE, level, 1000.5, 64, 0.5);
        Zombie servant = spawn(EntityType.ZOMBIE, level, 1002.5, 64, 0.5);
        // Owning the second zombie makes it a servant; the unowned zombie is the control in every
        // check below.
        ServantUndeadHandler.setOwnerId(servant, player.getUUID());
        zombie.tick();
        servant.tick();
        assertTrue(zombie.getRemainingFireTicks() > 0);
        assertEquals(0, servant.getRemainingFireTicks());

        ItemStack leads = new ItemStack(Items.LEAD, 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, leads);
        // Two leads let both interactions consume one; the count of 1 after shows that only the
        // servant's leash used a lead.
        player.interactOn(zombie, InteractionHand.MAIN_HAND);
        player.interactOn(servant, InteractionHand.MAIN_HAND);
        assertFalse(zombie.isLeashed());
        assertTrue(servant.isLeashed());
        assertEquals(1, leads.getCount());

        // A cast of 2 ticks, so two servant ticks must bring it to an end.
        SpellCasterHandler.startCasting(servant, 2, 0x308060);
        servant.tick();
        servant.tick();
        assertFalse(SpellCasterHandler.isCasting(servant));

        // more than 128 blocks from the player, a plain zombie leaves the level
        level.tick(() -> true);
        assertTrue(zombie.isRemoved());
        assertFalse(servant.isRemoved());
    }

    @Test
    void aMobLeavesAPlayerInGhostlyShapeOrUnderDiversionAlone() {
        Zombie zombie = spawn(EntityType.ZOMBIE, level, 0, 64, 0);
        for (var effect : List.of(ModEffects.ghostly_shape, ModEffects.diversion)) {
            // Each round arms all three ways the zombie can hold the player: target, revenge
            // target and brain memory. setTarget under the effect must then clear every one of
            // them.
            zombie.setLastHurtByMob(player);
            zombie.getBrain().setMemory(MemoryModuleType.ATTACK_TARGET, Optional.of(player));
            player.addEffect(new MobEffectInstance(effect, 200));
            zombie.setTarget(player);
            assertNull(zombie.getTarget());
            assertNull(zombie.getLastHurtByMob());
            assertFalse(zombie.getBrain().hasMemoryValue(MemoryModuleType.ATTACK_TARGET));
            // Removing the effect ends the round, so the next effect is tested alone; after the
            // loop the same setTarget call must stick.
            player.removeEffect(effect);
        }
        zombie.setTarget(player);
        assertSame(player, zombie.getTarget());
    }

    @Test
    void aMonsterKeepsNeitherAShadowWalkerNorTheMasterOfAServantFromSleeping() {
        // Sleep is checked in the player's own world, so the zombie is spawned in
        // server.overworld(), 4 blocks from the bed, close enough to stop the player sleeping.
        BlockPos bed = new BlockPos(2000, 64, 0);
        Zombie zombie = spawn(EntityType.ZOMBIE, server.overworld(), 2004.5, 64, 0.5);
        // startSleepInBed returns an Either: left holds the problem that stopped sleep, right
        // means the player went to bed.
        assertTrue(player.startSleepInBed(bed).left().isPresent());
        assertEquals(-0.5F, zombie.getWalkTargetValue(bed));
        // Shadow walker works from level 5: at 5 the player sleeps, and dropping to 4 brings the
        // refusal back.
        PlayerKnowledgeHandler.setPerk(player, ModPerks.shadow_walker, 5);
        assertTrue(player.startSleepInBed(bed).right().isPresent());
        PlayerKnowledgeHandler.setPerk(player, ModPerks.shadow_walker, 4);
        assertTrue(player.startSleepInBed(bed).left().isPresent());
        // Made the player's servant, the same zombie no longer stops a level-4 player from
        // sleeping, and its walk target value at the bed moves from -0.5 to 0.
        ServantUndeadHandler.setOwnerId(zombie, player.getUUID());
        assertTrue(player.startSleepInBed(bed).right().isPresent());
        assertEquals(0F, zombie.getWalkTargetValue(bed));
        // Discarded because it lives in the server's overworld, which outlasts this test, unlike
        // mobs in the per-test level.
        zombie.discard();
    }

    @Test
    void theBlowsAndArrowsOfAnAttackerWithASanctifiedWeaponAreHoly() {
        Zombie attacker = spawn(EntityType.ZOMBIE, level, 0.5, 64, 0.5);
        Villager victim = spawn(EntityType.VILLAGER, level, 1.5, 64, 0.5);
        // The unarmed hit is the control: plain mob-attack damage.
        attacker.doHurtTarget(victim);
        assertTrue(victim.getLastDamageSource().is(DamageTypes.MOB_ATTACK));
        ItemStack sword = new ItemStack(Items.NETHERITE_SWORD);
        ItemEnchantments.Mutable enchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        // getEnchantmentHolder reads the level's registry, so orElseThrow fails the test at once
        // if sanctified isn't registered there.
        enchantments.set(ModEnchantments.getEnchantmentHolder(ModEnchantments.sanctified, level).orElseThrow(), 1);
        EnchantmentHelper.setEnchantments(sword, enchantments.toImmutable());
        attacker.setItemSlot(EquipmentSlot.MAINHAND, sword);
        // Clears the villager's hurt cooldown from the first hit; without this the second hit
        // would be ignored and the last damage source would stay MOB_ATTACK.
        victim.invulnerableTime = 0;
        attacker.doHurtTarget(victim);
        assertTrue(victim.getLastDamageSource().is(ModDamages.HOLY));
        assertSame(attacker, victim.getLastDamageSource().getEntity());

        Villager target = spawn(EntityType.VILLAGER, level, 0.5, 64, 3.5);
        // The arrow's owner holds the sanctified sword, so its hit must be holy too. It starts 2
        // blocks short of the villager at z 3.5 and moves 1.5 per tick, and the test relies on one
        // tick bringing it onto the target.
        Arrow arrow = new Arrow(level, attacker, new ItemStack(Items.ARROW), ItemStack.EMPTY);
        arrow.setPos(0.5, 64.5, 1.5);
        arrow.setDeltaMovement(0, 0, 1.5);
        level.addFreshEntity(arrow);
        arrow.tick();
        assertTrue(target.getLastDamageSource().is(ModDamages.HOLY));
    }

    @Test
    void magicArrowsAreNamedByTheirEffectAndTheAlchemistsPotionsLastLonger() {
        // Names come back as translation keys with their arguments in brackets; amplifier 1 shows
        // as II.
        assertEquals("tombstone.item.arrow_of [effect.minecraft.strength II]", EffectHelper.createMagicArrows(1, MobEffects.DAMAGE_BOOST, 1).getHoverName().getString());
        assertEquals("tombstone.item.cursed_arrow", EffectHelper.createCursedArrows(1).getHoverName().getString());
        // A plain tipped arrow, and one flagged ENCHANTED_ARROW but carrying no effect, both keep
        // the vanilla name.
        assertEquals("item.minecraft.tipped_arrow", new ItemStack(Items.TIPPED_ARROW).getHoverName().getString());
        ItemStack noEffect = new ItemStack(Items.TIPPED_ARROW);
        noEffect.set(ModDataComponents.ENCHANTED_ARROW, true);
        assertEquals("item.minecraft.tipped_arrow", noEffect.getHoverName().getString());

        ItemStack potion = new ItemStack(Items.POTION);
        // One potion holding strength for 3600 ticks and poison for 200, so a good effect and a
        // bad one can be compared.
        potion.set(DataComponents.POTION_CONTENTS, new PotionContents(Optional.empty(), Optional.empty(), List.of(new MobEffectInstance(MobEffects.DAMAGE_BOOST, 3600), new MobEffectInstance(MobEffects.POISON, 200))));
        LocalPlayer local = Minecraft.getInstance().player;
        // With alchemist at level 2 the client tooltip shows both durations at 1.4 times. 3600
        // ticks become 5040, which is 252 s or 4:12, and 200 ticks become 280, which is 14 s or
        // 0:14.
        PlayerKnowledgeHandler.setPerk(local, ModPerks.alchemist, 2);
        assertEquals(List.of("item.minecraft.potion", "potion.withDuration [effect.minecraft.strength, 4:12]", "potion.withDuration [effect.minecraft.poison, 0:14]"),
                potion.getTooltipLines(Item.TooltipContext.EMPTY, local, TooltipFlag.NORMAL).stream().map(Component::getString).toList());
        // The client player's perks are cleared here, since reset only touches the server player.
        PlayerKnowledgeHandler.setPerks(local, new java.util.HashMap<>());

        PlayerKnowledgeHandler.setPerk(player, ModPerks.alchemist, 2);
        // Drunk by the server player, strength goes from 3600 to 5040 ticks, 1.4 times, while
        // poison keeps its 200.
        drink(potion);
        assertEquals(5040, player.getEffect(MobEffects.DAMAGE_BOOST).getDuration());
        assertEquals(200, player.getEffect(MobEffects.POISON).getDuration());

        // Alignment starts at 0, so after drinking it must equal the configured points for earthly
        // garden.
        PlayerAlignmentHandler.setAlignment(player, 0);
        drink(PotionContents.createItemStack(Items.POTION, ModPotions.earthly_garden));
        assertTrue(player.hasEffect(ModEffects.earthly_garden));
        assertEquals(ConfigTombstone.alignment.pointsEarthlyGarden.get(), PlayerAlignmentHandler.getAlignmentValue(player));
    }

    void drink(ItemStack potion) {
        // Starts using the potion in the main hand, then ticks the player through the 32 ticks
        // vanilla takes to drink. The finished potion is swapped for a glass bottle, which the
        // last assert checks.
        player.setItemInHand(InteractionHand.MAIN_HAND, potion);
        player.gameMode.useItem(player, player.serverLevel(), potion, InteractionHand.MAIN_HAND);
        for (int tick = 0; tick < 32; tick++) {
            player.tick();
        }
        assertTrue(player.getMainHandItem().is(Items.GLASS_BOTTLE));
    }

    @Test
    void aWeaverWalkerIsBarelyHeldBackByCobwebs() {
        // Flag 3 updates neighbours and sends the change to clients.
        level.setBlock(new BlockPos(0, 64, 0), Blocks.COBWEB.defaultBlockState(), 3);
        Zombie zombie = spawn(EntityType.ZOMBIE, level, 0.5, 64, 0.5);
        // Without the effect the step is 0.1 × 0.25 = 0.025, the cobweb's horizontal slowdown;
        // with weaver walk the asserted step is 0.11.
        assertEquals(0.025, stepInWeb(zombie), 1E-9);
        zombie.addEffect(new MobEffectInstance(ModEffects.weaver_walk, 200));
        assertEquals(0.11, stepInWeb(zombie), 1E-9);
    }

    /** How far the entity gets in its second step of 0.1 in the cobweb. */
    double stepInWeb(Zombie zombie) {
        // Each call resets position and speed, so both measurements start alike. The first tick
        // ends with the web's hold registered on the zombie, and only the second, slowed tick is
        // measured.
        zombie.setPos(0.5, 64, 0.5);
        zombie.setDeltaMovement(0.1, 0, 0);
        zombie.tick();
        double x = zombie.getX();
        zombie.setDeltaMovement(0.1, 0, 0);
        zombie.tick();
        return zombie.getX() - x;
    }

    @Test
    void aGraveBeyondTheWorldBorderCanStillBeUsed() {
        ServerLevel overworld = player.serverLevel();
        // At x 30,000,010 both blocks lie past the world border, so mayInteract refuses the stone
        // while the grave stays usable.
        BlockPos stone = new BlockPos(30_000_010, 64, 0);
        BlockPos grave = new BlockPos(30_000_010, 64, 2);
        overworld.setBlock(stone, Blocks.STONE.defaultBlockState(), 3);
        overworld.setBlock(grave, ModBlocks.getDecorativeGrave(GraveModel.GRAVE).defaultBlockState(), 3);
        // Two receptacles, so a successful use leaves exactly 1.
        ItemStack receptacles = new ItemStack(ModItems.receptacle_of_soul, 2);
        player.setItemInHand(InteractionHand.MAIN_HAND, receptacles);
        // a receptacle another test used cools down first
        for (int tick = 0; tick < 10; tick++) {
            player.getCooldowns().tick();
        }
        assertFalse(player.mayInteract(overworld, stone));
        assertTrue(player.mayInteract(overworld, grave));
        // Used on the top face at the centre of the grave's block, the grave must take a weak soul
        // and the stack must lose one receptacle.
        player.gameMode.useItemOn(player, overworld, receptacles, InteractionHand.MAIN_HAND, new BlockHitResult(Vec3.atCenterOf(grave), Direction.UP, grave, false));
        assertEquals(SoulType.WEAK, overworld.getBlockState(grave).getValue(BlockDecorativeGrave.SOUL_TYPE));
        assertEquals(1, receptacles.getCount());
    }

    @Test
    void givenLollipopsEggsAndScrollsGetAColorOrAnEffect() {
        // reset runs only after each test, so it is called here too, emptying the inventory before
        // counting what the commands give.
        reset();
        // The commands give to the player named Dev, the server player here, and fill slots in
        // this order; the indexed checks below rely on that order.
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/give Dev tombstone:lollipop 3");
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/give Dev tombstone:easter_egg");
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/give Dev tombstone:magic_scroll");
        server.getCommands().performPrefixedCommand(player.createCommandSourceStack(), "/give Dev tombstone:grave_dust 2");
        // Non-empty slots in slot order: lollipops, easter egg, scroll, grave dust.
        List<ItemStack> given = player.getInventory().items.stream().filter(stack -> !stack.isEmpty()).toList();
        assertEquals(List.of(3, 1, 1, 2), given.stream().map(ItemStack::getCount).toList());
        assertTrue(given.get(0).has(ModDataComponents.MODEL_COLOR));
        assertTrue(given.get(1).has(ModDataComponents.MODEL_COLOR));
        assertTrue(given.get(2).has(ModDataComponents.EFFECT_ID));
        assertTrue(given.get(3).is(ModItems.grave_dust));
        // Grave dust is the control: a given item that gets no colour.
        assertFalse(given.get(3).has(ModDataComponents.MODEL_COLOR));
    }

    @Test
    void chestsGetATickerOnTheServerToo() {
        BlockPos pos = new BlockPos(0, 64, 0);
        // In the fresh test level this chest's ticker is the only one, so the count must be
        // exactly 1.
        level.setBlock(pos, Blocks.CHEST.defaultBlockState(), 3);
        assertEquals(1, level.blockEntityTickers.size());
        level.tick(() -> true);
        Level client = Minecraft.getInstance().level;
        int tickers = client.blockEntityTickers.size();
        // The client level already holds other tickers, so only the rise by one is checked. The
        // chest is set back to air so the client world is left as found.
        client.setBlock(new BlockPos(5000, 64, 0), Blocks.CHEST.defaultBlockState(), 3);
        assertEquals(tickers + 1, client.blockEntityTickers.size());
        client.setBlock(new BlockPos(5000, 64, 0), Blocks.AIR.defaultBlockState(), 3);
    }

    @Test
    void brushedSandGivesLootOfTheArchaeologyPoolHalfTheTime() {
        // Thirty blocks are brushed, each set to a loot table key that names no table. If the pool
        // is used half the time, all 30 coming out the same has odds of 2 in 2^30, about 1 in 537
        // million, so the strict bounds rarely fail by chance.
        int found = 0;
        for (int x = 0; x < 30; x++) {
            BlockPos pos = new BlockPos(x, 64, 0);
            level.setBlock(pos, Blocks.SUSPICIOUS_SAND.defaultBlockState(), 3);
            BrushableBlockEntity sand = (BrushableBlockEntity) level.getBlockEntity(pos);
            sand.setLootTable(ResourceKey.create(Registries.LOOT_TABLE, ResourceLocation.fromNamespaceAndPath("test", "nothing")), 0L);
            sand.brush(0L, player, Direction.UP);
            found += sand.getItem().isEmpty() ? 0 : 1;
        }
        assertTrue(found > 0 && found < 30, String.valueOf(found));
    }

    @Test
    void sneakingWithDiscretionOrAsAShadowWalkerIsFaster() {
        LocalPlayer local = Minecraft.getInstance().player;
        // Holding the forward key while shift is down makes the client input a sneaking walk,
        // which vanilla scales to 0.3.
        Minecraft.getInstance().options.keyUp.setDown(true);
        local.setShiftKeyDown(true);
        try {
            local.tick();
            assertEquals(0.3F, local.input.forwardImpulse, 1E-6);
            // Discretion at amplifier 1 with shadow walker 1 doubles the impulse to 0.6, and
            // shadow walker 5 brings it to the full 1.0.
            local.addEffect(new MobEffectInstance(ModEffects.discretion, 200, 1));
            PlayerKnowledgeHandler.setPerk(local, ModPerks.shadow_walker, 1);
            local.tick();
            assertEquals(0.6F, local.input.forwardImpulse, 1E-6);
            PlayerKnowledgeHandler.setPerk(local, ModPerks.shadow_walker, 5);
            local.tick();
            assertEquals(1.0F, local.input.forwardImpulse, 1E-6);
        } finally {
            // Restored in finally, so a failed assert can't leave the client walking, sneaking or
            // perked for later tests.
            Minecraft.getInstance().options.keyUp.setDown(false);
            local.setShiftKeyDown(false);
            local.removeEffect(ModEffects.discretion);
            PlayerKnowledgeHandler.setPerks(local, new java.util.HashMap<>());
        }
    }

    @Test
    void aPlayerInGhostlyShapeIsDrawnTranslucent() {
        Minecraft minecraft = Minecraft.getInstance();
        try {
            // -1 is the packed colour 0xFFFFFFFF, every channel at full: the player drawn
            // untinted.
            assertEquals(List.of(-1), drawnColors(minecraft.player));
            minecraft.player.addEffect(new MobEffectInstance(ModEffects.ghostly_shape, 200));
            // Ghostly shape draws the player in the one colour Helper.convertColorToInt builds
            // from 0.3, 0.5, 1 and 1.
            assertEquals(List.of(Helper.convertColorToInt(0.3F, 0.5F, 1F, 1F)), drawnColors(minecraft.player));
            // Invisible, the ghostly player isn't drawn, and the plain player drawn next isn't tinted.
            minecraft.player.setInvisible(true);
            minecraft.getEntityRenderDispatcher().render(minecraft.player, 0, 0, 0, 0F, 0F, new PoseStack(), minecraft.renderBuffers().bufferSource(), LightTexture.FULL_BRIGHT);
            minecraft.player.setInvisible(false);
            minecraft.player.removeEffect(ModEffects.ghostly_shape);
            assertEquals(List.of(-1), drawnColors(minecraft.player));
        } finally {
            // Restored in finally as well, so a failure can't leave the client player invisible or
            // ghostly.
            minecraft.player.setInvisible(false);
            minecraft.player.removeEffect(ModEffects.ghostly_shape);
        }
    }

    @Test
    void aSpectralWolfIsDrawnTintedAndACastingGuardianWithItsArmsRaised() {
        Minecraft minecraft = Minecraft.getInstance();
        // the client draws the copies the server's tick gives it
        SpectralWolf wolf = spawn(ModEntities.spectral_wolf, player.serverLevel(), 2, 0, 2);
        GraveGuardian guardian = spawn(ModEntities.grave_guardian, player.serverLevel(), 2, 0, 2);
        // One server tick gives the client its copies. seen is the client's guardian, and its
        // renderer's model is kept so arm angles can be read after each drawing.
        server.tickServer(() -> true);
        Entity seen = minecraft.level.getEntity(guardian.getId());
        HumanoidModel<?> model = (HumanoidModel<?>) ((LivingEntityRenderer<?, ?>) minecraft.getEntityRenderDispatcher().getRenderer(seen)).getModel();
        try {
            // The wolf is drawn in a single tint, while the guardian stays untinted whether
            // casting or not.
            assertEquals(List.of(Helper.convertColorToInt(0.5F, 0.2F, 1F, 1F)), drawnColors(minecraft.level.getEntity(wolf.getId())));
            assertEquals(List.of(-1), drawnColors(seen));
            assertEquals(List.of(0F, 0F), List.of(model.rightArm.zRot, model.leftArm.zRot));
            // A 40-tick cast started on the server guardian shows in the next drawing of its
            // client copy: the arms swing to plus and minus 0.75π, 135 degrees each way.
            SpellCasterHandler.startCasting(guardian, 40, 0x308060);
            assertEquals(List.of(-1), drawnColors(seen));
            assertEquals(List.of((float) Math.PI * 0.75F, -(float) Math.PI * 0.75F), List.of(model.rightArm.zRot, model.leftArm.zRot));
        } finally {
            // The extra server tick in finally lets the client drop its copies too.
            wolf.discard();
            guardian.discard();
            server.tickServer(() -> true);
        }
    }

    /** The colors the entity's renderer draws it with, once each. */
    List<Integer> drawnColors(Entity entity) {
        // endBatch first flushes what earlier drawing left, so startedBuilders then holds only the
        // buffers this render opens.
        MultiBufferSource.BufferSource buffers = Minecraft.getInstance().renderBuffers().bufferSource();
        buffers.endBatch();
        Minecraft.getInstance().getEntityRenderDispatcher().render(entity, 0, 0, 0, entity.getYRot(), 0F, new PoseStack(), buffers, LightTexture.FULL_BRIGHT);
        List<BufferBuilder> drawn = List.copyOf(buffers.startedBuilders.values());
        // The entity must fit in one buffer; the result is its vertex colours, deduplicated in the
        // order first seen.
        assertEquals(1, drawn.size());
        return drawn.get(0).colors.stream().distinct().toList();
    }
}
