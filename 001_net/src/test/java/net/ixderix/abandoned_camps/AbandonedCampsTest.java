/*
 * Checks that loading mods through ModLoader builds an AbandonedCampsNeoForge instance under the
 * mod id, and that NeoForge's ModList then reports that id as loaded.
 */
package net.ixderix.abandoned_camps;

import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertTrue;

import net.ixderix.abandoned_camps.neoforge.AbandonedCampsNeoForge;
import net.neoforged.fml.ModList;

import org.junit.jupiter.api.Test;

import standin.ModLoader;

class AbandonedCampsTest {
    @Test
    void theLoaderConstructsTheModAndListsItLoaded() {
        ModLoader.load();
        assertInstanceOf(AbandonedCampsNeoForge.class, ModLoader.instance(AbandonedCampsMain.MOD_ID));
        assertTrue(ModList.get().isLoaded(AbandonedCampsMain.MOD_ID));
    }
}
