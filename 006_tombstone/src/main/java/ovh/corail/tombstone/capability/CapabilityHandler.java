package ovh.corail.tombstone.capability;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.PathfinderMob;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.entity.EntityJoinLevelEvent;

/**
 * The goals and the attribute modifiers the handlers give are not saved with the entities, so an
 * owned servant or friendly animal gets its AI again, and an enhanced familiar its attributes, each
 * time it joins a level on the server.
 */
@EventBusSubscriber(modid = "tombstone", bus = EventBusSubscriber.Bus.GAME)
public final class CapabilityHandler {

    @SubscribeEvent
    public static void onEntityJoinLevel(EntityJoinLevelEvent event) {
        // Client copies are skipped; the AI and attributes are set on the server only.
        if (event.getLevel().isClientSide()) {
            return;
        }
        Entity entity = event.getEntity();
        if (entity instanceof PathfinderMob mob) {
            // Else-if: an owned servant is never also given the friendly animal AI.
            if (ServantUndeadHandler.hasCapability(mob) && ServantUndeadHandler.hasOwner(mob)) {
                ServantUndeadHandler.setAI(mob);
            } else if (FriendlyAnimalHandler.hasCapability(mob) && FriendlyAnimalHandler.hasOwner(mob)) {
                FriendlyAnimalHandler.setAI(mob);
            }
        }
        // Checked apart from the mob branch, so any living entity, not only a pathfinding mob,
        // gets its attributes.
        if (entity instanceof LivingEntity living && EnhancedFamiliarHandler.isEnhanced(living)) {
            EnhancedFamiliarHandler.applyAttributes(living);
        }
    }
}
