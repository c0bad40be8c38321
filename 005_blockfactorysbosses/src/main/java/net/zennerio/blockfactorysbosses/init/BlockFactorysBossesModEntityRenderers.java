/*
 * Binds a renderer factory to each of the twenty entity types in BlockFactorysBossesModEntities,
 * in the order that file declares them. The handler is limited to the client, so the renderer
 * classes are not loaded on a dedicated server. The fourteen MONSTER and CREATURE types get their
 * own renderer classes, and the six MISC types get NoopRenderer.
 */
package net.zennerio.blockfactorysbosses.init;

import net.minecraft.client.renderer.entity.NoopRenderer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.zennerio.blockfactorysbosses.client.renderer.BigCageRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.BigCageSkellyRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.CageRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.CageSkellyRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.DragonGuardSwordRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.FlamingSkeletonGuardFireballRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.FlamingSkeletonGuardSwordRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.IceSpikeRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.InfernalDragonRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.PileOfBonesRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.SandwormRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.SoulKnightWitherSkeletonRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.UnderworldKnightRenderer;
import net.zennerio.blockfactorysbosses.client.renderer.YetiRenderer;

/**
 * The renderers of the bosses, guards, cages, bones and spikes. The areas and projectiles draw
 * nothing: no art for them is in the mod's files.
 */
@EventBusSubscriber(bus = EventBusSubscriber.Bus.MOD, value = {Dist.CLIENT})
public class BlockFactorysBossesModEntityRenderers {
	// Registration only stores factories. Each constructor reference is called later, with the
	// renderer context, when the client builds its renderers, so any model lookups inside a
	// renderer happen then and not here.
	@SubscribeEvent
	public static void registerEntityRenderers(EntityRenderersEvent.RegisterRenderers event) {
		// The holders are read with get(), which needs the entity types registered first; this
		// event comes after that. Every type that can appear in a client world needs an entry
		// here, because the client has no renderer to fall back on for an unregistered type.
		event.registerEntityRenderer(BlockFactorysBossesModEntities.INFERNAL_DRAGON.get(), InfernalDragonRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.UNDERWORLD_KNIGHT.get(), UnderworldKnightRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.YETI.get(), YetiRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.SANDWORM.get(), SandwormRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.DRAGON_GUARD_SWORD.get(), DragonGuardSwordRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.FLAMING_SKELETON_GUARD_FIREBALL.get(), FlamingSkeletonGuardFireballRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.FLAMING_SKELETON_GUARD_SWORD.get(), FlamingSkeletonGuardSwordRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.SOUL_KNIGHT_WITHER_SKELETON.get(), SoulKnightWitherSkeletonRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.CAGE.get(), CageRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.BIG_CAGE.get(), BigCageRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.CAGE_SKELLY.get(), CageSkellyRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.BIG_CAGE_SKELLY.get(), BigCageSkellyRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.PILE_OF_BONES.get(), PileOfBonesRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.ICE_SPIKE.get(), IceSpikeRenderer::new);
		// NoopRenderer still counts as a registered renderer, so these six types can exist on the
		// client without a missing-renderer failure. To give one of them art, replace its factory
		// here with a real renderer class.
		event.registerEntityRenderer(BlockFactorysBossesModEntities.POISON_AREA.get(), NoopRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.FIRE_AREA.get(), NoopRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.SOUL_AREA.get(), NoopRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.SWORD_SHOCKWAVE.get(), NoopRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.SOUL_SHOCKWAVE.get(), NoopRenderer::new);
		event.registerEntityRenderer(BlockFactorysBossesModEntities.NULL_PR.get(), NoopRenderer::new);
	}
}
