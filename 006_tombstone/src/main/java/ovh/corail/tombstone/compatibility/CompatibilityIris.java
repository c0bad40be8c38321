/*
 * Talks to the Iris or Oculus shader mods from the client renderer. The constructor looks up
 * Iris.getCurrentPackName by reflection once, and only when either mod is loaded; isShaderEnabled
 * calls that method. setFogShader uses the active pack's SPS shader when there is one and the
 * vanilla particle shader otherwise.
 */
package ovh.corail.tombstone.compatibility;

import com.mojang.blaze3d.systems.RenderSystem;

import java.lang.reflect.Method;
import java.util.Optional;

import net.irisshaders.iris.Iris;
import net.irisshaders.iris.pipeline.ShaderRenderingPipeline;
import net.irisshaders.iris.pipeline.WorldRenderingPipeline;
import net.irisshaders.iris.pipeline.programs.ShaderKey;
import net.minecraft.client.renderer.GameRenderer;

import ovh.corail.tombstone.helper.Helper;

public class CompatibilityIris {
    public static final CompatibilityIris instance = new CompatibilityIris();
    private final Method methodGetCurrentPackName;

    private CompatibilityIris() {
        if (SupportMods.IRIS.isLoaded() || SupportMods.OCULUS.isLoaded()) {
            Class<?> irisClass = Helper.getClass("net.irisshaders.iris.Iris");
            methodGetCurrentPackName = Optional.ofNullable(irisClass)
                    .map(c -> Helper.getMethod(c, "getCurrentPackName"))
                    .orElse(null);
        } else {
            methodGetCurrentPackName = null;
        }

    }

    public boolean isShaderEnabled() {
        if (methodGetCurrentPackName != null) {
            try {
                // Invoked with a null target, as a static method. A pack name beginning with (off)
                // counts as no shader, and any failure, a null name included, yields false.
                String currentPackName = (String) methodGetCurrentPackName.invoke(null);
                return !currentPackName.startsWith("(off)");
            } catch (Throwable e) {
                return false;
            }
        }
        return false;
    }

    public void setFogShader() {
        try {
            WorldRenderingPipeline pipeline = Iris.getPipelineManager().getPipelineNullable();
            if (pipeline instanceof ShaderRenderingPipeline shaderRenderingPipeline) {
                RenderSystem.setShader(() -> shaderRenderingPipeline.getShaderMap().getShader(ShaderKey.SPS));
                return;
            }
        } catch (Throwable e) {
            // do nothing
        }
        // Reached when no shader pipeline is active or accessing Iris throws.
        RenderSystem.setShader(GameRenderer::getParticleShader);
    }
}
