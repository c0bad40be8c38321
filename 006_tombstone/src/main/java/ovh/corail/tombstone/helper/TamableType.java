/*
 * Sorts every registered entity type into one of four taming strategies, each made of a match
 * predicate, a taming action, an owner lookup and a capture hook. init fills two static caches by
 * creating one instance of each registered type in the given level: a map from type id to
 * strategy, and a set of summonable ids. clear empties both caches so that the next init rebuilds
 * them. Every lookup here reads those caches, so before init they give null, false or the cat
 * fallback. Constant order matters because init keeps the first predicate that matches.
 */
package ovh.corail.tombstone.helper;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.Set;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BiConsumer;
import java.util.function.Function;
import java.util.function.Predicate;
import java.util.stream.Collectors;

import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.nbt.CompoundTag;
import net.minecraft.resources.ResourceKey;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EntityType;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.TamableAnimal;
import net.minecraft.world.entity.animal.Fox;
import net.minecraft.world.entity.animal.horse.AbstractChestedHorse;
import net.minecraft.world.entity.animal.horse.AbstractHorse;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.capability.FriendlyAnimalHandler;
import ovh.corail.tombstone.capability.ServantUndeadHandler;
import ovh.corail.tombstone.registry.ModTags;

public enum TamableType {
	/**
	 * Checked first, so any TamableAnimal lands here even if a later predicate would also accept
	 * it; capture does nothing for this strategy.
	 */
	TAMABLE(e -> e instanceof TamableAnimal, (player, entity) -> ((TamableAnimal) entity).tame(player), e -> ((TamableAnimal) e).getOwnerUUID(), (e, t) -> {
	}),
	/**
	 * Trader llamas are horses but are excluded here, so they get a strategy only if a later
	 * predicate accepts them; on capture, chested horses lose their chest.
	 */
	HORSE(e -> e instanceof AbstractHorse && e.getType() != EntityType.TRADER_LLAMA, (player, entity) -> ((AbstractHorse) entity).tameWithName(player), e -> ((AbstractHorse) e).getOwnerUUID(), (e, t) -> {
		if (e instanceof AbstractChestedHorse) {
			((AbstractChestedHorse) e).setChest(false);
		}
	}),
	/**
	 * The casts to Fox and PathfinderMob rely on the predicate having matched; taming both trusts
	 * the player and stores the player as owner through FriendlyAnimalHandler, then resets the AI.
	 */
	FRIENDLY_ANIMAL(e -> e instanceof Fox, (player, entity) -> {
		UUID playerUUID = player.getGameProfile().getId();
		((Fox) entity).addTrustedUUID(playerUUID);
		FriendlyAnimalHandler.setOwnerId(entity, playerUUID);
		FriendlyAnimalHandler.setAI((PathfinderMob) entity);
	}, e -> FriendlyAnimalHandler.getOwnerId(e).orElse(null), (e, t) -> {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			e.setItemSlot(slot, ItemStack.EMPTY);
		}
	}),
	/**
	 * Ownership is written through ServantUndeadHandler but read back through
	 * EntityHelper.getServantOwnerId.
	 */
	UNDEAD(PrayerHelper::isValidUndead, (player, entity) -> {
		ServantUndeadHandler.setOwnerId(entity, player.getGameProfile().getId());
		ServantUndeadHandler.setAI((PathfinderMob) entity);
	}, e -> EntityHelper.getServantOwnerId(e).orElse(null), (e, t) -> {
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			e.setItemSlot(slot, ItemStack.EMPTY);
		}
	});

	final Predicate<Entity> predic;
	final BiConsumer<Player, LivingEntity> tame;
	final Function<LivingEntity, UUID> ownerId;
	final BiConsumer<LivingEntity, CompoundTag> onCapture;
	/**
	 * Keyed by entity type registry id and filled only by init; a type with no entry counts as not
	 * tamable.
	 */
	static final Map<ResourceLocation, TamableType> TAMABLE_TYPE = new ConcurrentHashMap<>();
	/**
	 * Ids of types that report canSummon and whose instance is a Mob; a type can be summonable
	 * without being tamable.
	 */
	static final Set<ResourceLocation> SUMMONABLE_TYPE = ConcurrentHashMap.newKeySet();
	/**
	 * Returned by getRandomSummonableEntityType when the summonable set is empty.
	 */
	static final ResourceLocation DEFAULT_TAMABLE = ResourceLocation.withDefaultNamespace("cat");

	TamableType(Predicate<Entity> predic, BiConsumer<Player, LivingEntity> tame, Function<LivingEntity, UUID> ownerId, BiConsumer<LivingEntity, CompoundTag> onCapture) {
		this.predic = predic;
		this.tame = tame;
		this.ownerId = ownerId;
		this.onCapture = onCapture;
	}

	/**
	 * Returns at once if either cache already has entries, so repeated calls do no work until
	 * clear has been called.
	 */
	public static void init(Level level) {
		if (!TAMABLE_TYPE.isEmpty() || !SUMMONABLE_TYPE.isEmpty()) {
			return;
		}
		for (Map.Entry<ResourceKey<EntityType<?>>, EntityType<?>> entry : BuiltInRegistries.ENTITY_TYPE.entrySet()) {
			try {
				// create can give null or throw for some types; any Throwable is swallowed, so one
				// failing type does not stop the scan of the rest.
				Entity entity = entry.getValue().create(level);
				// Types tagged UNHANDLED_TAMABLE are left out of both caches.
				if (entity != null && !entity.getType().is(ModTags.EntityTypes.UNHANDLED_TAMABLE)) {
					ResourceLocation registryRL = entry.getKey().location();
					// Takes the first constant, in declaration order, whose predicate accepts the
					// instance; a type matching none gets no map entry.
					Arrays.stream(values()).filter(t -> t.predic.test(entity)).findFirst().ifPresent(tamable -> TAMABLE_TYPE.put(registryRL, tamable));
					if (entry.getValue().canSummon() && entity instanceof Mob) {
						SUMMONABLE_TYPE.add(registryRL);
					}
				}
			} catch (Throwable ignored) {
			}
		}
	}

	public static void clear() {
		TAMABLE_TYPE.clear();
		SUMMONABLE_TYPE.clear();
	}

	/**
	 * A null entity, or a type missing from the cache, yields false.
	 */
	public boolean is(@Nullable Entity entity) {
		return Optional.ofNullable(entity).map(Entity::getType).map(RegistryHelper::getRegistryName).map(rl -> getType(rl) == this).orElse(false);
	}

	public void setTamedBy(Player player, LivingEntity entity) {
		tame.accept(player, entity);
	}

	/**
	 * Uses the entity's own strategy to read its owner id and compares that with the owner's UUID;
	 * false when the entity has no strategy or no stored owner.
	 */
	public static boolean isTamedBy(LivingEntity owner, LivingEntity entity) {
		return Optional.ofNullable(TamableType.getType(entity)).map(t -> t.getOwnerId(entity)).map(id -> id.equals(owner.getUUID())).orElse(false);
	}

	@Nullable
	public UUID getOwnerId(LivingEntity entity) {
		return ownerId.apply(entity);
	}

	public void onCapture(LivingEntity entity, CompoundTag tag) {
		onCapture.accept(entity, tag);
	}

	public static boolean isTamable(ResourceLocation entityTypeRL) {
		return getType(entityTypeRL) != null;
	}

	@Nullable
	public static TamableType getType(@Nullable LivingEntity entity) {
		return Optional.ofNullable(entity).map(Entity::getType).map(entityType -> getType(RegistryHelper.getRegistryName(entityType))).orElse(null);
	}

	@Nullable
	public static TamableType getType(ResourceLocation entityTypeRL) {
		return TAMABLE_TYPE.get(entityTypeRL);
	}

	/**
	 * Turns the cached ids back into entity types and drops ids that resolve to null; if none
	 * remain, the cat type is returned.
	 */
	public static EntityType<?> getRandomTamableEntityType() {
		List<EntityType<?>> list = TAMABLE_TYPE.keySet().stream()
				.map(RegistryHelper::getEntity).filter(Objects::nonNull).collect(Collectors.toList());
		return Helper.getRandomInList(list).orElse(EntityType.CAT);
	}

	public static ResourceLocation getRandomSummonableEntityType() {
		return Helper.getRandomInList(SUMMONABLE_TYPE).orElse(DEFAULT_TAMABLE);
	}

	public static List<ResourceLocation> getAllTamableEntityTypes() {
		// Returns a new list, so callers can change it without touching the cache.
		return new ArrayList<>(TAMABLE_TYPE.keySet());
	}
}
