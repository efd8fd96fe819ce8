package unnamed;

/** One step over a block: reads the input bytes and writes the output bytes. */
public interface BlockTransform {
    void transformBlock(byte[] in, byte[] out);
}
