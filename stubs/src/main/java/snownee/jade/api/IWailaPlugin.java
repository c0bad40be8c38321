// Stand-in for the Jade mod's IWailaPlugin: a plugin, which registers what it adds to Jade's tooltips.
package snownee.jade.api;

public interface IWailaPlugin {
	default void registerClient(IWailaClientRegistration registration) {
	}
}
