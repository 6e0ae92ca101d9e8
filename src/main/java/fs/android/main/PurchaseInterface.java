package fs.android.main;

/**
 * Gold packs bought through the platform's billing. A paid pack adds its gold to the game.
 */
public interface PurchaseInterface {
	public void purchaseGold(int gold);
	/**
	 * Credits the packs that were paid but not yet added.
	 */
	public void checkPurchases();
}
