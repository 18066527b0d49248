// Stand-in of the host (see README).
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

import java.util.UUID;

public class PacketBuffer {
    private final ByteBuf buf;

    public PacketBuffer(ByteBuf buf) {
        this.buf = buf;
    }

    // writeVarInt: seven bits a byte, low bits first
    public PacketBuffer func_150787_b(int value) {
        while ((value & -128) != 0) {
            buf.writeByte(value & 127 | 128);
            value >>>= 7;
        }
        buf.writeByte(value);
        return this;
    }

    // readVarInt
    public int func_150792_a() {
        int value = 0;
        int shift = 0;
        byte b;
        // There is no length limit here, while the host throws once a VarInt runs past five bytes.
        do {
            b = buf.readByte();
            value |= (b & 127) << shift;
            shift += 7;
        } while ((b & 128) != 0);
        return value;
    }

    // writeVarIntArray
    public PacketBuffer func_186875_a(int[] array) {
        func_150787_b(array.length);
        for (int value : array) {
            func_150787_b(value);
        }
        return this;
    }

    // readVarIntArray
    public int[] func_186863_b() {
        // The length is not checked here, while the host refuses a length larger than its limit.
        int[] array = new int[func_150792_a()];
        for (int i = 0; i < array.length; i++) {
            array[i] = func_150792_a();
        }
        return array;
    }

    // writeUniqueId
    public PacketBuffer func_179252_a(UUID uuid) {
        buf.writeLong(uuid.getMostSignificantBits());
        buf.writeLong(uuid.getLeastSignificantBits());
        return this;
    }

    // readUniqueId
    public UUID func_179253_g() {
        return new UUID(buf.readLong(), buf.readLong());
    }

    public ByteBuf writeByte(int value) {
        return buf.writeByte(value);
    }

    public byte readByte() {
        return buf.readByte();
    }

    public ByteBuf writeInt(int value) {
        return buf.writeInt(value);
    }

    public int readInt() {
        return buf.readInt();
    }

    public ByteBuf writeFloat(float value) {
        return buf.writeFloat(value);
    }

    public float readFloat() {
        return buf.readFloat();
    }

    public ByteBuf writeBoolean(boolean value) {
        return buf.writeBoolean(value);
    }

    public boolean readBoolean() {
        return buf.readBoolean();
    }

    public int readableBytes() {
        return buf.readableBytes();
    }
}
