/*
 * NeoForge entry point: the annotation ties this class to the shared mod identifier, and its
 * constructor runs the shared setup.
 */
package net.ixderix.abandoned_camps.neoforge;

import net.ixderix.abandoned_camps.AbandonedCampsMain;
import net.neoforged.fml.common.Mod;

@Mod(AbandonedCampsMain.MOD_ID)
public final class AbandonedCampsNeoForge {
    public AbandonedCampsNeoForge() {
        AbandonedCampsMain.init();
    }
}
