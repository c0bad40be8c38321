// Stand-in for Minecraft's DamageType: a kind of damage, known by the message id of its death message.
package net.minecraft.world.damagesource;

public record DamageType(String msgId) {
}
