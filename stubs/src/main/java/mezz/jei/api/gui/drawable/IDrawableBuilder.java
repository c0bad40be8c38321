// Stand-in for the JEI mod's IDrawableBuilder: a drawable of a part of a texture, as it is built.
package mezz.jei.api.gui.drawable;

public interface IDrawableBuilder {
	IDrawableBuilder setTextureSize(int width, int height);

	IDrawable build();
}
