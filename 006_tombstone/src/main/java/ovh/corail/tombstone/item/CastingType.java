package ovh.corail.tombstone.item;

/**
 * The kinds of casting of the magic items, with the radius and the color of their casting circle.
 */
public enum CastingType {
    /**
     * Each of r, g and b is a color component between 0 and 1.
     */
    MAGIC(1F, 0.5F, 0.3F, 0.9F), PRAY(1.5F, 1F, 0.9F, 0.5F), SUMMONING(1.2F, 0.3F, 0.8F, 0.9F);

    public final float radius;
    public final float r;
    public final float g;
    public final float b;

    CastingType(float radius, float r, float g, float b) {
        this.radius = radius;
        this.r = r;
        this.g = g;
        this.b = b;
    }
}
