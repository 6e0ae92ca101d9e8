/*
 * Stand-in for the platform's billing service, which sold the gold packs. It answers every
 * purchase unpaid; only a test's own call to setPaying makes it pay.
 */
package fs.android.stubs;

import com.badlogic.gdx.utils.IntArray;

import fs.android.data.DataGame;
import fs.android.main.PurchaseInterface;

public class BillingService implements PurchaseInterface {
	private boolean paying = false;
	/** Gold of the packs paid and not yet added to the game. */
	private final IntArray paid = new IntArray();

	/** For tests only. */
	public void setPaying(boolean paying) {
		this.paying = paying;
	}

	@Override
	public void purchaseGold(int gold) {
		if(paying) {
			paid.add(gold);
		}
		checkPurchases();
	}

	@Override
	public void checkPurchases() {
		for(int x = 0; x < paid.size; x++) {
			DataGame.add_gold(paid.get(x));
		}
		paid.clear();
	}
}
