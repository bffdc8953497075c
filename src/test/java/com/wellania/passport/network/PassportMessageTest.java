/*
 * Round-trips the write and craft messages through FriendlyByteBuf: encode, decode from those
 * bytes, encode again and compare. Matching bytes show that the decoder reads exactly the fields
 * the encoder writes.
 */
package com.wellania.passport.network;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;

import java.util.function.Consumer;

import net.minecraft.network.FriendlyByteBuf;
import org.junit.jupiter.api.Test;

class PassportMessageTest {

    private static byte[] encode(Consumer<FriendlyByteBuf> encoder) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        encoder.accept(buf);
        byte[] bytes = new byte[buf.readableBytes()];
        // getBytes copies from readerIndex without moving it, so the buffer is left unread.
        buf.getBytes(buf.readerIndex(), bytes);
        return bytes;
    }

    private static FriendlyByteBuf buffer(byte[] bytes) {
        FriendlyByteBuf buf = new FriendlyByteBuf();
        buf.writeBytes(bytes);
        return buf;
    }

    @Test
    void eachPassportMessageGivesTheSameBytesAfterDecoding() {
        byte[] write = encode(new WritePassportMessage("Иванов Иван", "Ж", 1990, "Москва", "[[{\"x\":5,\"y\":4}]]")::encode);
        FriendlyByteBuf buf = buffer(write);
        assertArrayEquals(write, encode(new WritePassportMessage(buf)::encode));
        // No readable bytes left means the decoder consumed every field the encoder wrote.
        assertEquals(0, buf.readableBytes());

        // A null signature goes as an empty one.
        byte[] craft = encode(new CraftPassportMessage("Smith John", "М", 1985, "Boston", null, "0123-uuid")::encode);
        assertArrayEquals(craft, encode(new CraftPassportMessage(buffer(craft))::encode));
        assertArrayEquals(craft, encode(new CraftPassportMessage("Smith John", "М", 1985, "Boston", "", "0123-uuid")::encode));
    }

    @Test
    void aSignatureOver8000CharactersIsCutSoTheReaderAcceptsIt() {
        String signature = "[" + "1".repeat(8500) + "]";
        // The signature is 8502 characters long and the expected one is its first 8000, so the
        // encoder cuts before writing, and the decoded message equals one built from the cut
        // string.
        String cut = signature.substring(0, 8000);
        byte[] write = encode(new WritePassportMessage("Иван", "М", 1990, "Тула", signature)::encode);
        assertArrayEquals(encode(new WritePassportMessage("Иван", "М", 1990, "Тула", cut)::encode),
            encode(new WritePassportMessage(buffer(write))::encode));

        // The craft message cuts its signature the same way, here with an empty uuid.
        byte[] craft = encode(new CraftPassportMessage("Иван", "М", 1990, "Тула", signature, "")::encode);
        assertArrayEquals(encode(new CraftPassportMessage("Иван", "М", 1990, "Тула", cut, "")::encode),
            encode(new CraftPassportMessage(buffer(craft))::encode));
    }
}
