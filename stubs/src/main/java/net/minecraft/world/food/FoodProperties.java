// Stand-in for Minecraft's FoodProperties: what eating an item gives.
package net.minecraft.world.food;

/**
 * Unlike Minecraft's, the builder lacks alwaysEdible, so canAlwaysEat builds false.
 */
public record FoodProperties(int nutrition, float saturation, boolean canAlwaysEat, float eatSeconds) {
	public int eatDurationTicks() {
		return (int) (eatSeconds * 20.0F);
	}

	public static class Builder {
		private int nutrition;
		private float saturationModifier;
		private float eatSeconds = 1.6F;

		public Builder nutrition(int nutrition) {
			this.nutrition = nutrition;
			return this;
		}

		public Builder saturationModifier(float saturationModifier) {
			this.saturationModifier = saturationModifier;
			return this;
		}

		public FoodProperties build() {
			return new FoodProperties(nutrition, nutrition * saturationModifier * 2.0F, false, eatSeconds);
		}
	}
}
