// Stand-in for the Dragon Survival mod's DSDataAttachments: the data it attaches to players, such as a dragon's claw inventory.
package by.dragonsurvivalteam.dragonsurvival.registry.attachments;

import java.util.function.Supplier;

import net.neoforged.neoforge.attachment.AttachmentType;

public class DSDataAttachments {
	private static final AttachmentType<ClawInventoryData> CLAW_INVENTORY_TYPE = AttachmentType.builder(ClawInventoryData::new).build();
	public static final Supplier<AttachmentType<ClawInventoryData>> CLAW_INVENTORY = () -> CLAW_INVENTORY_TYPE;
}
