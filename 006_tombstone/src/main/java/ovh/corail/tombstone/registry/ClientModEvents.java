package ovh.corail.tombstone.registry;

import java.io.IOException;

import com.mojang.blaze3d.vertex.DefaultVertexFormat;

import net.minecraft.client.model.HumanoidModel;
import net.minecraft.client.model.geom.ModelLayers;
import net.minecraft.client.renderer.ShaderInstance;
import net.minecraft.client.renderer.entity.HumanoidMobRenderer;
import net.minecraft.client.renderer.entity.NoopRenderer;
import net.minecraft.client.renderer.entity.WolfRenderer;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.client.event.EntityRenderersEvent;
import net.neoforged.neoforge.client.event.RegisterClientTooltipComponentFactoriesEvent;
import net.neoforged.neoforge.client.event.RegisterColorHandlersEvent;
import net.neoforged.neoforge.client.event.RegisterGuiLayersEvent;
import net.neoforged.neoforge.client.event.RegisterParticleProvidersEvent;
import net.neoforged.neoforge.client.event.RegisterShadersEvent;

import ovh.corail.tombstone.combine.ClientTooltipCombineCraft;
import ovh.corail.tombstone.combine.ClientTooltipCombineUpgrade;
import ovh.corail.tombstone.combine.ClientTooltipSimple;
import ovh.corail.tombstone.combine.TooltipCombineCraft;
import ovh.corail.tombstone.combine.TooltipCombineUpgrade;
import ovh.corail.tombstone.combine.TooltipDyeable;
import ovh.corail.tombstone.entity.GraveGuardian;
import ovh.corail.tombstone.event.ClientEventHandler;
import ovh.corail.tombstone.particle.ParticleGhost;
import ovh.corail.tombstone.particle.ParticleSmokeCloud;
import ovh.corail.tombstone.particle.ParticleSmokeColumn;

/**
 * The client's side of the mod on its bus: the shader of the translucent particles, the renderers
 * of the mod's entities, the providers of the mod's particle types, the tooltip images of the
 * combining items, the message of the searchable item over the hotbar and the item colours.
 */
@EventBusSubscriber(modid = "tombstone", bus = EventBusSubscriber.Bus.MOD, value = Dist.CLIENT)
public final class ClientModEvents {
    /**
     * Set by the registration callback; it is null until that has run.
     */
    private static ShaderInstance lowAlphaShader;

    public static ShaderInstance getLowAlphaShader() {
        return lowAlphaShader;
    }

    @SubscribeEvent
    public static void onRegisterShaders(RegisterShadersEvent event) throws IOException {
        // The particle vertex format matches what CustomParticle writes: position, UV, colour and
        // light. An IOException is thrown if the shader's files cannot be read.
        event.registerShader(new ShaderInstance(event.getResourceProvider(), ResourceLocation.fromNamespaceAndPath("tombstone", "particle_low_alpha"), DefaultVertexFormat.PARTICLE), shader -> lowAlphaShader = shader);
    }

    /**
     * The spectral wolf is drawn as a wolf and the grave guardian as a humanoid, whose arms
     * LivingEntityRendererMixin raises while it casts (its texture is a placeholder); the cloud
     * and the bite draw nothing.
     */
    @SubscribeEvent
    public static void onRegisterRenderers(EntityRenderersEvent.RegisterRenderers event) {
        event.registerEntityRenderer(ModEntities.spectral_wolf, WolfRenderer::new);
        // The player model's layer gives the guardian a humanoid shape; 0.5 is its shadow's
        // radius.
        event.registerEntityRenderer(ModEntities.grave_guardian, context -> new HumanoidMobRenderer<GraveGuardian, HumanoidModel<GraveGuardian>>(context, new HumanoidModel<>(context.bakeLayer(ModelLayers.PLAYER)), 0.5F) {
            @Override
            public ResourceLocation getTextureLocation(GraveGuardian entity) {
                return ResourceLocation.fromNamespaceAndPath("tombstone", "textures/entity/grave_guardian.png");
            }
        });
        // These entities have no renderer of their own and draw nothing.
        event.registerEntityRenderer(ModEntities.cloud, NoopRenderer::new);
        event.registerEntityRenderer(ModEntities.spectral_bite, NoopRenderer::new);
    }

    /**
     * The types a server sends are made by these; the ghost takes the horizontal speed given to
     * it, the emitters none.
     */
    @SubscribeEvent
    public static void onRegisterParticleProviders(RegisterParticleProvidersEvent event) {
        // The ghost drops the vertical speed. The emitters ignore all three speeds.
        event.registerSpecial(ModParticleTypes.GHOST, (type, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new ParticleGhost(level, x, y, z, xSpeed, zSpeed));
        event.registerSpecial(ModParticleTypes.SMOKE_COLUMN, (type, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new ParticleSmokeColumn(level, x, y, z));
        event.registerSpecial(ModParticleTypes.SMOKE_CLOUD, (type, level, x, y, z, xSpeed, ySpeed, zSpeed) -> new ParticleSmokeCloud(level, x, y, z));
    }

    @SubscribeEvent
    public static void onRegisterTooltipComponentFactories(RegisterClientTooltipComponentFactoriesEvent event) {
        event.register(TooltipCombineCraft.class, ClientTooltipCombineCraft::new);
        event.register(TooltipCombineUpgrade.class, ClientTooltipCombineUpgrade::new);
        event.register(TooltipDyeable.class, ClientTooltipSimple::new);
    }

    @SubscribeEvent
    public static void onRegisterGuiLayers(RegisterGuiLayersEvent event) {
        // Drawn above every other layer of the interface.
        event.registerAboveAll(ResourceLocation.fromNamespaceAndPath("tombstone", "search_message"), ClientEventHandler::renderSearchMessage);
    }

    @SubscribeEvent
    public static void onRegisterItemColors(RegisterColorHandlersEvent.Item event) {
        // Each item's tint comes from its own getColor.
        event.register(ModItems.smoke_ball::getColor, ModItems.smoke_ball);
        event.register(ModItems.magic_scroll::getColor, ModItems.magic_scroll);
    }
}
