/*
 * Holds each player's grave and equipment preferences: the client builds one from its config,
 * serializes it into a byte buffer, and the server decodes it and stores it per player. The
 * server-side store is a concurrent map keyed by the game-profile UUID, and lookups for players
 * with no entry get one shared default instance. The client-only setters edit an instance.
 * `hasChangedFromConfig` and `updateClientConfig` compare it with, or write it back to, the client
 * config. `toBytes` and `fromBytes` must keep the same field order, because the buffer carries no
 * field tags.
 */
package ovh.corail.tombstone.helper;

import io.netty.buffer.ByteBuf;

import java.util.Map;
import java.util.Optional;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.api.distmarker.OnlyIn;

import org.jetbrains.annotations.Nullable;

import ovh.corail.tombstone.block.BlockGraveMarble.MarbleType;
import ovh.corail.tombstone.block.GraveModel;
import ovh.corail.tombstone.config.ConfigTombstone;
import ovh.corail.tombstone.config.ConfigTombstone.Client.AutoEquipRule;

public final class PlayerPreference {
    /**
     * Stored preferences, keyed by game-profile UUID rather than by player object, so an entry is
     * found by UUID alone. The concurrent map lets `set`, `get` and `clear` be called from
     * different threads without external locking.
     */
    private static final Map<UUID, PlayerPreference> PLAYER_PREFERENCES = new ConcurrentHashMap<>();
    /**
     * Argument order follows the constructor, so this default has elytra, shield, reverse sorting
     * and tool priority off, and knowledge messages, alignment messages, sneak activation and
     * graves in water on. `get` returns this one instance to every player without an entry.
     */
    private static final PlayerPreference DEFAULT_PREFERENCE = new PlayerPreference(GraveModel.getDefault(), MarbleType.getDefault(), AutoEquipRule.getDefault(), false, false, false, true, true, false, true, true);

    private GraveModel graveModel;
    private MarbleType marbleType;
    private AutoEquipRule autoEquipRule;
    private boolean equipElytraInPriority;
    private boolean equipShieldInPriority;
    private boolean reverseInventorySorting;
    private boolean knowledgeMessage;
    private boolean alignmentMessage;
    private boolean priorizeToolOnHotbar;
    private boolean activateGraveBySneaking;
    private boolean allowGraveInWater;

    /**
     * Every field is assigned as given, including null enum values. Null enums are only replaced
     * with defaults later by `set` or by the two nullable setters.
     */
    private PlayerPreference(GraveModel favoriteGrave, MarbleType favoriteMarble, AutoEquipRule autoEquipRule, boolean equipElytraInPriority, boolean equipShieldInPriority, boolean reverseInventorySorting, boolean displayKnowledgeMessage, boolean displayAlignmentMessage, boolean priorizeToolOnHotbar, boolean activateGraveBySneaking, boolean allowGraveInWater) {
        graveModel = favoriteGrave;
        marbleType = favoriteMarble;
        this.autoEquipRule = autoEquipRule;
        this.equipElytraInPriority = equipElytraInPriority;
        this.equipShieldInPriority = equipShieldInPriority;
        this.reverseInventorySorting = reverseInventorySorting;
        knowledgeMessage = displayKnowledgeMessage;
        alignmentMessage = displayAlignmentMessage;
        this.priorizeToolOnHotbar = priorizeToolOnHotbar;
        this.activateGraveBySneaking = activateGraveBySneaking;
        this.allowGraveInWater = allowGraveInWater;
    }

    public GraveModel getFavoriteGrave() {
        return graveModel;
    }

    public MarbleType getMarbleType() {
        return marbleType;
    }

    @OnlyIn(Dist.CLIENT)
    public void setFavoriteGrave(@Nullable GraveModel value) {
        // A null choice falls back to the default model instead of being stored, so the getter
        // returns a default model rather than null after this call.
        graveModel = Optional.ofNullable(value).orElse(GraveModel.getDefault());
    }

    @OnlyIn(Dist.CLIENT)
    public void setMarbleType(@Nullable MarbleType value) {
        marbleType = Optional.ofNullable(value).orElse(MarbleType.getDefault());
    }

    public boolean hasSameFavoriteGrave(PlayerPreference aPlayerPreference) {
        return hasSameFavoriteGrave(aPlayerPreference.getFavoriteGrave(), aPlayerPreference.getMarbleType());
    }

    private boolean hasSameFavoriteGrave(GraveModel aFavoriteGrave, MarbleType aMarbleType) {
        // Compares enum constants by identity. Both the model and the marble must match, so the
        // same model in a different marble counts as different.
        return getFavoriteGrave() == aFavoriteGrave && getMarbleType() == aMarbleType;
    }

    public boolean equipElytraInPriority() {
        return equipElytraInPriority;
    }

    @OnlyIn(Dist.CLIENT)
    public void setEquipElytraInPriority(boolean value) {
        equipElytraInPriority = value;
    }

    public boolean equipShieldInPriority() {
        return equipShieldInPriority;
    }

    @OnlyIn(Dist.CLIENT)
    public void setEquipShieldInPriority(boolean value) {
        equipShieldInPriority = value;
    }

    public boolean isReverseInventorySorting() {
        return reverseInventorySorting;
    }

    @OnlyIn(Dist.CLIENT)
    public void setReverseInventorySorting(boolean value) {
        reverseInventorySorting = value;
    }

    public boolean displayKnowledgeMessage() {
        return knowledgeMessage;
    }

    @OnlyIn(Dist.CLIENT)
    public void setDisplayKnowledgeMessage(boolean value) {
        knowledgeMessage = value;
    }

    public boolean displayAlignmentMessage() {
        return alignmentMessage;
    }

    @OnlyIn(Dist.CLIENT)
    public void setDisplayAlignmentMessage(boolean value) {
        alignmentMessage = value;
    }

    public boolean priorizeToolOnHotbar() {
        return priorizeToolOnHotbar;
    }

    @OnlyIn(Dist.CLIENT)
    public void setPriorizeToolOnHotbar(boolean value) {
        priorizeToolOnHotbar = value;
    }

    public boolean activateGraveBySneaking() {
        return activateGraveBySneaking;
    }

    @OnlyIn(Dist.CLIENT)
    public void setActivateGraveBySneaking(boolean value) {
        activateGraveBySneaking = value;
    }

    public boolean allowGraveInWater() {
        return allowGraveInWater;
    }

    @OnlyIn(Dist.CLIENT)
    public void setAllowGraveInWater(boolean value) {
        allowGraveInWater = value;
    }

    public AutoEquipRule getAutoEquipRule() {
        return autoEquipRule;
    }

    @OnlyIn(Dist.CLIENT)
    public void setAutoEquipRule(AutoEquipRule autoEquipRule) {
        this.autoEquipRule = autoEquipRule;
    }

    /**
     * Fills any null enum field with its default before storing, so later readers of the map and
     * `toBytes` find all three enum fields non-null. This mutates the passed instance, and a
     * second call for the same player replaces the earlier entry.
     */
    public static void set(ServerPlayer player, PlayerPreference playerPreference) {
        if (playerPreference.graveModel == null) {
            playerPreference.graveModel = GraveModel.getDefault();
        }
        if (playerPreference.marbleType == null) {
            playerPreference.marbleType = MarbleType.getDefault();
        }
        if (playerPreference.autoEquipRule == null) {
            playerPreference.autoEquipRule = AutoEquipRule.getDefault();
        }
        PLAYER_PREFERENCES.put(player.getGameProfile().getId(), playerPreference);
    }

    public static PlayerPreference get(ServerPlayer player) {
        // Players without an entry get `DEFAULT_PREFERENCE` itself, not a copy, so that one object
        // is returned for every such player.
        return PLAYER_PREFERENCES.getOrDefault(player.getGameProfile().getId(), DEFAULT_PREFERENCE);
    }

    public static void clear() {
        PLAYER_PREFERENCES.clear();
    }

    /**
     * Writes 11 bytes: three enum ordinals as one byte each, then eight booleans. The order here
     * is the wire format and must match the argument order read in `fromBytes`. All three enum
     * fields must be non-null or `ordinal()` throws.
     */
    public static void toBytes(PlayerPreference playerPreference, ByteBuf buf) {
        buf.writeByte(playerPreference.graveModel.ordinal());
        buf.writeByte(playerPreference.marbleType.ordinal());
        buf.writeByte(playerPreference.autoEquipRule.ordinal());
        buf.writeBoolean(playerPreference.equipElytraInPriority);
        buf.writeBoolean(playerPreference.equipShieldInPriority);
        buf.writeBoolean(playerPreference.reverseInventorySorting);
        buf.writeBoolean(playerPreference.knowledgeMessage);
        buf.writeBoolean(playerPreference.alignmentMessage);
        buf.writeBoolean(playerPreference.priorizeToolOnHotbar);
        buf.writeBoolean(playerPreference.activateGraveBySneaking);
        buf.writeBoolean(playerPreference.allowGraveInWater);
    }

    /**
     * Reads in exactly the order `toBytes` wrote. Java evaluates constructor arguments left to
     * right, so each `readBoolean` lands on the field it was written from. What `byId` returns for
     * an unknown id is up to each enum.
     */
    public static PlayerPreference fromBytes(ByteBuf buf) {
        return new PlayerPreference(
                GraveModel.byId(buf.readByte()),
                MarbleType.byId(buf.readByte()),
                AutoEquipRule.byId(buf.readByte()),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readBoolean(),
                buf.readBoolean()
        );
    }

    @OnlyIn(Dist.CLIENT)
    public static PlayerPreference fromClientConfig() {
        // Snapshots the current client config values into a new instance. Later config edits do
        // not affect it.
        return new PlayerPreference(
                ConfigTombstone.client.favoriteGrave.get(),
                ConfigTombstone.client.favoriteGraveMarble.get(),
                ConfigTombstone.client.autoEquipRule.get(),
                ConfigTombstone.client.equipElytraInPriority.get(),
                ConfigTombstone.client.equipShieldInPriority.get(),
                ConfigTombstone.client.reverseInventorySorting.get(),
                ConfigTombstone.client.displayKnowledgeMessage.get(),
                ConfigTombstone.client.displayAlignmentMessage.get(),
                ConfigTombstone.client.priorizeToolOnHotbar.get(),
                ConfigTombstone.client.activateGraveBySneaking.get(),
                ConfigTombstone.client.allowGraveInWater.get()
        );
    }

    /**
     * Returns true as soon as any one of the eleven fields differs from the current client config.
     * The grave model and marble are checked together through `hasSameFavoriteGrave`.
     */
    public boolean hasChangedFromConfig() {
        return !hasSameFavoriteGrave(ConfigTombstone.client.favoriteGrave.get(), ConfigTombstone.client.favoriteGraveMarble.get())
                || autoEquipRule != ConfigTombstone.client.autoEquipRule.get()
                || equipElytraInPriority != ConfigTombstone.client.equipElytraInPriority.get()
                || equipShieldInPriority != ConfigTombstone.client.equipShieldInPriority.get()
                || reverseInventorySorting != ConfigTombstone.client.reverseInventorySorting.get()
                || knowledgeMessage != ConfigTombstone.client.displayKnowledgeMessage.get()
                || alignmentMessage != ConfigTombstone.client.displayAlignmentMessage.get()
                || priorizeToolOnHotbar != ConfigTombstone.client.priorizeToolOnHotbar.get()
                || activateGraveBySneaking != ConfigTombstone.client.activateGraveBySneaking.get()
                || allowGraveInWater != ConfigTombstone.client.allowGraveInWater.get();
    }

    @OnlyIn(Dist.CLIENT)
    public void updateClientConfig() {
        ConfigTombstone.client.favoriteGrave.set(graveModel);
        ConfigTombstone.client.favoriteGraveMarble.set(marbleType);
        ConfigTombstone.client.autoEquipRule.set(autoEquipRule);
        ConfigTombstone.client.displayKnowledgeMessage.set(knowledgeMessage);
        ConfigTombstone.client.displayAlignmentMessage.set(alignmentMessage);
        ConfigTombstone.client.equipElytraInPriority.set(equipElytraInPriority);
        ConfigTombstone.client.equipShieldInPriority.set(equipShieldInPriority);
        ConfigTombstone.client.reverseInventorySorting.set(reverseInventorySorting);
        ConfigTombstone.client.priorizeToolOnHotbar.set(priorizeToolOnHotbar);
        ConfigTombstone.client.activateGraveBySneaking.set(activateGraveBySneaking);
        ConfigTombstone.client.allowGraveInWater.set(allowGraveInWater);
    }
}
