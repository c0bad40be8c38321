/*
 * Builds the mod's config spec with one boolean, can_use_roll, defaulting to true. The static
 * block defines it before build(), because SPEC only holds entries defined by then.
 */
package net.zennerio.blockfactorysbosses.configuration;

import net.neoforged.neoforge.common.ModConfigSpec;

public class ConfigFileConfiguration {
	public static final ModConfigSpec.Builder BUILDER = new ModConfigSpec.Builder();
	public static final ModConfigSpec SPEC;
	public static final ModConfigSpec.ConfigValue<Boolean> CAN_USE_ROLL;
	static {
		CAN_USE_ROLL = BUILDER.define("can_use_roll", true);
		SPEC = BUILDER.build();
	}
}
