package ovh.corail.tombstone.block;

import java.util.Locale;

import net.minecraft.util.StringRepresentable;

/**
 * The soul a decorative grave holds, by its strength; the ordinal is its id.
 */
public enum SoulType implements StringRepresentable {
    /**
     * The ordinal is the id that byId reads, so new types go at the end; each strength must be
     * distinct, or byStrength finds only the first.
     */
    NONE(0, 0xFFFFFF), WEAK(1, 0x88CCFF), STRONG(2, 0x7755FF);

    private final int soulStrength;
    private final int colorCode;

    SoulType(int soulStrength, int colorCode) {
        this.soulStrength = soulStrength;
        this.colorCode = colorCode;
    }

    public boolean hasSoul() {
        return soulStrength > 0;
    }

    public int getSoulStrength() {
        return soulStrength;
    }

    public int getColorCode() {
        return colorCode;
    }

    /**
     * The soul left once the strength is spent; none when all of it is.
     */
    public SoulType consume(int strength) {
        // STRONG.consume(1) gives WEAK; WEAK.consume(2) leaves -1, which matches no type and gives
        // NONE; consume(0) keeps the type.
        return byStrength(soulStrength - strength);
    }

    private static SoulType byStrength(int strength) {
        for (SoulType type : values()) {
            if (type.soulStrength == strength) {
                return type;
            }
        }
        return NONE;
    }

    public static SoulType byId(int id) {
        return id >= 0 && id < values().length ? values()[id] : NONE;
    }

    @Override
    public String getSerializedName() {
        // Locale.US keeps the lower-casing the same whatever the system locale.
        return name().toLowerCase(Locale.US);
    }
}
