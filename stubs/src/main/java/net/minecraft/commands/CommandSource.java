// Stand-in for Minecraft's CommandSource: what receives a command's feedback.
package net.minecraft.commands;

import net.minecraft.network.chat.Component;

public interface CommandSource {
	void sendSystemMessage(Component component);

	boolean acceptsSuccess();

	boolean acceptsFailure();
}
