// Stand-in for the Jade mod's Element: the alignment and offset every element has.
package snownee.jade.impl.ui;

import net.minecraft.world.phys.Vec2;

import snownee.jade.api.ui.IElement;

public abstract class Element implements IElement {
	private Align align = Align.LEFT;
	private Vec2 translation = new Vec2(0.0F, 0.0F);

	@Override
	public IElement align(Align align) {
		this.align = align;
		return this;
	}

	/** Moves the element by the offset, added to its offset so far. */
	@Override
	public IElement translate(Vec2 translation) {
		this.translation = new Vec2(this.translation.x + translation.x, this.translation.y + translation.y);
		return this;
	}

	@Override
	public Vec2 getTranslation() {
		return translation;
	}

	@Override
	public Align getAlignment() {
		return align;
	}
}
