// Stand-in for Minecraft's Attribute: a kind of entity value with its default; whether the client is sent it is kept.
package net.minecraft.world.entity.ai.attributes;

public class Attribute {
	private final double defaultValue;
	private boolean syncable;

	protected Attribute(String descriptionId, double defaultValue) {
		this.defaultValue = defaultValue;
	}

	public double getDefaultValue() {
		return defaultValue;
	}

	public Attribute setSyncable(boolean syncable) {
		this.syncable = syncable;
		return this;
	}

	public double sanitizeValue(double value) {
		return value;
	}
}
