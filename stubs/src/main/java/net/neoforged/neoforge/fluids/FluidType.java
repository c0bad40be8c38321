// Stand-in for NeoForge's FluidType: a kind of fluid, as entities are pushed by it.
package net.neoforged.neoforge.fluids;

public class FluidType {
}
