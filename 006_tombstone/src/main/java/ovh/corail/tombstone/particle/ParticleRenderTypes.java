/*
 * Sets up how each mod particle group is drawn: every render type's begin configures global render
 * state for its texture and then opens a quad batch in the particle vertex format, and the
 * returned builder receives the quads of the particles that use that type. The types fall into two
 * families. Translucent types go through BufferBuilders.alpha, which blends and skips depth
 * writes. Opaque types go through BufferBuilders.solid, which uses the vanilla particle shader
 * with depth writes on and blending off. Textures holds the image each type binds, and each type's
 * toString gives it a distinct label.
 */
package ovh.corail.tombstone.particle;

import com.mojang.blaze3d.platform.GlStateManager;
import com.mojang.blaze3d.systems.RenderSystem;
import com.mojang.blaze3d.vertex.BufferBuilder;
import com.mojang.blaze3d.vertex.DefaultVertexFormat;
import com.mojang.blaze3d.vertex.Tesselator;
import com.mojang.blaze3d.vertex.VertexFormat;

import net.minecraft.client.particle.ParticleRenderType;
import net.minecraft.client.renderer.GameRenderer;
import net.minecraft.client.renderer.texture.TextureManager;
import net.minecraft.resources.ResourceLocation;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import ovh.corail.tombstone.compatibility.CompatibilityIris;
import ovh.corail.tombstone.registry.ClientModEvents;

@OnlyIn(Dist.CLIENT)
public class ParticleRenderTypes {

    /**
     * Translucent family, from SOUL through CASTING: each begin picks its texture and delegates to
     * the alpha path, so shader, blend and depth settings stay the same across the family.
     */
    public static final ParticleRenderType SOUL = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.alpha(tesselator, Textures.SOUL);
        }

        // The returned label carries a prefix and the constant's name, which keeps these types
        // distinguishable from vanilla render types wherever they are printed.
        @Override
        public String toString() {
            return "TB_SOUL";
        }
    };

    public static final ParticleRenderType GHOST = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.alpha(tesselator, Textures.GHOST);
        }

        @Override
        public String toString() {
            return "TB_GHOST";
        }
    };

    public static final ParticleRenderType SMOKE = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.alpha(tesselator, Textures.SMOKE);
        }

        @Override
        public String toString() {
            return "TB_SMOKE";
        }
    };

    public static final ParticleRenderType WING = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.alpha(tesselator, Textures.WING);
        }

        @Override
        public String toString() {
            return "TB_WING";
        }
    };

    public static final ParticleRenderType GLOW = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.alpha(tesselator, Textures.GLOW);
        }

        @Override
        public String toString() {
            return "TB_GLOW";
        }
    };

    public static final ParticleRenderType NOTE = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.alpha(tesselator, Textures.NOTE);
        }

        @Override
        public String toString() {
            return "TB_NOTE";
        }
    };

    public static final ParticleRenderType AURA = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.alpha(tesselator, Textures.AURA);
        }

        @Override
        public String toString() {
            return "TB_AURA";
        }
    };

    public static final ParticleRenderType CASTING = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.alpha(tesselator, Textures.CASTING);
        }

        @Override
        public String toString() {
            return "TB_CASTING";
        }
    };

    /**
     * Opaque family, from HEART through BLACK_NOTE: each begin delegates to the solid path, so
     * these particles write depth and overwrite whatever lies behind them.
     */
    public static final ParticleRenderType HEART = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.solid(tesselator, Textures.HEART);
        }

        @Override
        public String toString() {
            return "TB_HEART";
        }
    };

    public static final ParticleRenderType SHIELD = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.solid(tesselator, Textures.SHIELD);
        }

        @Override
        public String toString() {
            return "TB_SHIELD";
        }
    };

    public static final ParticleRenderType BONE = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.solid(tesselator, Textures.BONE);
        }

        @Override
        public String toString() {
            return "TB_BONE";
        }
    };

    public static final ParticleRenderType ANKH = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.solid(tesselator, Textures.ANKH);
        }

        @Override
        public String toString() {
            return "TB_ANKH";
        }
    };

    public static final ParticleRenderType GHAST_TEAR = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.solid(tesselator, Textures.GHAST_TEAR);
        }

        @Override
        public String toString() {
            return "TB_GHAST_TEAR";
        }
    };

    public static final ParticleRenderType GOLD_HEART = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.solid(tesselator, Textures.GOLD_HEART);
        }

        @Override
        public String toString() {
            return "TB_GOLD_HEART";
        }
    };

    /**
     * This type binds the same note image as NOTE, but through the solid path, so the two differ
     * only in blending and depth writes.
     */
    public static final ParticleRenderType BLACK_NOTE = new ParticleRenderType() {
        @Override
        public BufferBuilder begin(Tesselator tesselator, TextureManager rm) {
            return BufferBuilders.solid(tesselator, Textures.NOTE);
        }

        @Override
        public String toString() {
            return "TB_BLACK_NOTE";
        }
    };

    /**
     * Image locations bound by the render types. Several types point at item textures rather than
     * particle textures.
     */
    private static class Textures {
        private static final ResourceLocation SOUL = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/particle/soul.png");
        private static final ResourceLocation GHOST = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/particle/ghost.png");
        private static final ResourceLocation SMOKE = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/particle/fake_fog.png");
        private static final ResourceLocation WING = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/item/revive.png");
        /**
         * withDefaultNamespace resolves into the minecraft namespace, so this entry and the other
         * default-namespace entries reuse vanilla images rather than the mod's own.
         */
        private static final ResourceLocation GLOW = ResourceLocation.withDefaultNamespace("textures/particle/glow.png");
        private static final ResourceLocation NOTE = ResourceLocation.withDefaultNamespace("textures/particle/note.png");
        private static final ResourceLocation AURA = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/aura/aura1.png");
        private static final ResourceLocation CASTING = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/particle/casting.png");
        private static final ResourceLocation HEART = ResourceLocation.withDefaultNamespace("textures/particle/heart.png");
        private static final ResourceLocation SHIELD = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/item/pray_of_protection.png");
        private static final ResourceLocation BONE = ResourceLocation.withDefaultNamespace("textures/item/bone.png");
        private static final ResourceLocation ANKH = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/item/ankh.png");
        private static final ResourceLocation GHAST_TEAR = ResourceLocation.withDefaultNamespace("textures/item/ghast_tear.png");
        private static final ResourceLocation GOLD_HEART = ResourceLocation.fromNamespaceAndPath("tombstone", "textures/particle/gold_heart.png");
    }

    /**
     * Both methods are private, so only the render type constants above can reach them. Each one
     * sets every piece of state it relies on instead of inheriting it.
     */
    public static class BufferBuilders {
        /**
         * Prepares translucent drawing for the given texture and returns a builder ready to
         * receive particle quads.
         */
        private static BufferBuilder alpha(Tesselator tesselator, ResourceLocation texture) {
            // When the compatibility layer reports an active shader pack, its fog shader is used.
            // Otherwise the mod's low-alpha shader is supplied lazily through a method reference.
            if (CompatibilityIris.instance.isShaderEnabled()) {
                CompatibilityIris.instance.setFogShader();
            } else {
                RenderSystem.setShader(ClientModEvents::getLowAlphaShader);
            }
            // Depth writes are turned off so that overlapping translucent quads do not hide each
            // other or later geometry through the depth buffer. The solid path turns them back on.
            RenderSystem.depthMask(false);
            RenderSystem.enableBlend();
            // The result is source times alpha plus destination times one minus alpha. For
            // example, a texel with alpha 0.5 over a background contributes half of each colour.
            RenderSystem.blendFunc(GlStateManager.SourceFactor.SRC_ALPHA, GlStateManager.DestFactor.ONE_MINUS_SRC_ALPHA);
            // The texture goes into sampler slot 0, which the particle shaders read their image
            // from. It must be set before any quads are drawn.
            RenderSystem.setShaderTexture(0, texture);

            // QUADS mode with the PARTICLE format means each particle adds four vertices carrying
            // position, texture coordinate, colour and light.
            return tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);
        }

        /**
         * Opaque counterpart of alpha. It explicitly re-enables depth writes and disables
         * blending, because a translucent type drawn earlier leaves depth writes off and blending
         * on in global state.
         */
        private static BufferBuilder solid(Tesselator tesselator, ResourceLocation texture) {
            RenderSystem.setShader(GameRenderer::getParticleShader);
            RenderSystem.depthMask(true);
            RenderSystem.disableBlend();
            RenderSystem.setShaderTexture(0, texture);

            return tesselator.begin(VertexFormat.Mode.QUADS, DefaultVertexFormat.PARTICLE);
        }
    }
}
