// Stand-in for Minecraft's NumericTag: an NBT number, read as any numeric type.
package net.minecraft.nbt;

public abstract class NumericTag implements Tag {
	public abstract Number getAsNumber();

	public byte getAsByte() {
		return getAsNumber().byteValue();
	}

	public short getAsShort() {
		return getAsNumber().shortValue();
	}

	public int getAsInt() {
		return getAsNumber().intValue();
	}

	public long getAsLong() {
		return getAsNumber().longValue();
	}

	public float getAsFloat() {
		return getAsNumber().floatValue();
	}

	public double getAsDouble() {
		return getAsNumber().doubleValue();
	}

	@Override
	public Tag copy() {
		return this;
	}

	/**
	 * Gives the bare number, where the game's text form adds the type suffix (5 here, 5s there for
	 * a short).
	 */
	@Override
	public String getAsString() {
		return getAsNumber().toString();
	}

	@Override
	public boolean equals(Object other) {
		return other instanceof NumericTag tag && tag.getId() == getId() && tag.getAsNumber().equals(getAsNumber());
	}

	@Override
	public int hashCode() {
		return getAsNumber().hashCode();
	}

	@Override
	public String toString() {
		return getAsString();
	}
}
