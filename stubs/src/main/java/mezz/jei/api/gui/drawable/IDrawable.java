// Stand-in for the JEI mod's IDrawable: something JEI draws, of a size.
package mezz.jei.api.gui.drawable;

public interface IDrawable {
	int getWidth();
}
