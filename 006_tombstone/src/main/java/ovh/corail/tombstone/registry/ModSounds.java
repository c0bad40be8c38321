package ovh.corail.tombstone.registry;

import net.minecraft.core.BlockPos;
import net.minecraft.core.registries.Registries;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraft.sounds.SoundSource;
import net.minecraft.world.level.Level;
import net.neoforged.neoforge.registries.RegisterEvent;

import ovh.corail.tombstone.helper.Helper;

/**
 * The mod's sounds; the fields hold the placeholder from Helper.unsafeNullCast() until the sound
 * registry's event assigns the registered sounds.
 */
public final class ModSounds {
    public static SoundEvent magic_use01 = Helper.unsafeNullCast();
    public static SoundEvent ghost = Helper.unsafeNullCast();

    /**
     * Called for every registry's event and acts only on the sound event.
     */
    static void onRegister(RegisterEvent event) {
        if (event.getRegistryKey() != Registries.SOUND_EVENT) {
            return;
        }
        magic_use01 = register(event, "magic_use01");
        ghost = register(event, "ghost");
    }

    private static SoundEvent register(RegisterEvent event, String name) {
        ResourceLocation rl = ResourceLocation.fromNamespaceAndPath("tombstone", name);
        // A variable-range sound, so how far it can be heard grows with the volume it is played
        // at.
        SoundEvent sound = SoundEvent.createVariableRangeEvent(rl);
        event.register(Registries.SOUND_EVENT, rl, () -> sound);
        return sound;
    }

    /**
     * Played at the position for every player around, the one causing it included.
     */
    public static void playSoundAllAround(SoundEvent sound, SoundSource source, Level level, BlockPos pos, float volume, float pitch) {
        level.playSound(null, pos, sound, source, volume, pitch);
    }

    /**
     * The voice of a ghost.
     */
    public static SoundEvent getGhostSound() {
        // Returns the placeholder until the sound event has run.
        return ghost;
    }
}
