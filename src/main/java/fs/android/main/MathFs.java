package fs.android.main;

public final class MathFs {
	/**
	 * The smallest power of two not below value, so an atlas page fits an image: 300 gives 512,
	 * 256 gives 256.
	 */
	public static int PowerTwo(int value) {
		int power = 1;
		while(power < value) {
			power <<= 1;
		}
		return power;
	}
}
