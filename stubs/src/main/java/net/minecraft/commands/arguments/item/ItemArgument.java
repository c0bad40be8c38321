// Stand-in for Minecraft's ItemArgument: an argument naming an item by its id (the stand-in reads no components).
package net.minecraft.commands.arguments.item;

import com.mojang.brigadier.StringReader;
import com.mojang.brigadier.arguments.ArgumentType;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.exceptions.SimpleCommandExceptionType;

import net.minecraft.commands.CommandBuildContext;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;

public class ItemArgument implements ArgumentType<ItemInput> {
	private static final SimpleCommandExceptionType ERROR_UNKNOWN_ITEM = new SimpleCommandExceptionType(Component.translatable("argument.item.id.invalid"));

	/**
	 * The build context is ignored here, while Minecraft's looks items up through it.
	 */
	public static ItemArgument item(CommandBuildContext context) {
		return new ItemArgument();
	}

	public static <S> ItemInput getItem(CommandContext<S> context, String name) {
		return context.getArgument(name, ItemInput.class);
	}

	/**
	 * Only the item id is read here, and components in brackets, which Minecraft accepts, stay
	 * unread.
	 */
	@Override
	public ItemInput parse(StringReader reader) throws CommandSyntaxException {
		int start = reader.getCursor();
		while (reader.canRead() && ResourceLocation.isAllowedInResourceLocation(reader.peek())) {
			reader.skip();
		}
		ResourceLocation id = ResourceLocation.tryParse(reader.getString().substring(start, reader.getCursor()));
		if (id == null || !BuiltInRegistries.ITEM.containsKey(id)) {
			reader.setCursor(start);
			throw ERROR_UNKNOWN_ITEM.create();
		}
		return new ItemInput(BuiltInRegistries.ITEM.wrapAsHolder(BuiltInRegistries.ITEM.get(id)));
	}
}
