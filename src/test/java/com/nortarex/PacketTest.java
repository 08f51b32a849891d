/*
 * Checks that each of five network packets, built with sample values, encodes to bytes that decode
 * back into a packet whose own encoding is byte-for-byte identical. One generic helper runs that
 * encode, decode and re-encode sequence for any packet, given its encoder and decoder.
 */
package com.nortarex;

import static org.junit.jupiter.api.Assertions.*;

import com.nortarex.network.EquipAbilityPacket;
import com.nortarex.network.SyncWarriorDataPacket;
import com.nortarex.network.ToggleFlightPacket;
import com.nortarex.network.TransformPacket;
import com.nortarex.network.UseAbilityPacket;
import com.nortarex.transformation.Transformation;
import io.netty.buffer.ByteBuf;
import io.netty.buffer.ByteBufUtil;
import io.netty.buffer.Unpooled;
import java.util.Set;
import java.util.function.BiConsumer;
import java.util.function.Function;
import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;

class PacketTest {

    // Encodes, decodes (reading every byte) and encodes again: both encodings must match.
    private static <T> void roundTrip(T packet, BiConsumer<T, FriendlyByteBuf> encode,
            Function<FriendlyByteBuf, T> decode) {
        ByteBuf first = Unpooled.buffer();
        encode.accept(packet, new FriendlyByteBuf(first));
        // Copying out the bytes leaves the reader index alone, so the decoder below still starts
        // at byte 0.
        byte[] bytes = ByteBufUtil.getBytes(first);
        T decoded = decode.apply(new FriendlyByteBuf(first));
        // Zero bytes left means the decoder read exactly what the encoder wrote; a field written
        // but never read would leave bytes here.
        assertEquals(0, first.readableBytes());
        ByteBuf second = Unpooled.buffer();
        encode.accept(decoded, new FriendlyByteBuf(second));
        // Comparing encodings needs no equals on the packet classes, and it also catches a field
        // decoded into the wrong slot.
        assertArrayEquals(bytes, ByteBufUtil.getBytes(second));
    }

    @Test
    void packetsSurviveEncodeAndDecode() {
        roundTrip(new TransformPacket(Transformation.MYSTIC), TransformPacket::encode, TransformPacket::decode);
        roundTrip(new UseAbilityPacket("kamehameha"), UseAbilityPacket::encode, UseAbilityPacket::decode);
        roundTrip(new EquipAbilityPacket(3, "death_beam"), EquipAbilityPacket::encode, EquipAbilityPacket::decode);
        roundTrip(new ToggleFlightPacket(true), ToggleFlightPacket::encode, ToggleFlightPacket::decode);
        // The empty string and the zero in the arrays make empty ability slots round-trip too.
        roundTrip(new SyncWarriorDataPacket(123456789L, 7.5f, 800f, 11, 12, 13, 14, 15, Transformation.SUPER_FORM_2,
                Set.of("final_flash"), new String[] {"afterimage", "", "flight"}, new int[] {40, 0, 7}, true, false, true),
                SyncWarriorDataPacket::encode, SyncWarriorDataPacket::decode);
    }
}
