/*
 * Checks that a tap on the poop cleans it at a count of 90 but not at 89, and never beside it. A
 * clean clears the count and adds one to the cleaned total and one to exp.
 */
package fs.android.player;

import static org.junit.Assert.*;

import org.junit.Test;

import fs.android.data.DataGame;

public class PoopTest {
	@Test
	public void poopAt90IsCleanedByATapOnItForOneExp() {
		DataGame.load_variable(22, 0, "1");
		DataGame.load_variable(23, 0, "0");
		DataGame.load_variable(32, 0, "0");
		DataGame.set_shit(89);
		Poop.INSTANCE.touch_poop(229, 240);
		assertEquals(89, DataGame.get_shit());
		DataGame.set_shit(90);
		// beside it
		Poop.INSTANCE.touch_poop(400, 240);
		assertEquals(90, DataGame.get_shit());
		Poop.INSTANCE.touch_poop(229, 240);
		assertEquals(0, DataGame.get_shit());
		assertEquals(1, DataGame.get_total_shit());
		assertEquals(1, DataGame.get_exp());
	}
}
