/*
 * Built through Builder, which fixes the value list, labels, tooltip and starting value. Each
 * click moves to the next value in the list, wrapping around, rebuilds the message and calls the
 * callback. The list comes from a supplier read at every click, so a list that changes while the
 * screen is open is taken up at once. Rendering draws a flat box and, while hovered or focused,
 * the value's tooltip lines below it.
 */
package ovh.corail.tombstone.gui;

import java.util.Arrays;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.GuiGraphics;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.minecraft.util.FormattedCharSequence;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

/**
 * A button that steps through a list of values at each click, showing "caption: value", and hands
 * each new value to its callback.
 */
@OnlyIn(Dist.CLIENT)
public class CycleButton<T> extends AbstractWidget {
    private final Component caption;
    /**
     * A supplier rather than a list, so withValues with a BooleanSupplier can switch lists between
     * clicks.
     */
    private final Supplier<List<T>> values;
    private final Function<T, Component> valueStringifier;
    private final TooltipSupplier<T> tooltipSupplier;
    private final OnValueChange<T> onValueChange;
    /**
     * The current value; it may lie outside the list, in which case the next click goes to the
     * first entry.
     */
    private T value;

    private CycleButton(int x, int y, int width, int height, Component caption, Supplier<List<T>> values, Function<T, Component> valueStringifier, TooltipSupplier<T> tooltipSupplier, OnValueChange<T> onValueChange, T value) {
        // The message starts empty and is filled by updateMessage just after the fields are set.
        super(x, y, width, height, Component.empty());
        this.caption = caption;
        this.values = values;
        this.valueStringifier = valueStringifier;
        this.tooltipSupplier = tooltipSupplier;
        this.onValueChange = onValueChange;
        this.value = value;
        updateMessage();
    }

    public static <T> Builder<T> builder(Function<T, Component> valueStringifier) {
        return new Builder<>(valueStringifier);
    }

    public static Builder<Boolean> booleanBuilder(Component componentOn, Component componentOff) {
        // Cycles true then false; the labels map true to the on text and false to the off text.
        return new Builder<Boolean>(value -> value ? componentOn : componentOff).withValues(List.of(Boolean.TRUE, Boolean.FALSE));
    }

    public static Builder<Boolean> onOffBuilder() {
        return booleanBuilder(Component.translatable("options.on"), Component.translatable("options.off"));
    }

    /**
     * The next value of the list, after the last the first; the callback gets it.
     */
    @Override
    public void onClick(double mouseX, double mouseY) {
        List<T> list = values.get();
        // Example: [true, false] with value false has index 1, (1 + 1) % 2 = 0, so the next value
        // is true. A value not in the list gives index -1, which leads to index 0. An empty list
        // makes the modulo throw ArithmeticException.
        value = list.get((list.indexOf(value) + 1) % list.size());
        updateMessage();
        onValueChange.onValueChange(this, value);
    }

    private void updateMessage() {
        // Copying the caption keeps the shared component unchanged while the value is appended.
        setMessage(caption.copy().append(": ").append(valueStringifier.apply(value)));
    }

    /**
     * The box with its message, and while hovered the lines about the value under it.
     */
    @Override
    protected void renderWidget(GuiGraphics guiGraphics, int mouseX, int mouseY, float partialTick) {
        guiGraphics.fill(getX(), getY(), getX() + width, getY() + height, 0xFF555555);
        // Centers 8-pixel text: with a height of 20 the text starts 6 pixels below the top.
        guiGraphics.drawString(Minecraft.getInstance().font, getMessage(), getX() + 4, getY() + (height - 8) / 2, 0xFFFFFFFF);
        if (isHoveredOrFocused()) {
            // The tooltip lines start 2 pixels below the button and advance by the font's line
            // height each.
            int lineY = getY() + height + 2;
            for (FormattedCharSequence line : tooltipSupplier.apply(value)) {
                guiGraphics.drawString(Minecraft.getInstance().font, line, getX(), lineY, 0xFFFFFFFF);
                lineY += Minecraft.getInstance().font.lineHeight;
            }
        }
    }

    public static class Builder<T> {
        private final Function<T, Component> valueStringifier;
        /**
         * Defaults to an empty list; create then fails unless values or an initial value are
         * given.
         */
        private Supplier<List<T>> values = List::of;
        private TooltipSupplier<T> tooltipSupplier = value -> List.of();
        private T initialValue;

        private Builder(Function<T, Component> valueStringifier) {
            this.valueStringifier = valueStringifier;
        }

        public Builder<T> withValues(List<T> values) {
            // The list is captured as given, not copied.
            this.values = () -> values;
            return this;
        }

        @SafeVarargs
        public final Builder<T> withValues(T... values) {
            return withValues(Arrays.asList(values));
        }

        /**
         * The second list while the supplier says so, else the first.
         */
        public Builder<T> withValues(BooleanSupplier useAlternative, List<T> defaultList, List<T> alternativeList) {
            // The supplier is read at each click, so the active list follows its current state.
            this.values = () -> useAlternative.getAsBoolean() ? alternativeList : defaultList;
            return this;
        }

        public Builder<T> withTooltip(TooltipSupplier<T> tooltipSupplier) {
            this.tooltipSupplier = tooltipSupplier;
            return this;
        }

        public Builder<T> withInitialValue(T initialValue) {
            this.initialValue = initialValue;
            return this;
        }

        /**
         * Starts on the initial value, else on the first of the list.
         */
        public CycleButton<T> create(int x, int y, int width, int height, Component caption, OnValueChange<T> onValueChange) {
            // Without an initial value the first entry is taken; an empty list makes get(0) throw.
            T value = initialValue != null ? initialValue : values.get().get(0);
            return new CycleButton<>(x, y, width, height, caption, values, valueStringifier, tooltipSupplier, onValueChange, value);
        }
    }

    @FunctionalInterface
    public interface TooltipSupplier<T> extends Function<T, List<FormattedCharSequence>> {
    }

    @FunctionalInterface
    public interface OnValueChange<T> {
        /**
         * Called after the value has changed and the message has been rebuilt.
         */
        void onValueChange(CycleButton<T> cycleButton, T value);
    }
}
