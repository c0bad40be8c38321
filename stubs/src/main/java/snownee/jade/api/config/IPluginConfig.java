// Stand-in for the Jade mod's IPluginConfig: the player's settings of the plugins (the stand-in keeps none).
package snownee.jade.api.config;

public interface IPluginConfig {
}
