// Stand-in for Minecraft's FoodData: a player's food and saturation.
package net.minecraft.world.food;

/**
 * Unlike Minecraft's, no exhaustion or tick lowers the food level.
 */
public class FoodData {
	private int foodLevel = 20;
	private float saturationLevel = 5.0F;

	public void eat(FoodProperties food) {
		foodLevel = Math.max(0, Math.min(20, food.nutrition() + foodLevel));
		saturationLevel = Math.max(0, Math.min(foodLevel, food.saturation() + saturationLevel));
	}

	public int getFoodLevel() {
		return foodLevel;
	}

	public void setFoodLevel(int foodLevel) {
		this.foodLevel = foodLevel;
	}

	public boolean needsFood() {
		return foodLevel < 20;
	}

	public void setSaturation(float saturationLevel) {
		this.saturationLevel = saturationLevel;
	}
}
