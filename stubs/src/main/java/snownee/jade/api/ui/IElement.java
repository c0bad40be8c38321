// Stand-in for the Jade mod's IElement: a part of a tooltip line, with its alignment and its offset.
package snownee.jade.api.ui;

import net.minecraft.world.phys.Vec2;

public interface IElement {
	IElement align(Align align);

	IElement translate(Vec2 translation);

	Vec2 getTranslation();

	Align getAlignment();

	/** What the element reads as. */
	String getMessage();

	enum Align {
		LEFT,
		RIGHT
	}
}
