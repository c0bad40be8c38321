// Stand-in for Minecraft's VillagerData: a villager's profession and level, and the experience each level needs.
package net.minecraft.world.entity.npc;

public class VillagerData {
	private static final int[] NEXT_LEVEL_XP_THRESHOLDS = {0, 10, 70, 150, 250};
	private final VillagerProfession profession;
	private final int level;

	public VillagerData(VillagerProfession profession, int level) {
		this.profession = profession;
		this.level = Math.max(1, level);
	}

	public VillagerProfession getProfession() {
		return profession;
	}

	public int getLevel() {
		return level;
	}

	public VillagerData setLevel(int level) {
		return new VillagerData(profession, level);
	}

	/** The experience that ends the level; 0 for a level a villager cannot leave. */
	public static int getMaxXpPerLevel(int level) {
		return canLevelUp(level) ? NEXT_LEVEL_XP_THRESHOLDS[level] : 0;
	}

	public static boolean canLevelUp(int level) {
		return level >= 1 && level < 5;
	}
}
