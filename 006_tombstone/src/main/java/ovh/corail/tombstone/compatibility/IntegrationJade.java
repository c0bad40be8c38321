/*
 * Adds grave details to the Jade tooltip shown when looking at a grave block. The provider is
 * registered for every BlockGrave, but only player graves are changed. An item icon of the grave
 * is put at the start of the first line. When the block entity is a player grave, two lines with
 * its info and death date are appended.
 */
package ovh.corail.tombstone.compatibility;

import java.util.List;

import net.minecraft.network.chat.Component;
import net.minecraft.resources.ResourceLocation;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.phys.Vec2;

import ovh.corail.tombstone.block.BlockGrave;
import ovh.corail.tombstone.blockEntity.BlockEntityPlayerGrave;
import ovh.corail.tombstone.registry.ModBlocks;

import snownee.jade.api.BlockAccessor;
import snownee.jade.api.IBlockComponentProvider;
import snownee.jade.api.ITooltip;
import snownee.jade.api.IWailaClientRegistration;
import snownee.jade.api.IWailaPlugin;
import snownee.jade.api.WailaPlugin;
import snownee.jade.api.config.IPluginConfig;
import snownee.jade.api.ui.IElement;
import snownee.jade.impl.ui.ItemStackElement;
import snownee.jade.impl.ui.TextElement;

@WailaPlugin
public final class IntegrationJade implements IWailaPlugin {

    @Override
    public void registerClient(IWailaClientRegistration registrar) {
        registrar.registerBlockComponent(new IBlockComponentProvider() {
            @Override
            public ResourceLocation getUid() {
                return ResourceLocation.fromNamespaceAndPath("tombstone", "graves");
            }

            @Override
            public void appendTooltip(ITooltip tooltip, BlockAccessor accessor, IPluginConfig config) {
                try {
                    if (ModBlocks.isPlayerGrave(accessor.getBlock())) {
                        List<IElement> elements = tooltip.get(0, IElement.Align.LEFT);
                        elements.add(0, ItemStackElement.of(((BlockGrave) accessor.getBlock()).asDecorativeStack()).align(IElement.Align.LEFT));
                        // The element that was first, now at index 1, is moved 92 pixels left. An
                        // empty first line makes this throw, and the catch below absorbs it.
                        elements.get(1).translate(new Vec2(-92.0F, 0));
                        BlockEntity tile = accessor.getBlockEntity();
                        if (tile instanceof BlockEntityPlayerGrave grave) {
                            // The info line is shifted 20 pixels right; the death date line is
                            // added without an offset.
                            tooltip.add(new TextElement(Component.literal(grave.getFormattedInfo())).translate(new Vec2(20.0F, 0)));
                            tooltip.add(new TextElement(Component.literal(grave.getFormattedDeathDate())));
                        }
                    }
                } catch (Throwable e) {
                    // do nothing
                }
            }
        }, BlockGrave.class);
    }
}
