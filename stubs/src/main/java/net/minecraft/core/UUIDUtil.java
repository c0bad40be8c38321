// Stand-in for Minecraft's UUIDUtil: the codec of UUIDs, as their four ints.
package net.minecraft.core;

import java.util.List;
import java.util.UUID;

import com.mojang.serialization.Codec;
import com.mojang.serialization.DataResult;

public class UUIDUtil {
	/**
	 * An int list here; Minecraft's codec uses an int stream.
	 */
	public static final Codec<UUID> CODEC = Codec.INT.listOf().comapFlatMap(ints -> ints.size() != 4 ? DataResult.error(() -> "A UUID is 4 ints: " + ints)
			: DataResult.success(new UUID((long) ints.get(0) << 32 | ints.get(1) & 0xFFFFFFFFL, (long) ints.get(2) << 32 | ints.get(3) & 0xFFFFFFFFL)),
			uuid -> List.of((int) (uuid.getMostSignificantBits() >> 32), (int) uuid.getMostSignificantBits(), (int) (uuid.getLeastSignificantBits() >> 32), (int) uuid.getLeastSignificantBits()));
}
