package unnamed;

/**
 * One round over a CipherState.
 */
interface RoundFunction {
	void transform(byte[] input, byte[] output);
}
