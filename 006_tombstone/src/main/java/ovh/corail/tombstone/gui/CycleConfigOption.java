/*
 * Client-only IOption that turns a config value into a cycling button. Each static factory stores
 * a recipe that yields a fresh CycleButton builder; the factories differ only in where the values
 * come from. createButton runs that recipe, attaches the tooltip factory's supplier and the
 * getter's current value, and creates a 14-pixel-high button. That button's change callback writes
 * through the setter and then reports the config dirty.
 */
package ovh.corail.tombstone.gui;

import com.google.common.collect.ImmutableList;

import it.unimi.dsi.fastutil.booleans.BooleanConsumer;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;
import java.util.function.Supplier;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.AbstractWidget;
import net.minecraft.network.chat.Component;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

@OnlyIn(Dist.CLIENT)
public class CycleConfigOption<T> implements IOption {
    private final Component caption;
    private final OptionSetter<T> setter;
    private final Supplier<T> getter;
    private final Supplier<CycleButton.Builder<T>> buttonSetup;
    private final BooleanConsumer dirty;
    /**
     * The default tooltip yields an empty list for every value; setTooltip replaces it.
     */
    private Function<Minecraft, CycleButton.TooltipSupplier<T>> tooltip = mc -> tooltip -> ImmutableList.of();

    private CycleConfigOption(final String name, final Supplier<T> getter, final OptionSetter<T> setterIn, final Supplier<CycleButton.Builder<T>> cycleSetup, final BooleanConsumer dirty) {
        this.caption = Component.translatable(name);
        this.getter = getter;
        this.setter = setterIn;
        this.buttonSetup = cycleSetup;
        this.dirty = dirty;
    }

    public static <T> CycleConfigOption<T> create(final String name, final List<T> options, final Function<T, Component> translation, final Supplier<T> getter, final OptionSetter<T> setterIn, final BooleanConsumer dirty) {
        return new CycleConfigOption<>(name, getter, setterIn, () -> CycleButton.builder(translation).withValues(options), dirty);
    }

    public static <T> CycleConfigOption<T> create(final String name, final Supplier<List<T>> supplierOptions, final Function<T, Component> translation, final Supplier<T> getter, final OptionSetter<T> setterIn, final BooleanConsumer dirty) {
        // The supplier is read inside the recipe, so the value list is fetched again each time a
        // button is created.
        return new CycleConfigOption<>(name, getter, setterIn, () -> CycleButton.builder(translation).withValues(supplierOptions.get()), dirty);
    }

    public static <T> CycleConfigOption<T> create(final String name, final List<T> options1, final List<T> options2, final BooleanSupplier supplierBool, final Function<T, Component> translation, final Supplier<T> getter, final OptionSetter<T> setterIn, final BooleanConsumer dirty) {
        // Both value lists and the condition are passed to the builder together.
        return new CycleConfigOption<>(name, getter, setterIn, () -> CycleButton.builder(translation).withValues(supplierBool, options1, options2), dirty);
    }

    public static <T> CycleConfigOption<T> create(final String name, final T[] options, final Function<T, Component> translation, final Supplier<T> getter, final OptionSetter<T> setterIn, final BooleanConsumer dirty) {
        return new CycleConfigOption<>(name, getter, setterIn, () -> CycleButton.builder(translation).withValues(options), dirty);
    }

    public static CycleConfigOption<Boolean> createBinaryOption(final String name, final Component translationTrue, final Component translationFalse, final Supplier<Boolean> getter, final OptionSetter<Boolean> setterIn, final BooleanConsumer dirty) {
        return new CycleConfigOption<>(name, getter, setterIn, () -> CycleButton.booleanBuilder(translationTrue, translationFalse), dirty);
    }

    public static CycleConfigOption<Boolean> createOnOff(final String name, final Supplier<Boolean> getter, final OptionSetter<Boolean> setterIn, final BooleanConsumer dirty) {
        return new CycleConfigOption<>(name, getter, setterIn, CycleButton::onOffBuilder, dirty);
    }

    public static CycleConfigOption<Boolean> createOnOff(final String name, final Component translation, final Supplier<Boolean> getter, final OptionSetter<Boolean> setterIn, final BooleanConsumer dirty) {
        // The tooltip is the given text wrapped into lines at most 200 pixels wide, the same for
        // every value.
        return createOnOff(name, getter, setterIn, dirty).setTooltip(mc -> tooltip -> mc.font.split(translation, 200));
    }

    /**
     * Returns this so it can be chained onto a factory call.
     */
    public CycleConfigOption<T> setTooltip(final Function<Minecraft, CycleButton.TooltipSupplier<T>> tooltipFactory) {
        this.tooltip = tooltipFactory;
        return this;
    }

    @Override
    public AbstractWidget createButton(final int x, final int y, final int width) {
        // The factory is applied once per created button, with the current client instance.
        final CycleButton.TooltipSupplier<T> tooltipsupplier = this.tooltip.apply(Minecraft.getInstance());
        // The initial value is the getter's result at creation time. The setter runs before dirty
        // receives true, so the new value is already written when dirty is told.
        return this.buttonSetup.get().withTooltip(tooltipsupplier).withInitialValue(this.getter.get()).create(x, y, width, 14, getCaption(), (cycleButton, value) -> {
            this.setter.accept(value);
            this.dirty.accept(true);
        });
    }

    @Override
    public Component getCaption() {
        return this.caption;
    }

    @FunctionalInterface
    @OnlyIn(Dist.CLIENT)
    public interface OptionSetter<T> {
        void accept(T value);
    }
}
