package ovh.corail.tombstone.perk;

import net.minecraft.util.StringRepresentable;
import net.minecraft.world.entity.player.Player;

/**
 * A skill the player raises with the points earned from knowledge; each level costs one point.
 */
public abstract class Perk implements StringRepresentable {
    private final String name;
    private final int levelMax;

    protected Perk(String name, int levelMax) {
        this.name = name;
        this.levelMax = levelMax;
    }

    @Override
    public String getSerializedName() {
        return name;
    }

    public int getLevelMax() {
        return levelMax;
    }

    /**
     * The points the given level costs.
     */
    public int getCost(int level) {
        // One point per level at every level unless a subclass overrides this.
        return 1;
    }

    public boolean isDisabled(Player player) {
        // Never disabled unless a subclass says so.
        return false;
    }

    /**
     * Levels the player has on top of the learned ones.
     */
    public int getLevelBonus(Player player) {
        // No bonus unless a subclass gives one.
        return 0;
    }
}
