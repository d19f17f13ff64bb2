/*
 * Unpacks bytes into an array holding one byte per bit, most significant bit first, and keeps it
 * with an owner reference; toBytes packs the array back into bytes.
 */
package com.aspose.email;

class BitArrayConverter
{
    private BitArrayOwner owner;
    private byte[] bits;

    BitArrayConverter(byte[] bytes, BitArrayOwner owner)
    {
        this.owner = owner;
        this.bits = bytesToBits(bytes);
    }

    private byte[] bytesToBits(byte[] bytes)
    {
        byte[] bits = new byte[bytes.length * 8];
        byte bit;
        int ind;

        for (int i = 0; i < bytes.length; i++)
        {
            bit = 0;
            ind = 128;

            // ind walks the masks 128, 64 and so on down to 1, so 0xA0 unpacks to 1,0,1,0,0,0,0,0.
            while (ind > 0)
            {
                if ((bytes[i] & 0xff & ind) != 0)
                    bits[i * 8 + (bit & 0xff)] = 1;
                else
                    bits[i * 8 + (bit & 0xff)] = 0;

                ind /= 2;

                bit++;
            }

        }

        return bits;
    }

    private byte[] bitsToBytes(byte[] bits)
    {
        int blen = bits.length / 8; // 8 bits per byte
        // A trailing partial group of bits gets its own byte with its low bits left unset, so 10
        // bits give 2 bytes.
        byte[] bytes = new byte[bits.length % 8 != 0 ? blen + 1 : blen];
        int bi = 0, by = 0;

        for (int i = 0; i < bits.length; ++i)
        {
            // Only the value 1 sets a bit; any other value counts as 0.
            if (bits[i] == 1)
            {
                bytes[by] |= (byte)(1 << (7 - bi));
            }

            ++bi;

            if (bi == 8)
            {
                by++;
                bi = 0;
            }

        }

        return bytes;
    }

    public byte[] getBits()
    {
        return bits;
    }

    BitArrayOwner getOwner()
    {
        return owner;
    }

    public byte[] toBytes()
    {
        return bitsToBytes(this.bits);
    }

}
