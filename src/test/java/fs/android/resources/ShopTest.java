/*
 * Taps the Shop popup's buttons in the 640x960 space and checks what a purchase charges and what
 * reaches the createShop callback. setUp starts each test with a fresh shop in the minus-and-plus
 * layout, 100 silver and 3 gold. Its callback counts calls and keeps the last id, amount and type.
 */
package fs.android.resources;

import static org.junit.Assert.*;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;

import fs.android.data.DataGame;

public class ShopTest {
	// the popup's buttons, in the 640x960 space
	private static final int[] ACCEPT = {100, 400}, DECLINE = {520, 400}, MINUS = {480, 620}, PLUS = {560, 620};

	private int calls, id, amount, type;

	@Before
	public void setUp() {
		Shop.safe_destroy();
		calls = 0;
		Shop.createShop(true, (id, amount, type) -> {
			calls++;
			this.id = id;
			this.amount = amount;
			this.type = type;
		});
		DataGame.set_silver(100);
		DataGame.set_gold(3);
	}

	@After
	public void tearDown() {
		Shop.safe_destroy();
	}

	/**
	 * Down and then up at the same point, the way each button is pressed here.
	 */
	private static void tap(int[] at) {
		Shop.touch_down(at[0], at[1]);
		Shop.touch_up(at[0], at[1]);
	}

	@Test
	public void acceptChargesPriceTimesAmountInItsCoinAndCallsBack() {
		// Two taps on plus raise the amount from 1 to 3, and 3 × 10 = 30 silver takes 100 down to
		// 70. The false flag leaves gold untouched.
		Shop.itemBuy = new Shop.Item(4, "bread", 0, 2, 10, false, () -> 5);
		tap(PLUS);
		tap(PLUS);
		tap(ACCEPT);
		assertEquals(70, DataGame.get_silver());
		assertEquals(3, DataGame.get_gold());
		assertEquals(1, calls);
		assertEquals(4, id);
		assertEquals(3, amount);
		assertEquals(2, type);
		assertNull(Shop.itemBuy);

		// With the flag true the price of 2 is charged in gold, 3 - 2 = 1, and silver stays put.
		Shop.itemBuy = new Shop.Item(7, "wall", 0, 1, 2, true);
		tap(ACCEPT);
		assertEquals(1, DataGame.get_gold());
		assertEquals(70, DataGame.get_silver());
		assertEquals(7, id);

		// decline closes without a charge
		Shop.itemBuy = new Shop.Item(8, "wall", 0, 1, 1, true);
		// calls stays 2, so declining does not call back.
		tap(DECLINE);
		assertNull(Shop.itemBuy);
		assertEquals(1, DataGame.get_gold());
		assertEquals(2, calls);
	}

	@Test
	public void amountStaysBetweenOneAndTheMax() {
		// With a max of 2, minus at 1 stays at 1 and three taps on plus stop at 2. The charge is 2
		// × 10 = 20, so silver goes from 100 to 80.
		Shop.itemBuy = new Shop.Item(4, "bread", 0, 0, 10, false, () -> 2);
		tap(MINUS);
		tap(PLUS);
		tap(PLUS);
		tap(PLUS);
		tap(ACCEPT);
		assertEquals(2, amount);
		assertEquals(80, DataGame.get_silver());

		// without a max the amount is 1
		Shop.itemBuy = new Shop.Item(4, "bread", 0, 0, 10, false);
		// With no max supplier, plus leaves the amount at 1, and 10 silver takes 80 down to 70.
		tap(PLUS);
		tap(ACCEPT);
		assertEquals(1, amount);
		assertEquals(70, DataGame.get_silver());

		// the layout without minus and plus keeps a max item at 1
		Shop.createShop(false, (id, amount, type) -> this.amount = amount);
		Shop.itemBuy = new Shop.Item(4, "bread", 0, 0, 10, false, () -> 5);
		tap(PLUS);
		tap(ACCEPT);
		assertEquals(1, amount);
		assertEquals(60, DataGame.get_silver());
	}

	@Test
	public void priceThePlayerCannotPayBuysNothing() {
		// Plus makes 2 at 60 each, so the refused accept leaves the popup open and the callback
		// uncalled.
		Shop.itemBuy = new Shop.Item(4, "cake", 0, 0, 60, false, () -> 5);
		tap(PLUS);
		// 120 > 100
		tap(ACCEPT);
		assertEquals(100, DataGame.get_silver());
		assertEquals(0, calls);
		assertNotNull(Shop.itemBuy);
		// At 1 the 60 is payable, which leaves 40.
		tap(MINUS);
		tap(ACCEPT);
		assertEquals(40, DataGame.get_silver());
		assertEquals(1, calls);

		// A price of 4 gold is more than the 3 held, so gold and calls stay unchanged.
		Shop.itemBuy = new Shop.Item(9, "object", 0, 0, 4, true);
		tap(ACCEPT);
		assertEquals(3, DataGame.get_gold());
		assertEquals(1, calls);
	}
}
