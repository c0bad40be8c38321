/*
 * Keeps an undead servant's owner UUID and caster type in the entity's persistent NBT data, and
 * rebuilds its AI once it becomes a servant. setAI strips most of the mob's existing goals but
 * keeps its own attack goals. It then adds goals for following the owner, defending the owner and
 * hunting nearby hostile mobs. Spell goals are added only when a caster type is already stored, so
 * setSpellCaster has to run before setAI for them to appear. Finally setAI schedules a callback
 * that tells tracking clients who the owner is.
 */
package ovh.corail.tombstone.capability;

import java.util.Optional;
import java.util.UUID;

import net.minecraft.world.effect.MobEffectInstance;
import net.minecraft.world.effect.MobEffects;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.EquipmentSlot;
import net.minecraft.world.entity.Mob;
import net.minecraft.world.entity.PathfinderMob;
import net.minecraft.world.entity.ai.goal.FloatGoal;
import net.minecraft.world.entity.ai.goal.LookAtPlayerGoal;
import net.minecraft.world.entity.ai.goal.MeleeAttackGoal;
import net.minecraft.world.entity.ai.goal.RandomLookAroundGoal;
import net.minecraft.world.entity.ai.goal.RangedAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedBowAttackGoal;
import net.minecraft.world.entity.ai.goal.RangedCrossbowAttackGoal;
import net.minecraft.world.entity.ai.goal.WaterAvoidingRandomStrollGoal;
import net.minecraft.world.entity.ai.goal.target.HurtByTargetGoal;
import net.minecraft.world.entity.ai.goal.target.NearestAttackableTargetGoal;
import net.minecraft.world.entity.monster.Enemy;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.item.DyeColor;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.entity.ai.FollowOwnerGoal;
import ovh.corail.tombstone.entity.ai.OwnerHurtByTargetGoal;
import ovh.corail.tombstone.entity.ai.OwnerHurtTargetGoal;
import ovh.corail.tombstone.entity.ai.spell.BuffOtherSpellGoal;
import ovh.corail.tombstone.entity.ai.spell.CurseSpellGoal;
import ovh.corail.tombstone.entity.ai.spell.FangsSpellGoal;
import ovh.corail.tombstone.entity.ai.spell.FireBallSpellGoal;
import ovh.corail.tombstone.entity.ai.spell.HealSpellGoal;
import ovh.corail.tombstone.entity.ai.spell.ScorchSpellGoal;
import ovh.corail.tombstone.entity.ai.spell.SelfBuffSpellGoal;
import ovh.corail.tombstone.entity.ai.spell.SpellCastingGoal;
import ovh.corail.tombstone.entity.ai.spell.SpellUseGoal;
import ovh.corail.tombstone.entity.ai.spell.ThunderSpellGoal;
import ovh.corail.tombstone.entity.ai.spell.WitherSkullSpellGoal;
import ovh.corail.tombstone.entity.ai.spell.WololoSpellGoal;
import ovh.corail.tombstone.helper.CallbackHandler;
import ovh.corail.tombstone.helper.EntityHelper;
import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.helper.TamableType;
import ovh.corail.tombstone.network.CMessageServant;
import ovh.corail.tombstone.network.PacketHandler;
import ovh.corail.tombstone.registry.ModEffects;

public class ServantUndeadHandler {
	/**
	 * The owner is stored as a UUID under this key; the caster type is stored under the next key
	 * as a short holding a CasterType ordinal.
	 */
	private static final String OWNER_ID = "tb_servant_undead_owner_id";
	private static final String CASTER_TYPE = "tb_servant_undead_caster_type";

	public static boolean hasCapability(@Nullable Entity entity) {
		return TamableType.UNDEAD.is(entity);
	}

	public static boolean hasOwner(Entity entity) {
		return entity.getPersistentData().hasUUID(OWNER_ID);
	}

	public static Optional<UUID> getOwnerId(Entity entity) {
		return hasOwner(entity) ? Optional.of(entity.getPersistentData().getUUID(OWNER_ID)) : Optional.empty();
	}

	public static void setOwnerId(Entity entity, UUID ownerId) {
		entity.getPersistentData().putUUID(OWNER_ID, ownerId);
	}

	/**
	 * When the owner is not present in the servant's level, getPlayerByUUID returns null and
	 * Optional.map turns that into an empty result, so an empty Optional can mean either no owner
	 * or an absent owner.
	 */
	public static Optional<Player> getOwner(Entity entity) {
		return getOwnerId(entity).map(ownerId -> entity.level().getPlayerByUUID(ownerId));
	}

	/**
	 * A missing tag reads back as 0 from getShort, which is NONE's ordinal, so an entity that was
	 * never given a caster type is not a caster.
	 */
	public static boolean isSpellCaster(Entity entity) {
		return getCasterType(entity) != CasterType.NONE.ordinal();
	}

	/**
	 * Returns the raw stored number; convert it with CasterType.byId, which maps any out-of-range
	 * value to NONE.
	 */
	public static int getCasterType(Entity entity) {
		return entity.getPersistentData().getShort(CASTER_TYPE);
	}

	/**
	 * The value is narrowed to a short, so it must fit in that range; the CasterType ordinals 0 to
	 * 5 do.
	 */
	public static void setSpellCaster(Entity entity, int casterType) {
		entity.getPersistentData().putShort(CASTER_TYPE, (short) casterType);
	}

	/**
	 * Turns the mob into a servant: it no longer despawns, it can pick up loot, and its attack
	 * action is reset before the goals are rebuilt.
	 */
	public static void setAI(PathfinderMob servant) {
		servant.setPersistenceRequired();
		servant.setCanPickUpLoot(true);
		EntityHelper.resetAttackAction(servant);
		// goals
		servant.goalSelector.removeAllGoals(g -> !(g instanceof MeleeAttackGoal) && !(g instanceof RangedAttackGoal)
				&& !(g instanceof RangedBowAttackGoal) && !(g instanceof RangedCrossbowAttackGoal)
				&& !(g instanceof SpellCastingGoal) && !(g instanceof SpellUseGoal));
		// The goal selector keeps only melee, ranged and spell goals, so the mob's native attack
		// survives. Every target goal and every brain behaviour is dropped so that none of its old
		// targeting stays.
		servant.targetSelector.removeAllGoals(g -> true);
		servant.getBrain().removeAllBehaviors();
		// Every equipment slot is marked as a guaranteed drop, so any gear the servant picks up
		// falls when it dies.
		for (EquipmentSlot slot : EquipmentSlot.values()) {
			servant.setGuaranteedDrop(slot);
		}
		// A lower priority number wins when goals compete, so staying afloat comes before
		// following, strolling and looking around.
		servant.goalSelector.addGoal(1, new FloatGoal(servant));
		// The owner is resolved through EntityHelper.getServantOwner instead of any built-in
		// ownership; the two owner target goals below do the same.
		servant.goalSelector.addGoal(3, new FollowOwnerGoal(servant, 1.0, 10.0F, 2.5F, false) {
			@Override
			protected Optional<Player> getOwner() {
				return EntityHelper.getServantOwner(this.mob);
			}
		});
		servant.goalSelector.addGoal(4, new WaterAvoidingRandomStrollGoal(servant, 1.0));
		servant.goalSelector.addGoal(7, new LookAtPlayerGoal(servant, Player.class, 8.0F));
		servant.goalSelector.addGoal(8, new RandomLookAroundGoal(servant));
		servant.targetSelector.addGoal(1, new OwnerHurtByTargetGoal(servant) {
			@Override
			protected Optional<Player> getOwner() {
				return EntityHelper.getServantOwner(this.mob);
			}
		});
		servant.targetSelector.addGoal(2, new OwnerHurtTargetGoal(servant) {
			@Override
			protected Optional<Player> getOwner() {
				return EntityHelper.getServantOwner(this.mob);
			}
		});
		// The varargs of HurtByTargetGoal list attacker classes to ignore, so the servant strikes
		// back at mobs that hurt it but never at players.
		servant.targetSelector.addGoal(3, new HurtByTargetGoal(servant, Player.class));
		// SpellCastingGoal survives the removal filter above, so this check stops a second call to
		// setAI from stacking a duplicate set of spell goals.
		if (ServantUndeadHandler.isSpellCaster(servant) && servant.goalSelector.getAvailableGoals().stream().noneMatch(g -> g.getGoal() instanceof SpellCastingGoal)) {
			servant.goalSelector.addGoal(1, new SpellCastingGoal(servant));
			// isSpellCaster has already ruled out NONE. A stored id above 5 still passes that
			// check, but byId turns it into NONE and no case matches, so only the casting goal and
			// the heal goal get added.
			switch (CasterType.byId(ServantUndeadHandler.getCasterType(servant))) {
				case LIGHTNING -> {
					// Buffs last 2400 ticks (two minutes at 20 ticks per second) and curses last
					// 200 ticks (ten seconds); amplifier 3 means effect level IV.
					servant.goalSelector.addGoal(2, new SelfBuffSpellGoal(servant, new MobEffectInstance(ModEffects.lightning_resistance, 2400)));
					servant.goalSelector.addGoal(3, new BuffOtherSpellGoal(servant, new MobEffectInstance(ModEffects.lightning_resistance, 2400)));
					servant.goalSelector.addGoal(4, new CurseSpellGoal(servant, new MobEffectInstance(MobEffects.LEVITATION, 200)));
					servant.goalSelector.addGoal(5, new ThunderSpellGoal(servant));
					servant.goalSelector.addGoal(6, new WololoSpellGoal(servant, DyeColor.BLUE));
				}
				case DARKNESS -> {
					servant.goalSelector.addGoal(2, new SelfBuffSpellGoal(servant, new MobEffectInstance(ModEffects.unstable_intangibility, 2400)));
					servant.goalSelector.addGoal(3, new BuffOtherSpellGoal(servant, new MobEffectInstance(ModEffects.unstable_intangibility, 2400)));
					servant.goalSelector.addGoal(4, new CurseSpellGoal(servant, new MobEffectInstance(MobEffects.WITHER, 200)));
					servant.goalSelector.addGoal(5, new WitherSkullSpellGoal(servant));
					servant.goalSelector.addGoal(6, new WololoSpellGoal(servant, DyeColor.BLACK));
				}
				case FIRE -> {
					servant.goalSelector.addGoal(2, new SelfBuffSpellGoal(servant, new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 2400, 3)));
					servant.goalSelector.addGoal(3, new BuffOtherSpellGoal(servant, new MobEffectInstance(MobEffects.FIRE_RESISTANCE, 2400, 3)));
					servant.goalSelector.addGoal(4, new ScorchSpellGoal(servant));
					servant.goalSelector.addGoal(5, new FireBallSpellGoal(servant));
					servant.goalSelector.addGoal(6, new WololoSpellGoal(servant, DyeColor.ORANGE));
				}
				case FROST -> {
					servant.goalSelector.addGoal(2, new SelfBuffSpellGoal(servant, new MobEffectInstance(ModEffects.frost_resistance, 2400)));
					servant.goalSelector.addGoal(3, new BuffOtherSpellGoal(servant, new MobEffectInstance(ModEffects.frost_resistance, 2400)));
					servant.goalSelector.addGoal(4, new CurseSpellGoal(servant, new MobEffectInstance(MobEffects.MOVEMENT_SLOWDOWN, 200, 2)));
					// Frost has no dedicated attack spell; its slots 4 and 5 both hold curses.
					servant.goalSelector.addGoal(5, new CurseSpellGoal(servant, new MobEffectInstance(ModEffects.frostbite, 200, 2)));
					servant.goalSelector.addGoal(6, new WololoSpellGoal(servant, DyeColor.WHITE));
				}
				case EARTH -> {
					servant.goalSelector.addGoal(2, new SelfBuffSpellGoal(servant, new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 2400, 2)));
					servant.goalSelector.addGoal(3, new BuffOtherSpellGoal(servant, new MobEffectInstance(MobEffects.DAMAGE_RESISTANCE, 2400, 2)));
					servant.goalSelector.addGoal(4, new CurseSpellGoal(servant, new MobEffectInstance(MobEffects.WEAKNESS, 200, 2)));
					servant.goalSelector.addGoal(5, new FangsSpellGoal(servant));
					servant.goalSelector.addGoal(6, new WololoSpellGoal(servant, DyeColor.GREEN));
				}
			}
			// Every element gets the heal spell, at the same priority 6 as its wololo goal.
			servant.goalSelector.addGoal(6, new HealSpellGoal(servant));
		}
		// Hunts mobs that implement Enemy and are not allied with the servant. It checks every 20
		// ticks on average and needs line of sight but not a reachable path. The overridden follow
		// distance of 7 blocks limits the search to nearby enemies.
		servant.targetSelector.addGoal(4, new NearestAttackableTargetGoal<Mob>(servant, Mob.class, 20, true, false, (entity) -> entity instanceof Enemy && !servant.isAlliedTo(entity)) {
			@Override
			protected double getFollowDistance() {
				return 7.0D;
			}
		});
		// The client sync goes through CallbackHandler instead of being sent at once. It sends the
		// entity id, the owner UUID and true to every tracking player, and sends nothing when no
		// owner is stored.
		CallbackHandler.addFastCallback(() -> ServantUndeadHandler.getOwnerId(servant).ifPresent(ownerId -> PacketHandler.sendToAllTrackingPlayers(new CMessageServant(servant.getId(), ownerId, true), servant)));
	}

	/**
	 * Ordinals are what gets stored in NBT, so reordering or inserting constants changes the
	 * meaning of saved servants.
	 */
	public enum CasterType {
		NONE,
		LIGHTNING,
		DARKNESS,
		FIRE,
		FROST,
		EARTH;

		public static CasterType getDefault() {
			return NONE;
		}

		public static CasterType byId(int id) {
			return id >= 0 && id < CasterType.values().length ? CasterType.values()[id] : getDefault();
		}

		/**
		 * With six constants, nextInt(5) gives 0 to 4, and adding 1 gives 1 to 5, so a random pick
		 * is never NONE.
		 */
		public static int getRandomId() {
			return Helper.RANDOM.nextInt(CasterType.values().length - 1) + 1;
		}

		public static CasterType getRandom() {
			return CasterType.byId(getRandomId());
		}
	}
}
