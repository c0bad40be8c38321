/*
 * Builds the mod's twelve perks and registers them in the custom perk registry identified by
 * PerkRegistry.PERK_RESOURCE_KEY. onRegister creates one instance of each perk class, passes it
 * through register and stores the result in the matching public static field. As a result the
 * fields and the registry entries are the same objects. Registry ids come from each perk's
 * serialized name in the tombstone namespace, so a perk's serialized name must stay stable and
 * distinct from the others.
 */
package ovh.corail.tombstone.registry;

import net.minecraft.resources.ResourceLocation;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.helper.Helper;
import ovh.corail.tombstone.perk.Perk;
import ovh.corail.tombstone.perk.PerkAlchemist;
import ovh.corail.tombstone.perk.PerkConcentration;
import ovh.corail.tombstone.perk.PerkGladiator;
import ovh.corail.tombstone.perk.PerkJailer;
import ovh.corail.tombstone.perk.PerkMementoMori;
import ovh.corail.tombstone.perk.PerkNecromancer;
import ovh.corail.tombstone.perk.PerkPriest;
import ovh.corail.tombstone.perk.PerkRegistry;
import ovh.corail.tombstone.perk.PerkRuneInscriber;
import ovh.corail.tombstone.perk.PerkScribe;
import ovh.corail.tombstone.perk.PerkShadowWalker;
import ovh.corail.tombstone.perk.PerkTreasureSeeker;
import ovh.corail.tombstone.perk.PerkWitchDoctor;

public final class ModPerks {
    /**
     * These fields only hold real perks after onRegister has run; code that reads them earlier
     * gets the initial value from Helper.unsafeNullCast, not the registered perk.
     */
    public static Perk alchemist = Helper.unsafeNullCast();
    public static Perk concentration = Helper.unsafeNullCast();
    public static Perk jailer = Helper.unsafeNullCast();
    public static Perk memento_mori = Helper.unsafeNullCast();
    public static Perk necromancer = Helper.unsafeNullCast();
    public static Perk rune_inscriber = Helper.unsafeNullCast();
    public static Perk scribe = Helper.unsafeNullCast();
    public static Perk shadow_walker = Helper.unsafeNullCast();
    public static Perk treasure_seeker = Helper.unsafeNullCast();
    public static Perk witch_doctor = Helper.unsafeNullCast();
    public static Perk gladiator = Helper.unsafeNullCast();
    public static Perk priest = Helper.unsafeNullCast();

    static void onRegister(RegisterEvent event) {
        alchemist = register(event, new PerkAlchemist());
        concentration = register(event, new PerkConcentration());
        jailer = register(event, new PerkJailer());
        memento_mori = register(event, new PerkMementoMori());
        necromancer = register(event, new PerkNecromancer());
        rune_inscriber = register(event, new PerkRuneInscriber());
        scribe = register(event, new PerkScribe());
        shadow_walker = register(event, new PerkShadowWalker());
        treasure_seeker = register(event, new PerkTreasureSeeker());
        witch_doctor = register(event, new PerkWitchDoctor());
        gladiator = register(event, new PerkGladiator());
        priest = register(event, new PerkPriest());
    }

    /**
     * The id is computed once from getSerializedName, and the supplier hands back the already
     * constructed perk instead of building a new one.
     */
    private static Perk register(RegisterEvent event, Perk perk) {
        event.register(PerkRegistry.PERK_RESOURCE_KEY, ResourceLocation.fromNamespaceAndPath("tombstone", perk.getSerializedName()), () -> perk);
        return perk;
    }
}
