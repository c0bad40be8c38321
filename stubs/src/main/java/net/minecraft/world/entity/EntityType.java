// Stand-in for Minecraft's EntityType: how an entity is created, its category and size.
package net.minecraft.world.entity;

import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.entity.projectile.Arrow;
import net.minecraft.world.level.Level;
import net.minecraft.core.Holder;
import net.minecraft.tags.TagKey;
import net.minecraft.world.entity.animal.Cat;
import net.minecraft.world.entity.boss.wither.WitherBoss;
import net.minecraft.world.entity.item.ItemEntity;
import net.minecraft.world.entity.monster.Zombie;
import net.minecraft.core.BlockPos;
import net.minecraft.server.level.ServerLevel;

public class EntityType<T extends Entity> {
	public static final EntityType<Arrow> ARROW = register("arrow", Builder.<Arrow>of(Arrow::new, MobCategory.MISC));
	public static final EntityType<Player> PLAYER = register("player", Builder.<Player>createNothing(MobCategory.MISC));
	private final EntityFactory<T> factory;
	private final MobCategory category;
	private final float width;
	private final float height;

	EntityType(EntityFactory<T> factory, MobCategory category, float width, float height) {
		this.factory = factory;
		this.category = category;
		this.width = width;
		this.height = height;
	}

	private static <T extends Entity> EntityType<T> register(String name, Builder<T> builder) {
		return Registry.register(BuiltInRegistries.ENTITY_TYPE, ResourceLocation.withDefaultNamespace(name), builder.build(name));
	}

	public T create(Level level) {
		return factory.create(this, level);
	}

	public float getWidth() {
		return width;
	}

	public float getHeight() {
		return height;
	}

	public interface EntityFactory<T extends Entity> {
		T create(EntityType<T> type, Level level);
	}

	public static class Builder<T extends Entity> {
		private final EntityFactory<T> factory;
		private final MobCategory category;
		private float width = 0.6F;
		private float height = 1.8F;

		private Builder(EntityFactory<T> factory, MobCategory category) {
			this.factory = factory;
			this.category = category;
		}

		public static <T extends Entity> Builder<T> of(EntityFactory<T> factory, MobCategory category) {
			return new Builder<>(factory, category);
		}

		public static <T extends Entity> Builder<T> createNothing(MobCategory category) {
			return new Builder<>((type, level) -> null, category);
		}

		public EntityType<T> build(String id) {
			return new EntityType<>(factory, category, width, height);
		}

		public Builder<T> sized(float width, float height) {
			this.width = width;
			this.height = height;
			return this;
		}
	}

	public static final EntityType<ItemEntity> ITEM = register("item", Builder.<ItemEntity>of(ItemEntity::new, MobCategory.MISC).sized(0.25F, 0.25F));
	public static final EntityType<Zombie> ZOMBIE = register("zombie", Builder.<Zombie>of(Zombie::new, MobCategory.MONSTER));
	public static final EntityType<WitherBoss> WITHER = register("wither", Builder.<WitherBoss>of(WitherBoss::new, MobCategory.MONSTER).sized(0.9F, 3.5F));
	public static final EntityType<Cat> CAT = register("cat", Builder.<Cat>of(Cat::new, MobCategory.CREATURE).sized(0.6F, 0.7F));

	/** Whether the tag of the entity types holds this one. */
	@SuppressWarnings({"unchecked", "rawtypes"})
	public boolean is(TagKey<EntityType<?>> tag) {
		return ((Holder) BuiltInRegistries.ENTITY_TYPE.wrapAsHolder(this)).is(tag);
	}

	/** A new entity of the type standing on the block, added to the level. */
	public T spawn(ServerLevel level, BlockPos pos, MobSpawnType spawnType) {
		T entity = create(level);
		if (entity != null) {
			entity.setPos(pos.getX() + 0.5, pos.getY(), pos.getZ() + 0.5);
			level.addFreshEntity(entity);
		}
		return entity;
	}
}
