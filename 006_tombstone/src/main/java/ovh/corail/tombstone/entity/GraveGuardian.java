/*
 * A merchant-based mob that guards the nearest decorative grave: at spawn it gets enchanted
 * netherite gear, on the server it heals 5 health every 20 ticks, and it refuses harmful effects,
 * fall damage, air loss and freezing. Its home is found lazily: getHomePos rescans the level's
 * ticking block entities whenever homePos is null or the "checked" persistent-data flag is absent,
 * and the result is saved and restored under "home_position". The StayNearHome goal reads the home
 * through getHomePos and can force a rescan through resetHomePos. On the client, tick and aiStep
 * move the cloak and bob fields so they trail the entity's motion. The allowGraveGardian config
 * decides whether it is persistent or follows normal despawn rules.
 */
package ovh.corail.tombstone.entity;

import java.util.Comparator;
import java.util.Optional;
import java.util.concurrent.CopyOnWriteArrayList;

import net.minecraft.core.BlockPos;
import net.minecraft.core.GlobalPos;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundEvents;
import net.minecraft.sounds.SoundSource;
import net.minecraft.tags.BlockTags;
import net.minecraft.util.RandomSource;
import net.minecraft.world.DifficultyInstance;
import net.minecraft.world.damagesource.DamageSource;
import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobSpawnType;
import net.minecraft.world.entity.SpawnGroupData;
import net.minecraft.world.entity.ai.attributes.AttributeSupplier;
import net.minecraft.world.entity.ai.attributes.Attributes;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.MoveTowardsTargetGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Monster;
import net.minecraft.world.entity.monster.RangedAttackMob;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.item.Items;
import net.minecraft.world.item.enchantment.EnchantmentHelper;
import net.minecraft.world.item.enchantment.Enchantments;
import net.minecraft.world.item.enchantment.ItemEnchantments;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.LevelReader;
import net.minecraft.world.level.ServerLevelAccessor;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.TickingBlockEntity;
import net.minecraft.world.level.block.state.BlockState;
import net.minecraft.world.level.chunk.LevelChunk;
import net.neoforged.neoforge.common.NeoForgeMod;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.capability.ProtectedEntityHandler;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.entity.ai.StayNearHome;
import ovh.corail.tombstone.entity.ai.spell.CurseSpellGoal;
import ovh.corail.tombstone.entity.ai.spell.SpellCastingGoal;
import ovh.corail.tombstone.helper.EffectHelper;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.Location;
import ovh.corail.tombstone.helper.NBTStackHelper;
import ovh.corail.tombstone.helper.TimeHelper;
import ovh.corail.tombstone.registry.ModBlocks;
import ovh.corail.tombstone.registry.ModEffects;
import ovh.corail.tombstone.registry.ModEnchantments;

public final class GraveGuardian extends AbstractMerchant implements RangedAttackMob {
    // used for persistence of nearest custom grave
    @Nullable
    private GlobalPos homePos = null;

    // client: for moving cloak
    public float oBob;
    public float bob;
    public double xCloakO;
    public double yCloakO;
    public double zCloakO;
    public double xCloak;
    public double yCloak;
    public double zCloak;

    /**
     * Loot pickup is turned off so the fixed gear set in populateDefaultEquipmentSlots cannot be
     * swapped for items it walks over.
     */
    public GraveGuardian(EntityType<? extends GraveGuardian> graveGuardianEntityType, Level level) {
        super(graveGuardianEntityType, level);
        setCanPickUpLoot(false);
    }

    /**
     * Knockback resistance 1.0 gives full knockback immunity, and a SCALE of 1.2 makes it 20%
     * larger. Swim speed is a NeoForge attribute, so it is added on the builder separately.
     */
    public static AttributeSupplier createAttributes() {
        AttributeSupplier.Builder builder = Monster.createMonsterAttributes()
                .add(Attributes.FOLLOW_RANGE, 30)
                .add(Attributes.MAX_HEALTH, 100)
                .add(Attributes.MOVEMENT_SPEED, 0.3)
                .add(Attributes.STEP_HEIGHT, 1.0D)
                .add(Attributes.KNOCKBACK_RESISTANCE, 1.0D)
                .add(Attributes.ATTACK_DAMAGE, 15)
                .add(Attributes.ARMOR, 2)
                .add(Attributes.ARMOR_TOUGHNESS, 1)
                .add(Attributes.SCALE, 1.2);
        builder.add(NeoForgeMod.SWIM_SPEED, 0.3D);
        return builder.build();
    }

    /**
     * A lower priority number wins, so spell casting (1) can preempt melee (2). Both curse spells
     * apply their effect for 200 ticks at amplifier 5.
     */
    @Override
    protected void registerGoals() {
        super.registerGoals();
        goalSelector.addGoal(0, new FloatGoal(this));
        goalSelector.addGoal(2, new MeleeAttackGoal(this, 1, true));
        goalSelector.addGoal(3, new MoveTowardsTargetGoal(this, 0.9, 32));
        goalSelector.addGoal(4, new StayNearHome<>(this, GraveGuardian::getHomePos, GraveGuardian::resetHomePos, 0.8));
        goalSelector.addGoal(1, new SpellCastingGoal(this));
        goalSelector.addGoal(3, new CurseSpellGoal(this, new MobEffectInstance(ModEffects.frostbite, 200, 5)));
        goalSelector.addGoal(4, new CurseSpellGoal(this, new MobEffectInstance(MobEffects.DARKNESS, 200, 5)));
        goalSelector.addGoal(8, new WaterAvoidingRandomStrollGoal(this, 1));
        targetSelector.addGoal(2, new HurtByTargetGoal(this));
        // The target is any Mob accepted by EntityHelper::isEnemy; the two true flags require the
        // target to be visible and reachable.
        targetSelector.addGoal(3, new NearestAttackableTargetGoal<>(this, Mob.class, 10, true, true, EntityHelper::isEnemy));
    }

    /**
     * Pathfinding scores soul-speed blocks at 5 and every other block at 0, so it prefers walking
     * where its Soul Speed boots apply.
     */
    public float getWalkTargetValue(BlockPos pos, LevelReader reader) {
        return reader.getBlockState(pos).is(BlockTags.SOUL_SPEED_BLOCKS) ? 5F : 0F;
    }

    /**
     * The returned value is never null after this call, because resetHomePos always assigns
     * homePos. The flag is set before the rescan so that, while homePos stays set, later calls
     * return the stored value without scanning again.
     */
    public GlobalPos getHomePos() {
        CompoundTag tag = getPersistentData();
        if (homePos == null || !tag.contains("checked")) {
            tag.putBoolean("checked", true);
            resetHomePos();
        }
        return homePos;
    }

    public void resetHomePos() {
        // The tickers are copied into a new list first, so the stream works on a snapshot rather
        // than on the level's live list.
        @Nullable BlockPos nearestGravePos = new CopyOnWriteArrayList<>(level().blockEntityTickers).stream()
                .filter(tileTicker -> {
                    try {
                        // The ticker is unwrapped down to its block entity. A ticker of any other
                        // shape throws on the cast and is filtered out by the catch below.
                        BlockEntity entity = ((LevelChunk.BoundTickingBlockEntity) ((LevelChunk.RebindableTickingBlockEntityWrapper) tileTicker).ticker).blockEntity;
                        return ModBlocks.isDecorativeGrave(entity.getBlockState().getBlock());
                    } catch (Throwable e) {
                        return false;
                    }
                })
                .map(TickingBlockEntity::getPos)
                .min(Comparator.comparingInt(gravePos -> blockPosition().distManhattan(gravePos)))
                .orElse(null);
        // Only a grave closer than 500 blocks (Manhattan) is kept. A grave at distance 499 becomes
        // home, while one at 500, or no grave at all, makes the guardian's current block position
        // its home. The dimension is always the current level's, since only that level is scanned.
        homePos = GlobalPos.of(level().dimension(), Optional.ofNullable(nearestGravePos)
                .filter(pos -> blockPosition().distManhattan(pos) < 500)
                .orElse(blockPosition()));
    }

    /**
     * When guardians are allowed by config, the despawn check is skipped entirely, and the next
     * two overrides likewise keep it persistent and never far-away removable.
     */
    @Override
    public void checkDespawn() {
        if (!ConfigTombstone.decorative_grave.allowGraveGardian.get()) {
            super.checkDespawn();
        }
    }

    @Override
    public boolean isPersistenceRequired() {
        return ConfigTombstone.decorative_grave.allowGraveGardian.get();
    }

    @Override
    public boolean removeWhenFarAway(double distance) {
        return !ConfigTombstone.decorative_grave.allowGraveGardian.get();
    }

    @Override
    public boolean canChangeDimensions(Level fromLevel, Level toLevel) {
        return false;
    }

    @Override
    public boolean canBeLeashed() {
        return false;
    }

    @Override
    public boolean canFreeze() {
        return false;
    }

    @Override
    public void performRangedAttack(LivingEntity target, float something) {
    }

    public SoundSource getSoundSource() {
        return SoundSource.NEUTRAL;
    }

    protected SoundEvent getAmbientSound() {
        return SoundEvents.STRAY_AMBIENT;
    }

    protected SoundEvent getHurtSound(DamageSource source) {
        return SoundEvents.STRAY_HURT;
    }

    protected SoundEvent getDeathSound() {
        return SoundEvents.STRAY_DEATH;
    }

    protected void playStepSound(BlockPos pos, BlockState state) {
        playSound(SoundEvents.STRAY_STEP, 0.15F, 1);
    }

    @Override
    public int getAmbientSoundInterval() {
        return 200;
    }

    /**
     * Returning false skips all fall damage, whatever the height.
     */
    public boolean causeFallDamage(float height, float damage, DamageSource source) {
        return false;
    }

    /**
     * The air supply is returned unchanged, so it never runs out of breath underwater.
     */
    protected int decreaseAirSupply(int air) {
        return air;
    }

    protected void dropCustomDeathLoot(ServerLevel serverLevel, DamageSource damageSource, boolean hitByPlayer) {
    }

    /**
     * super is not called, so only the protection handler and the fixed equipment are applied at
     * spawn.
     */
    @Override
    @Nullable
    public SpawnGroupData finalizeSpawn(ServerLevelAccessor serverLevelAccessor, DifficultyInstance difficulty, MobSpawnType spawnType, @Nullable SpawnGroupData groupData) {
        ProtectedEntityHandler.apply(this, true);
        populateDefaultEquipmentSlots(Helper.RANDOM_SOURCE, difficulty);
        return groupData;
    }

    /**
     * Each enchantment is added only if getEnchantmentHolder finds it for this level. The helmet,
     * chestplate and leggings share blessing 5 and unbreaking 5. Soul Speed 3 is added to the same
     * mutable set afterwards, so only the boots carry all three. toImmutable snapshots the set, so
     * pieces enchanted earlier do not gain Soul Speed.
     */
    protected void populateDefaultEquipmentSlots(RandomSource randomSource, DifficultyInstance difficulty) {
        ItemStack weapon = new ItemStack(Items.NETHERITE_SWORD);
        ItemEnchantments.Mutable weaponEnchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        ModEnchantments.getEnchantmentHolder(ModEnchantments.magic_siphon, level()).ifPresent(ench -> weaponEnchantments.set(ench, 5));
        ModEnchantments.getEnchantmentHolder(ModEnchantments.plague_bringer, level()).ifPresent(ench -> weaponEnchantments.set(ench, 5));
        ModEnchantments.getEnchantmentHolder(Enchantments.UNBREAKING, level()).ifPresent(ench -> weaponEnchantments.set(ench, 5));
        EnchantmentHelper.setEnchantments(weapon, weaponEnchantments.toImmutable());
        setItemSlot(EquipmentSlot.MAINHAND, weapon);
        ItemEnchantments.Mutable itemEnchantments = new ItemEnchantments.Mutable(ItemEnchantments.EMPTY);
        ModEnchantments.getEnchantmentHolder(ModEnchantments.blessing, level()).ifPresent(ench -> itemEnchantments.set(ench, 5));
        ModEnchantments.getEnchantmentHolder(Enchantments.UNBREAKING, level()).ifPresent(ench -> itemEnchantments.set(ench, 5));
        ItemStack head = new ItemStack(Items.NETHERITE_HELMET);
        ItemStack chest = new ItemStack(Items.NETHERITE_CHESTPLATE);
        ItemStack leggings = new ItemStack(Items.NETHERITE_LEGGINGS);
        EnchantmentHelper.setEnchantments(head, itemEnchantments.toImmutable());
        EnchantmentHelper.setEnchantments(chest, itemEnchantments.toImmutable());
        EnchantmentHelper.setEnchantments(leggings, itemEnchantments.toImmutable());
        setItemSlot(EquipmentSlot.HEAD, head);
        setItemSlot(EquipmentSlot.CHEST, chest);
        setItemSlot(EquipmentSlot.LEGS, leggings);
        ItemStack boots = new ItemStack(Items.NETHERITE_BOOTS);
        ModEnchantments.getEnchantmentHolder(Enchantments.SOUL_SPEED, level()).ifPresent(ench -> itemEnchantments.set(ench, 3));
        EnchantmentHelper.setEnchantments(boots, itemEnchantments.toImmutable());
        setItemSlot(EquipmentSlot.FEET, boots);
    }

    /**
     * Any effect that EffectHelper classes as harmful is rejected, including frostbite and
     * darkness from its own curse spells.
     */
    @Override
    public boolean canBeAffected(MobEffectInstance effectInstance) {
        return super.canBeAffected(effectInstance) && !EffectHelper.isHarmful(effectInstance.getEffect().value());
    }

    @Override
    public void tick() {
        super.tick();
        if (!level().isClientSide()) {
            // 5 health every 20 ticks refills its 100 max health from near zero in about 20
            // seconds.
            if (isAlive() && TimeHelper.atInterval(level(), 20)) {
                heal(5);
            }
        } else {
            moveCloak();
        }
    }

    /**
     * The cloak point chases the entity by a quarter of the gap on each axis per tick. For
     * example, a gap of 8 closes by 2, leaving 6 for the next tick. A gap beyond 10 on an axis,
     * such as after a teleport, first snaps both the current and the previous values on that axis
     * to the entity's position.
     */
    private void moveCloak() {
        xCloakO = xCloak;
        yCloakO = yCloak;
        zCloakO = zCloak;
        double dx = getX() - xCloak;
        double dy = getY() - yCloak;
        double dz = getZ() - zCloak;
        final double limit = 10;
        if (dx > limit) {
            xCloakO = xCloak = getX();
        }
        if (dz > limit) {
            zCloakO = zCloak = getZ();
        }
        if (dy > limit) {
            yCloakO = yCloak = getY();
        }
        if (dx < -limit) {
            xCloakO = xCloak = getX();
        }
        if (dz < -limit) {
            zCloakO = zCloak = getZ();
        }
        if (dy < -limit) {
            yCloakO = yCloak = getY();
        }
        xCloak += dx * 0.25D;
        zCloak += dz * 0.25D;
        yCloak += dy * 0.25D;
    }

    @Override
    public void addAdditionalSaveData(CompoundTag compoundTag) {
        super.addAdditionalSaveData(compoundTag);
        // Nothing is written while homePos is unknown, so a reload leaves it null and getHomePos
        // scans again.
        if (homePos != null) {
            NBTStackHelper.setLocation(compoundTag, "home_position", new Location(homePos));
        }
    }

    @Override
    public void readAdditionalSaveData(CompoundTag compoundTag) {
        super.readAdditionalSaveData(compoundTag);
        Location loc = NBTStackHelper.getLocation(compoundTag, "home_position");
        // An origin location is read as "no saved home", which leaves homePos null.
        if (!loc.isOrigin()) {
            homePos = loc.asGlobalPos();
        }
    }

    /**
     * No loot-table drops.
     */
    protected boolean shouldDropLoot() {
        return false;
    }

    /**
     * oBob keeps last tick's value for interpolation. bob then eases 40% of the way toward a
     * target capped at 0.1, and the target is zero when airborne, dying or swimming. For example,
     * moving at 0.2 per tick gives a target of 0.1, and bob goes 0 → 0.04 → 0.064.
     */
    @Override
    public void aiStep() {
        updateSwingTime();
        oBob = bob;
        super.aiStep();
        float targetBob = onGround() && !isDeadOrDying() && !isSwimming() ? Math.min(0.1F, (float) getDeltaMovement().horizontalDistance()) : 0;
        bob += (targetBob - bob) * 0.4F;
    }
}
