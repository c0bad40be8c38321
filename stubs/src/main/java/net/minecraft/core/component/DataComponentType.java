// Stand-in for Minecraft's DataComponentType: the key of one kind of data an item stack holds.
package net.minecraft.core.component;

import com.mojang.serialization.Codec;

import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.network.codec.StreamCodec;

public interface DataComponentType<T> {
	static <T> Builder<T> builder() {
		return new Builder<>();
	}

	class Builder<T> {
		public DataComponentType<T> build() {
			Codec<T> persistentCodec = codec;
			return new DataComponentType<>() {
				@Override
				public Codec<T> codec() {
					return persistentCodec;
				}
			};
		}

		private Codec<T> codec;

		/** The codec the component is saved with. */
		public Builder<T> persistent(Codec<T> codec) {
			this.codec = codec;
			return this;
		}

		/** The component is sent to the clients with the codec; the stand-in sends no stack to its client. */
		public Builder<T> networkSynchronized(StreamCodec<? super RegistryFriendlyByteBuf, T> streamCodec) {
			return this;
		}
	}

	/** The codec of a component saved with the stack, null for one that is not. */
	default Codec<T> codec() {
		return null;
	}
}
