// Stand-in for the Tough As Nails mod's IThirst: a player's thirst bar, 0 (parched) to 20 (quenched).
package toughasnails.api.thirst;

public interface IThirst {
	int getThirst();

	void setThirst(int thirst);
}
