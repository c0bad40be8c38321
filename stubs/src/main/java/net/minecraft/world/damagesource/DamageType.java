// Stand-in for Minecraft's DamageType: a kind of damage, known by the message id of its death message.
package net.minecraft.world.damagesource;

public record DamageType(String msgId, float exhaustion) {
	public DamageType(String msgId) {
		this(msgId, 0.1F);
	}
}
