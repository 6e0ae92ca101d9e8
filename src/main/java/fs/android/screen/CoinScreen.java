/*
 * Builds a shop list for buying gold coins. One entry is priced in silver, two free reward entries
 * open a web page, and, when MainGame.canPurchase is true, six cash packs call
 * MainGame.iPurchase.purchaseGold. Clicking the silver entry fills Shop.itemBuy, and the Shop
 * callback registered in create adds bought gold through DataGame. Touches in the region x >= 511,
 * y >= 839 act as an exit button that raises destroy and shows MainScreen; all other touches go to
 * the list. safe_destroy drops the list and clears the button state, so the shared instance can be
 * created again.
 */
package fs.android.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;

import fs.android.data.ConstantsGame;
import fs.android.data.DataGame;
import fs.android.main.Language;
import fs.android.main.MainGame;
import fs.android.resources.PublicTexture;
import fs.android.resources.Shop;
import fs.android.resources.Window;
import fs.android.ui.ListBox;

public class CoinScreen extends BaseScreen
{
	/**
	 * The one shared instance is reused across visits; register and unregister guard create and
	 * safe_destroy against running twice.
	 */
	public static CoinScreen INSTANCE = new CoinScreen();

	@Override
	public void create(SpriteBatch spriteBatch)
	{
		if (super.register(spriteBatch))
		{
			lGetCoin = new ListBox(39, 40, 764, 120,PublicTexture.font1);
			// Item id -1 is the silver entry. Its callback reads price and gold flag back from the
			// list item, so the setPrice call below must already have run, and the amount is
			// capped at 99.
			lGetCoin.add(lGetCoin.new ItemClass(-1,"1 "+Language.texto(5),119,new ListBox.click_callback(){public void onClicked()
			{
				Shop.itemBuy = new Shop.Item(
						0,
						Language.texto(5),
						119,
						0,
						lGetCoin.get_item(-1).getPrice(),
						lGetCoin.get_item(-1).getGold(),
						new Shop.Item.amount_function(){public int getMaxAmount(){return 99;}});
			}}));
			lGetCoin.get_item(-1).setPrice(ConstantsGame.PRICE_GOLD, ConstantsGame.COIN_SILVER);

			// A free reward entry is added only while get_freecoin reports it untaken. Clicking it
			// opens the page, marks it used and deletes the entry, so it can be claimed once.
			if (!DataGame.get_freecoin(0))
			{
				lGetCoin.add(lGetCoin.new ItemClass(0,"+2 "+Language.texto(5) +"\n"+Language.texto(8),1,new ListBox.click_callback(){public void onClicked()
				{
					Gdx.net.openURI("http://www.facebook.com/share.php?u=https://social.example/gamepage&title=teste");
					DataGame.use_freecoin(0);
					lGetCoin.delete(0);
				}}));
			}
			// Only the add below depends on this test; the purchase packs and the Shop setup that
			// follow run either way.
			if (!DataGame.get_freecoin(1))
				lGetCoin.add(lGetCoin.new ItemClass(1,"+2 "+Language.texto(5) +"\n"+Language.texto(9),1,new ListBox.click_callback(){public void onClicked()
				{
					Gdx.net.openURI("https://social.example/gamepage");
					DataGame.use_freecoin(1);
					lGetCoin.delete(1);
				}}));

				// The cash packs use ids 2 to 7. Each price is set right after its add, because
				// get_item finds an item by the id given to add.
				if (MainGame.canPurchase)
				{
					lGetCoin.add(lGetCoin.new ItemClass(2,"10 "+Language.texto(5) ,119,new ListBox.click_callback(){public void onClicked()
					{
						MainGame.iPurchase.purchaseGold(10);
					}}));
					lGetCoin.get_item(2).setPrice(130, ConstantsGame.COIN_CASH);

					lGetCoin.add(lGetCoin.new ItemClass(3,"25 "+Language.texto(5) +"\n5% "+Language.texto(27) ,119,new ListBox.click_callback(){public void onClicked()
					{
						MainGame.iPurchase.purchaseGold(25);
					}}));
					lGetCoin.get_item(3).setPrice(308, ConstantsGame.COIN_CASH);
					lGetCoin.add(lGetCoin.new ItemClass(4,"50 "+Language.texto(5) +"\n10% " +Language.texto(27) ,119,new ListBox.click_callback(){public void onClicked()
					{
						MainGame.iPurchase.purchaseGold(50);
					}}));
					lGetCoin.get_item(4).setPrice(585, ConstantsGame.COIN_CASH);
					lGetCoin.add(lGetCoin.new ItemClass(5,"100 "+Language.texto(5) +"\n20% "+Language.texto(27)  ,119,new ListBox.click_callback(){public void onClicked()
					{
						MainGame.iPurchase.purchaseGold(100);
					}}));
					lGetCoin.get_item(5).setPrice(1040, ConstantsGame.COIN_CASH);
					lGetCoin.add(lGetCoin.new ItemClass(6,"250 "+Language.texto(5) +"\n30% "+Language.texto(27) ,119,new ListBox.click_callback(){public void onClicked()
					{
						MainGame.iPurchase.purchaseGold(250);
					}}));
					lGetCoin.get_item(6).setPrice(2275, ConstantsGame.COIN_CASH);
					lGetCoin.add(lGetCoin.new ItemClass(7,"500 "+Language.texto(5) +"\n50% "+Language.texto(27) ,119,new ListBox.click_callback(){public void onClicked()
					{
						MainGame.iPurchase.purchaseGold(500);
					}}));
					lGetCoin.get_item(7).setPrice(3250, ConstantsGame.COIN_CASH);

				}
				// Only bought events of type 0 change anything: their amount is added to the
				// stored gold.
				Shop.createShop(true, new Shop.events()
						{
					@Override
					public void bought(int uid, int amount, int type)
					{
						if (type == 0)//gold
						{
							DataGame.add_gold(amount);
						}
						}});
				// Rendering is enabled only after lGetCoin exists, since render dereferences it.
				super.enable_render();
		}
	}
			
			public void safe_destroy()
			{
				// unregister returns false when the screen is not created, so a second call leaves
				// the already-null list alone.
				if (super.unregister())
				{
					lGetCoin.reset();
					lGetCoin = null;
					bButtonExitClicked = false;
				}
			}
			
			public void render()
			{
				// The pressed flag picks frame 1 over frame 0, so the exit button shows as held
				// down.
				Window.draw(this.batch, 10, bButtonExitClicked?1:0);
				PublicTexture.font2.draw(batch, Language.texto(7), 150, 900);
				lGetCoin.draw(batch);
			}
			
			public void touch_down(int x, int y, int pointer)
			{
				// A press here only arms the exit; touch_up carries it out.
				if (x >= 511 && y >= 839)
				{
					bButtonExitClicked = true;
				} else {
					lGetCoin.touch_down(x, y, pointer);
				}
			}
			
			public void touch_up(int x, int y, int pointer)
			{
				// Exit happens only if the release is also inside the button; any other release
				// disarms it and is passed to the list.
				if (bButtonExitClicked && x >= 511 && y >= 839)
				{
					destroy();
					MainScreen.INSTANCE.visible = true;
				} else {
					bButtonExitClicked = false;
					lGetCoin.touch_up(x, y, pointer);
				}
			}

			public void touch_move(int x, int y, int pointer)
			{
				lGetCoin.touch_move(x, y, pointer);
			}
			

			public boolean back_pressed()
			{
				destroy();
				MainScreen.INSTANCE.visible = true;
				return false; // não destruiu
			}
	  private boolean bButtonExitClicked = false;
	  private ListBox lGetCoin;
	  }
