// Stand-in for the JEI mod's IRecipeSlotsView: the slots of a recipe as they are shown.
package mezz.jei.api.gui.ingredient;

public interface IRecipeSlotsView {
}
