/*
 * Client-only contract for an option shown as one widget: implementations build the widget and
 * supply its caption. The default methods wrap that caption and a value in the matching
 * translatable options label.
 */
package ovh.corail.tombstone.gui;

import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public interface IOption {
    AbstractWidget createButton(int x, int y, int width);
    Component getCaption();

    default Component pixelValueLabel(final int pixelValue) {
        return Component.translatable("options.pixel_value", this.getCaption(), pixelValue);
    }
    default Component percentValueLabel(final double percentValue) {
        // The fraction is scaled to a percentage and truncated, so 0.255 shows as 25.
        return Component.translatable("options.percent_value", this.getCaption(), (int) (percentValue * 100d));
    }
    default Component percentAddValueLabel(final int percentAddValue) {
        return Component.translatable("options.percent_add_value", this.getCaption(), percentAddValue);
    }
    default Component genericValueLabel(final Component component) {
        return Component.translatable("options.generic_value", this.getCaption(), component);
    }
    default Component genericValueLabel(final int value) {
        // The int is shown as its plain decimal string.
        return this.genericValueLabel(Component.literal(Integer.toString(value)));
    }
}
