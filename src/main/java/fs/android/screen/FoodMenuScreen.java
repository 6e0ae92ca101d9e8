/*
 * Food menu built from three lists, one shown at a time: lCategory shows the food groups, lBuy the
 * purchasable foods of currentCategory, and lMake the owned foods that can be combined, drawn over
 * a dish table. Choosing a category fills and shows lBuy, and a buy click fills Shop.itemBuy; the
 * Shop callback from create then adds the amount through DataGame. In make mode, releasing the
 * dish button with two or more checked foods calls make_dish, which consumes the ingredients,
 * stores a recipe result or a bad food or drink, and refreshes lMake. create leaves all three
 * lists hidden and empty.
 */
package fs.android.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.data.ConstantsGame;
import fs.android.data.DataGame;
import fs.android.datagame.Food;
import fs.android.main.Language;
import fs.android.resources.Icon;
import fs.android.resources.PublicTexture;
import fs.android.resources.Shop;
import fs.android.resources.Window;
import fs.android.ui.ListBox;

import java.util.Random;

public class FoodMenuScreen extends BaseScreen
{
  /**
   * Size of the dish table taken from the top-left of texDish.
   */
  private static final int DISH_W = 640;
  private static final int DISH_H = 185;

  public static FoodMenuScreen INSTANCE = new FoodMenuScreen();
  
	public void create(SpriteBatch spriteBatch)
	{
		if (super.register(spriteBatch))
		{
      lBuy = new ListBox(39, 40, 764, 100, PublicTexture.font1);
      lBuy.visible = false;

      lMake = new ListBox(39, 183, 619, 100, PublicTexture.font1, true, 1);
      lMake.visible = false;
      
      lCategory = new ListBox(39, 40, 764, 100, PublicTexture.font1);
      lCategory.visible = false;
      
      // função executada quando o jogador compra algum alimento.
      Shop.createShop(true, new Shop.events()
      {
        public void bought(int uid, int amount, int type)
        {
          DataGame.add_itemfood(uid, amount);
          // Stock is capped at 99, so an item that reaches it leaves the buy list.
          if (DataGame.get_databaseFood()[uid] == 99)
            lBuy.delete(uid);
        }});
      
      this.enable_render();
		}
	}
	
	public void safe_destroy()
	{
		if (super.unregister())
		{
		  // texDish is loaded lazily by draw_dishtable, so it is null if the make view was never
		  // drawn.
		  if (this.texDish != null)
		  {
		    this.texDish.dispose();
		    this.texDish = null;
		  }
			this.bButtonExitClicked = false;
			lBuy.reset();
			lBuy = null;
			lCategory.reset();
			lCategory = null;
			lMake.reset();
			lMake = null;

      // Every field returns to its start value, so the next create on the shared instance begins
      // fresh.
      this.currentCategory = 0;
      this.bDishClicked = false;
      this.dish_id = 0;
      this.dish_amount = 0;
      this.dish_tick = 0;
      this.dish_success = false;
		}
	}
	
	public void render()
	{
    // The buy view takes priority over the make view; with neither visible the category header is
    // drawn.
    if (lBuy.visible)
    {
      Window.draw(batch, Food.group[currentCategory].icon,this.bButtonExitClicked?3:2);//2,3
      PublicTexture.font2.draw(batch, Language.texto(Food.group[currentCategory].name), 150, 900);
    } else if (lMake.visible) {
      Window.draw(batch, 46, this.bButtonExitClicked?1:0);//0,1
      PublicTexture.font2.draw(batch, Language.texto(39), 170, 900);

      draw_dishtable(batch);
    } else {
      Window.draw(batch, 13, this.bButtonExitClicked?1:0);//0,1
      PublicTexture.font2.draw(batch, Language.texto(109), 150, 900);
    }
    
		lBuy.draw(batch);
		lCategory.draw(batch);
		lMake.draw(batch);
	}
	
	public void touch_down(int x, int y, int pointer)
	{
		if (x >= 511 && y >= 839)
		{
			this.bButtonExitClicked = true;
		} else if (x >= 36 && y >= 25 && x <= 166 && y <= 155) {
        this.bDishClicked = true;
		} else {
			lBuy.touch_down(x, y, pointer);
			lCategory.touch_down(x, y, pointer);
			lMake.touch_down(x, y, pointer);
		}

	}
	
	public void touch_up(int x, int y, int pointer)
	{
		if (this.bButtonExitClicked && x >= 511 && y >= 839)
		{
		  // Exiting from the buy list goes back to the categories instead of leaving the screen.
		  if (!lBuy.visible)
		  {
		    exit();
		    return;
      } else {
        reload_category();
        lBuy.visible = false;
        lCategory.visible = true;
      }
		}
		
		// The flag is cleared after handling, so a release anywhere disarms the exit button.
		this.bButtonExitClicked = false;

    // Both press and release must fall inside the dish button.
    if (this.bDishClicked && x >= 36 && y >= 25 && x <= 166 && y <= 155)
    {
      int checked_itens = 0;

      boolean[] food_list = new boolean[Food.MAX_FOODS]; // alimentos que o jogador marcou para fazer pratos.

      // lMake ids are the food index plus one (see reload_make), so id 5 marks food_list[4].
      for (int i = 0; i < 28; i++) // 0...26, 1...27
      {
        if (this.lMake.get_item(i) != null && this.lMake.get_item(i).checked) //  se o item existe na lista e está marcado
        {
          food_list[i - 1] = true; // 0..26
          checked_itens++;
        }
      }
      
      // With fewer than two checked foods nothing is made and nothing is consumed.
      if (checked_itens >= 2)
        make_dish(food_list);
    }
		this.bDishClicked = false;
		lBuy.touch_up(x, y, pointer);
		lCategory.touch_up(x, y, pointer);
		lMake.touch_up(x, y, pointer);
	}

	public void touch_move(int x, int y, int pointer)
	{
		lBuy.touch_move(x, y, pointer);
		lCategory.touch_move(x, y, pointer);
		lMake.touch_move(x, y, pointer);
	}
	
	public void reload_make()
	{
	  lMake.reset();
	  
    for (int x = 0; x < Food.MAX_FOODS; x++)
    {
      // A food is listed only if it can go into a dish and is in stock; its id is offset by one,
      // and clicking it toggles its checked flag.
      int food_id = x + 1;
      if (Food.food[x].canMakeDish && DataGame.get_databaseFood()[x] > 0)
        lMake.add(lMake.new ItemClass(x+1,
            Language.texto(Food.food[x].name) + " ("+DataGame.get_databaseFood()[x]+")"
            + "\n+" + Food.food[x].recover +"% " + getRecoverString(x)
            ,Food.food[x].icon + 1, new ListBox.click_callback()
            {public void onClicked()
            {
              lMake.get_item(food_id).checked = !lMake.get_item(food_id).checked;
            }}
          )
        );
    }
	}
	
	public void reload_category()
	{
	  lCategory.reset();
	  for (int x = 0; x < Food.MAX_GROUPS; x++)
	  {
	    final int category = x;
	    // A click sets currentCategory before reload_buy, since reload_buy reads it, and then
	    // swaps the visible list.
	    lCategory.add(lCategory.new ItemClass(x,Language.texto(Food.group[x].name),Food.group[x].icon + 1,new ListBox.click_callback()
        { 
          @Override
          public void onClicked()
          {
            currentCategory = category; // definir categoria
            reload_buy(); // adicionar os itens corretos dessa categoria
            lCategory.visible = false;
            lBuy.visible = true; // mostrar a lista de compra da categoria
          }
        }
      ));
	  }
	}
	
  private void reload_buy()
  {
    lBuy.reset();
    
    for (int x = 0; x < Food.group[currentCategory].size; x++)
    {
      final int food_id = Food.group[currentCategory].item[x].id;
      // Foods already at 99 or with price 0 are left out of the buy list.
      if (DataGame.get_databaseFood()[food_id] == 99 || Food.food[food_id].price == 0)
        continue;
      
      lBuy.add(lBuy.new ItemClass
      (
        food_id,
        Language.texto(Food.food[food_id].name) + "\n+" + Food.food[food_id].recover +"% " + getRecoverString(food_id),
        Food.food[food_id].icon + 1,
        new ListBox.click_callback()
        {
          public void onClicked()
          {
            // The limit is recomputed from current stock on each call: with 90 owned it is 9,
            // keeping stock at most 99.
            Shop.itemBuy = new Shop.Item
            (
              food_id,
              Language.texto(Food.food[food_id].name),
              Food.food[food_id].icon + 1,
              0,
              Food.food[food_id].price,
              Food.food[food_id].gold,
              new Shop.Item.amount_function(){public int getMaxAmount(){return 99 - DataGame.get_databaseFood()[food_id];}}//retorna a quanidade máxima desse item que o comprador poderá adquirir
            );
          }
        }
      ));
      // The gold flag chooses gold over silver as the coin for the shown price.
      lBuy.get_item(food_id).setPrice(
      		Food.food[food_id].price,
      		Food.food[food_id].gold?ConstantsGame.COIN_GOLD:ConstantsGame.COIN_SILVER);
    }
  }
  
  private void make_dish(boolean[] food)
  {
    // 1° ver qual a receita é a mais indicada, checar todos os alimentos.
    int food_count = 0;
    
    for (int x = 0; x < food.length; x++)
      if (food[x] == true)
        food_count++;
    
    // RECIPE_LIST rows hold the result food id at [0] and ingredient ids after it. A row matches
    // when its ingredient count equals the checked count and every ingredient is checked; a row
    // {r, a, b} matches exactly a and b checked.
    for (int x = 0; x < ConstantsGame.RECIPE_LIST.length; x++)
    {
      int recipe_food_count = ConstantsGame.RECIPE_LIST[x].length - 1; // qtd. de ingredientes
      int food_ok = 0;
      if (recipe_food_count == food_count)
      {
        for (int y = 1; y < ConstantsGame.RECIPE_LIST[x].length; y++) // (1, n) food id
          if (food[ConstantsGame.RECIPE_LIST[x][y]]) // se o ingrediente n está na lista de receitas.
            food_ok++;
        
        if (food_ok == recipe_food_count) // esse vetor tem todos os ingredientes da receita!
        {
        	// quantidade aleatória de pratos, de 1 até o número de ingredientes
        	Random random = new Random();
        	// nextInt(n) + 1 gives 1 to n, so a three-ingredient recipe yields one to three
        	// dishes.
        	int qnt_maked = random.nextInt(recipe_food_count) + 1;
        	int food_id = ConstantsGame.RECIPE_LIST[x][0];
          DataGame.add_totalRecipe();
          DataGame.add_itemfood(food_id, qnt_maked);
          // del_itemfood is called once for each checked food.
          for (int y = 0; y < food.length; y++)
            if (food[y]) // deletar ingredientes
              DataGame.del_itemfood(y);
        	reload_make(); // remover os ingredientes e atualizar a lista de alimentos.
        	// The result is stored plus one so that 0 means nothing to show; draw_dishtable
        	// subtracts the one again.
        	dish_id = food_id + 1;
        	dish_amount = qnt_maked;
        	dish_tick = 0;
        	dish_success = true;
        	return;
        }
      }
    }
    // nenhuma receita encontrada
    boolean drink = false;
    // If any checked food is in group 2 the failure yields the bad drink, otherwise the bad food.
    for (int x = 0; x < Food.group[2].size; x++)
    {
      if (food[Food.group[2].item[x].id])
      {
        drink = true; // há uma bebida entre os ingredientes
        break;
      }
    }
    for (int x = 0; x < food.length; x++) // deletar ingredientes
      if (food[x]) 
        DataGame.del_itemfood(x);

    if (drink)
    {
      DataGame.add_itemfood(Food.BAD_DRINK);
      // draw_dishtable shows Food.food[8] for 9 and Food.food[9] for 10.
      dish_id = 9;
    } else {
      DataGame.add_itemfood(Food.BAD_FOOD);
      dish_id = 10;
    }
    dish_amount = 1;
    dish_tick = 0;
    // A false value makes the flash red instead of green.
    dish_success = false;
    reload_make(); // removar os ingredientes e atualizar a lista.
  }
  
	private String getRecoverString(int id)
	{
		int type = Food.food[id].type;
		
	        // A type not matched below gives an empty label.
	        return type == Food.TYPE_FOOD ? Language.texto(Food.STRING_FOOD)
		     : type == Food.TYPE_WATER ? Language.texto(Food.STRING_WATER)
		     : type == Food.TYPE_ENERGY ? Language.texto(Food.STRING_ENERGY)
		     : type == Food.TYPE_HEALTH ? Language.texto(Food.STRING_HEALTH)
		     : type == Food.TYPE_HAPPINESS ? Language.texto(Food.STRING_HAPPINESS)
		     : type == Food.TYPE_ALL ? Language.texto(Food.STRING_ALL)
		     : "";
	}
	
	public boolean back_pressed()
	{
		// Back behaves like the exit button: from the buy list it returns to the categories,
		// otherwise it leaves.
		if (lBuy.visible)
		{
			reload_category();
			lCategory.visible = true;
	    lBuy.visible = false;
		}
		else
			exit();
		return false; // não destruiu
	}
	
	private void exit()
	{
		// FoodScreen is built with this batch before this screen is flagged for destruction.
		FoodScreen.INSTANCE.create(batch);
		FoodScreen.INSTANCE.visible = true;
		destroy();
	}
	
	private void draw_dishtable(SpriteBatch batch)
	{
	  if (this.texDish == null)
	  {
	    this.texDish = new Texture(Gdx.files.internal("gfx/window/window dish.png"), Pixmap.Format.RGBA4444, false);
	    this.texDish.setFilter(Texture.TextureFilter.Linear , Texture.TextureFilter.Linear);
	  }
	  
	  batch.draw(this.texDish, 0, 0, 0, 0, DISH_W, DISH_H);
	  
	  if (this.bDishClicked)
	    batch.draw(this.texDish, 281-245, 21+4, 640+1, 0, 130, 130);//640+1,0,130,130
	  
	  // mostrar ingredientes marcados
	  int selected_food = 0;
	  // Counting stops at two, and icon 55 is used when at least two foods are checked; otherwise
	  // icon 56 is used.
	  for (int x = 0; x < 28; x++)
	  if (this.lMake.get_item(x) != null && this.lMake.get_item(x).checked)
	    if (++selected_food == 2)
	      break;
	  TextureRegion dishIcon = Icon.get_texture(selected_food == 2 ? 55 : 56);
	  batch.draw(dishIcon, 281 - 180 - dishIcon.getRegionWidth()/2, 90 - dishIcon.getRegionHeight()/2);
	  
	  if (this.dish_id > 0)
	  {
      TextureRegion texResult = Icon.get_texture(Food.food[this.dish_id - 1].icon);
      batch.draw(texResult, 258 - texResult.getRegionWidth()/2, 90 - texResult.getRegionHeight()/2);
      
      // nome e quantidade do alimento criado
      float t_x = 258 + texResult.getRegionWidth()/2 + 30;
      // The text runs from t_x to 20 pixels short of x 578. With a 64-wide icon, t_x is 320 and
      // t_w is 258.
      float t_w = 400 - (t_x - 198) - 20;
      PublicTexture.draw_text(batch, 2, Language.texto(Food.food[this.dish_id - 1].name) + " (" + this.dish_amount + ")", t_x, 135, t_w);
      PublicTexture.draw_text(batch, 2, "+" + Food.food[this.dish_id - 1].recover +"% " + getRecoverString(this.dish_id - 1), t_x, 85, t_w);
      
      // The first draw after a new dish starts a one-second fade.
      if (this.dish_tick == 0)
        this.dish_tick = System.currentTimeMillis() + 1000;
      
      // Alpha falls from 1 to 0; 250 ms in it is 0.75. Once it drops below zero the overlay stops,
      // but the result text stays.
      float alpha = (this.dish_tick - System.currentTimeMillis())/(float)(1000);
      if (alpha < 0)
        return;
      
      if (this.dish_success)
        batch.setColor(107.0f/255, 154/255.0f, 64/255.0f, alpha);
      else
        batch.setColor(223.0f/255, 62/255.0f, 66/255.0f, alpha);
      batch.draw(PublicTexture.texNull, 198, 29, 402, 122);    
      // Restores white so later draws are untinted.
      batch.setColor(1, 1, 1, 1);
	  } 
	}
	
  public ListBox lBuy;
  public ListBox lCategory;
  public ListBox lMake;
  private Texture texDish;
  private boolean bButtonExitClicked = false, bDishClicked = false;
  private int dish_id = 0;
  private int dish_amount = 0;
  private long dish_tick = 0;
  private boolean dish_success = false;
  private int currentCategory = 0;
}
