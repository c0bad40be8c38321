// Stand-in for the JEI mod's IFocusGroup: the ingredients the player looks up recipes of (the stand-in looks up none).
package mezz.jei.api.recipe;

public interface IFocusGroup {
}
