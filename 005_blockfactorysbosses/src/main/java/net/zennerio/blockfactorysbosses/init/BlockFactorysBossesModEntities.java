/*
 * Defines the mod's twenty entity types in one deferred register and gives attribute sets to the
 * living ones. Each field goes through the private register helper, which delays
 * EntityType.Builder.build until the registry fires. The attribute handler here and the client
 * renderer registration then read the filled holders. The types come in three runs by spawn
 * category: eight MONSTER, six CREATURE, then six MISC. Only the first two runs get attributes
 * below, and the same fourteen get their own renderers on the client.
 */
package net.zennerio.blockfactorysbosses.init;

import net.minecraft.core.registries.Registries;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.MobCategory;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityAttributeCreationEvent;
import net.neoforged.neoforge.registries.DeferredHolder;
import net.neoforged.neoforge.registries.DeferredRegister;
import net.zennerio.blockfactorysbosses.BlockFactorysBossesMod;
import net.zennerio.blockfactorysbosses.entity.BigCageEntity;
import net.zennerio.blockfactorysbosses.entity.BigCageSkellyEntity;
import net.zennerio.blockfactorysbosses.entity.CageEntity;
import net.zennerio.blockfactorysbosses.entity.CageSkellyEntity;
import net.zennerio.blockfactorysbosses.entity.DragonGuardSwordEntity;
import net.zennerio.blockfactorysbosses.entity.FireAreaEntity;
import net.zennerio.blockfactorysbosses.entity.FlamingSkeletonGuardFireballEntity;
import net.zennerio.blockfactorysbosses.entity.FlamingSkeletonGuardSwordEntity;
import net.zennerio.blockfactorysbosses.entity.IceSpikeEntity;
import net.zennerio.blockfactorysbosses.entity.InfernalDragonEntity;
import net.zennerio.blockfactorysbosses.entity.NullPrEntity;
import net.zennerio.blockfactorysbosses.entity.PileOfBonesEntity;
import net.zennerio.blockfactorysbosses.entity.PoisonAreaEntity;
import net.zennerio.blockfactorysbosses.entity.SandwormEntity;
import net.zennerio.blockfactorysbosses.entity.SoulAreaEntity;
import net.zennerio.blockfactorysbosses.entity.SoulKnightWitherSkeletonEntity;
import net.zennerio.blockfactorysbosses.entity.SoulShockwaveEntity;
import net.zennerio.blockfactorysbosses.entity.SwordShockwaveEntity;
import net.zennerio.blockfactorysbosses.entity.UnderworldKnightEntity;
import net.zennerio.blockfactorysbosses.entity.YetiEntity;

@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD)
public class BlockFactorysBossesModEntities {
	/**
	 * Keyed by the mod id, so every path below becomes modid:path. The register creates nothing
	 * until it runs on the mod event bus.
	 */
	public static final DeferredRegister<EntityType<?>> REGISTRY = DeferredRegister.create(Registries.ENTITY_TYPE, BlockFactorysBossesMod.MODID);
	/**
	 * No builder here calls sized or clientTrackingRange, so each type keeps the builder's default
	 * hitbox and tracking settings. To change one, chain the call onto the builder before it is
	 * passed to register.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<InfernalDragonEntity>> INFERNAL_DRAGON = register("infernal_dragon", EntityType.Builder.<InfernalDragonEntity>of(InfernalDragonEntity::new, MobCategory.MONSTER));
	public static final DeferredHolder<EntityType<?>, EntityType<UnderworldKnightEntity>> UNDERWORLD_KNIGHT = register("underworld_knight", EntityType.Builder.<UnderworldKnightEntity>of(UnderworldKnightEntity::new, MobCategory.MONSTER));
	public static final DeferredHolder<EntityType<?>, EntityType<YetiEntity>> YETI = register("yeti", EntityType.Builder.<YetiEntity>of(YetiEntity::new, MobCategory.MONSTER));
	public static final DeferredHolder<EntityType<?>, EntityType<SandwormEntity>> SANDWORM = register("sandworm", EntityType.Builder.<SandwormEntity>of(SandwormEntity::new, MobCategory.MONSTER));
	public static final DeferredHolder<EntityType<?>, EntityType<DragonGuardSwordEntity>> DRAGON_GUARD_SWORD = register("dragon_guard_sword", EntityType.Builder.<DragonGuardSwordEntity>of(DragonGuardSwordEntity::new, MobCategory.MONSTER));
	public static final DeferredHolder<EntityType<?>, EntityType<FlamingSkeletonGuardFireballEntity>> FLAMING_SKELETON_GUARD_FIREBALL = register("flaming_skeleton_guard_fireball", EntityType.Builder.<FlamingSkeletonGuardFireballEntity>of(FlamingSkeletonGuardFireballEntity::new, MobCategory.MONSTER));
	public static final DeferredHolder<EntityType<?>, EntityType<FlamingSkeletonGuardSwordEntity>> FLAMING_SKELETON_GUARD_SWORD = register("flaming_skeleton_guard_sword", EntityType.Builder.<FlamingSkeletonGuardSwordEntity>of(FlamingSkeletonGuardSwordEntity::new, MobCategory.MONSTER));
	public static final DeferredHolder<EntityType<?>, EntityType<SoulKnightWitherSkeletonEntity>> SOUL_KNIGHT_WITHER_SKELETON = register("soul_knight_wither_skeleton", EntityType.Builder.<SoulKnightWitherSkeletonEntity>of(SoulKnightWitherSkeletonEntity::new, MobCategory.MONSTER));
	/**
	 * From here the category becomes CREATURE, which counts these six against the creature spawn
	 * cap instead of the monster cap used by the eight above.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<CageEntity>> CAGE = register("cage", EntityType.Builder.<CageEntity>of(CageEntity::new, MobCategory.CREATURE));
	public static final DeferredHolder<EntityType<?>, EntityType<BigCageEntity>> BIG_CAGE = register("big_cage", EntityType.Builder.<BigCageEntity>of(BigCageEntity::new, MobCategory.CREATURE));
	public static final DeferredHolder<EntityType<?>, EntityType<CageSkellyEntity>> CAGE_SKELLY = register("cage_skelly", EntityType.Builder.<CageSkellyEntity>of(CageSkellyEntity::new, MobCategory.CREATURE));
	public static final DeferredHolder<EntityType<?>, EntityType<BigCageSkellyEntity>> BIG_CAGE_SKELLY = register("big_cage_skelly", EntityType.Builder.<BigCageSkellyEntity>of(BigCageSkellyEntity::new, MobCategory.CREATURE));
	public static final DeferredHolder<EntityType<?>, EntityType<PileOfBonesEntity>> PILE_OF_BONES = register("pile_of_bones", EntityType.Builder.<PileOfBonesEntity>of(PileOfBonesEntity::new, MobCategory.CREATURE));
	public static final DeferredHolder<EntityType<?>, EntityType<IceSpikeEntity>> ICE_SPIKE = register("ice_spike", EntityType.Builder.<IceSpikeEntity>of(IceSpikeEntity::new, MobCategory.CREATURE));
	/**
	 * The MISC types that follow are the six left out of registerAttributes. Any of them that is a
	 * living entity would also need a put there.
	 */
	public static final DeferredHolder<EntityType<?>, EntityType<PoisonAreaEntity>> POISON_AREA = register("poison_area", EntityType.Builder.<PoisonAreaEntity>of(PoisonAreaEntity::new, MobCategory.MISC));
	public static final DeferredHolder<EntityType<?>, EntityType<FireAreaEntity>> FIRE_AREA = register("fire_area", EntityType.Builder.<FireAreaEntity>of(FireAreaEntity::new, MobCategory.MISC));
	public static final DeferredHolder<EntityType<?>, EntityType<SoulAreaEntity>> SOUL_AREA = register("soul_area", EntityType.Builder.<SoulAreaEntity>of(SoulAreaEntity::new, MobCategory.MISC));
	public static final DeferredHolder<EntityType<?>, EntityType<SwordShockwaveEntity>> SWORD_SHOCKWAVE = register("sword_shockwave", EntityType.Builder.<SwordShockwaveEntity>of(SwordShockwaveEntity::new, MobCategory.MISC));
	public static final DeferredHolder<EntityType<?>, EntityType<SoulShockwaveEntity>> SOUL_SHOCKWAVE = register("soul_shockwave", EntityType.Builder.<SoulShockwaveEntity>of(SoulShockwaveEntity::new, MobCategory.MISC));
	public static final DeferredHolder<EntityType<?>, EntityType<NullPrEntity>> NULL_PR = register("null_pr", EntityType.Builder.<NullPrEntity>of(NullPrEntity::new, MobCategory.MISC));

	/**
	 * The builder object is made when the field initialiser runs, but build is called inside the
	 * supplier, so the EntityType itself exists only once the registry asks for it. The same name
	 * serves as the registry path and as the id string handed to build. Registering a name twice
	 * in one register is rejected by DeferredRegister.
	 */
	private static <T extends Entity> DeferredHolder<EntityType<?>, EntityType<T>> register(String registryname, EntityType.Builder<T> entityTypeBuilder) {
		return REGISTRY.register(registryname, () -> entityTypeBuilder.build(registryname));
	}

	/** The files give the mobs no attribute values of their own, so each has the mob defaults. */
	@SubscribeEvent
	public static void registerAttributes(EntityAttributeCreationEvent event) {
		// get() needs the entity types to be registered already, and they are by the time this
		// event fires. Each put pairs a type with a freshly built attribute set from the base mob
		// builder. The event's signature accepts only living-entity types, so a MISC type cannot
		// be added here unless it is one.
		event.put(INFERNAL_DRAGON.get(), Mob.createMobAttributes().build());
		event.put(UNDERWORLD_KNIGHT.get(), Mob.createMobAttributes().build());
		event.put(YETI.get(), Mob.createMobAttributes().build());
		event.put(SANDWORM.get(), Mob.createMobAttributes().build());
		event.put(DRAGON_GUARD_SWORD.get(), Mob.createMobAttributes().build());
		event.put(FLAMING_SKELETON_GUARD_FIREBALL.get(), Mob.createMobAttributes().build());
		event.put(FLAMING_SKELETON_GUARD_SWORD.get(), Mob.createMobAttributes().build());
		event.put(SOUL_KNIGHT_WITHER_SKELETON.get(), Mob.createMobAttributes().build());
		event.put(CAGE.get(), Mob.createMobAttributes().build());
		event.put(BIG_CAGE.get(), Mob.createMobAttributes().build());
		event.put(CAGE_SKELLY.get(), Mob.createMobAttributes().build());
		event.put(BIG_CAGE_SKELLY.get(), Mob.createMobAttributes().build());
		event.put(PILE_OF_BONES.get(), Mob.createMobAttributes().build());
		event.put(ICE_SPIKE.get(), Mob.createMobAttributes().build());
	}
}
