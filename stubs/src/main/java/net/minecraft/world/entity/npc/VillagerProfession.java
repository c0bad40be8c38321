// Stand-in for Minecraft's VillagerProfession: the job of a villager.
package net.minecraft.world.entity.npc;

public record VillagerProfession(String name) {
	public static final VillagerProfession NONE = new VillagerProfession("none");
	public static final VillagerProfession FARMER = new VillagerProfession("farmer");
	public static final VillagerProfession LIBRARIAN = new VillagerProfession("librarian");
}
