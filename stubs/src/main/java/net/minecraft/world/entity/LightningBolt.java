// Stand-in for Minecraft's LightningBolt: a bolt that strikes where it stands; one only for the eyes harms nothing.
package net.minecraft.world.entity;

import net.minecraft.world.level.Level;

/**
 * Never strikes or burns here.
 */
public class LightningBolt extends Entity {
	private boolean visualOnly;

	public LightningBolt(EntityType<? extends LightningBolt> type, Level level) {
		super(type, level);
	}

	public void setVisualOnly(boolean visualOnly) {
		this.visualOnly = visualOnly;
	}

	public boolean isVisualOnly() {
		return visualOnly;
	}
}
