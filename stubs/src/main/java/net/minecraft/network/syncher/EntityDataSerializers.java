// Stand-in for Minecraft's EntityDataSerializers: the kinds of synched values the parts use.
package net.minecraft.network.syncher;

public class EntityDataSerializers {
	public static final EntityDataSerializer<Integer> INT = new EntityDataSerializer<>() {
	};
}
