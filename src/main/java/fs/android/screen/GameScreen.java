/*
 * Runs the mini-game arcade screen. In the main state it draws a room with a TV and a paged grid
 * of game icons, selects owned games or queues a purchase, and starts the selected game from the
 * TV. While a game runs, loop, drawing and touches go to that game's gameScreen object, and this
 * screen draws a top bar over it with a time bar, hearts, a pause button, the score and a goal
 * badge. The state field drives the flow: main goes to play on a TV tap, play and pause switch
 * through the pause button, play goes to finish when life reaches zero, and finish goes back to
 * main on a tap once the game-over animation has run, which pays out coins, experience and goal
 * rewards. Game time is tickcount, which is rebuilt each frame from tickpause so that paused time
 * is not counted.
 */
package fs.android.screen;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Pixmap;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.PixmapPacker;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import fs.android.data.ConstantsGame;
import fs.android.data.DataGame;
import fs.android.datagame.Games;
import fs.android.datagame.PetStats;
import fs.android.main.Language;
import fs.android.resources.Icon;
import fs.android.resources.Pattern;
import fs.android.resources.PublicTexture;
import fs.android.resources.Shop;

/**
 * One shared instance lives in INSTANCE. All per-session state is kept in fields that safe_destroy
 * resets, so one object is reused across visits.
 */
public class GameScreen extends BaseScreen {

    /**
     * render uses these values to pick its branch: PLAY and FINISH draw the running game, while
     * PAUSE and MAIN take the other branch, which freezes the game clock.
     */
    public static final int STATE_MAIN = 0,
                            STATE_PLAY = 1,
                            STATE_PAUSE =2,
                            STATE_FINISH = 3;

    /**
     * Set when a press lands in the top-right corner (x >= 511, y >= 839) and read in touch_up,
     * which then pauses play or leaves the screen. While set, the pressed pause sprite is drawn.
     */
    private boolean bButtonExitClicked = false;
    public static GameScreen INSTANCE = new GameScreen();
    /**
     * Built in create. use_goal later adds the goal-panel regions to this atlas, so disposing it
     * frees both sets.
     */
    private TextureAtlas texture_game;
    private TextureRegion texExit, texExitClicked, texGameOver,
            texCoin, texBonusCoin, texBonusExp, texPause,
            texMedal;
    public BitmapFont font;
    /**
     * The two-element arrays hold the normal sprite at index 0 and the pressed sprite at index 1.
     * texGoal holds the five in-game goal badges, and texGoalCompleted is filled only by use_goal.
     */
    private TextureRegion[] texButtonPlay = new TextureRegion[2],
                        texButtonMenu = new TextureRegion[2],
                        texGoal = new TextureRegion[5],
                        texGoalCompleted = new TextureRegion[5];
    /**
     * Caches a single background image. loadedBG is the id it was loaded for, and -1 means no
     * image is loaded.
     */
    private Texture texBG;
    private int loadedBG = -1;
    /**
     * life is the heart count for the current run. score accumulates through add_score and is paid
     * out on finish.
     */
    public int life = 0, score = 0;
    /**
     * Milliseconds subtracted from the game clock to get the elapsed time of a timed game.
     * add_time raises it, which refills the time bar.
     */
    public long tick_add = 0;
    public int state = STATE_MAIN;
    /**
     * game_card indexes Games.GameItem for the selected game. game_page picks which block of six
     * icons the game box shows.
     */
    private int game_card = 0, game_page = 0;
    /**
     * Set when the TV is tapped while DataGame.get_sleepy() is below 10. It shows a caution
     * message that any tap dismisses.
     */
    private boolean showMsg = false;

    /**
     * Holds up to 50 floating score popups. A slot goes back to null once its popup has run for a
     * second.
     */
    public ScoreClass[] score_draw = new ScoreClass[50];

    /**
     * hurt starts the red flash. hurt_tick holds the time the flash started and is set lazily on
     * the first frame that draws it.
     */
    private boolean hurt = false;
    private long hurt_tick = 0;
    /**
     * tickcount is the pause-adjusted game clock in ms. tickpause is the offset from wall time
     * that keeps it frozen while the game is paused.
     */
    private long tickcount = 0, tickpause = 0;
    private boolean bPlayClicked = false, bMenuClicked = false;
    /**
     * Wall time when the game-over animation began. Zero means it has not started yet.
     */
    private long tickfinish = 0;
    /**
     * Milliseconds per animation unit. It is used for the goal badge slide and spin, and as the
     * time unit of the finish fade.
     */
    public static final int SLIDE_GOAL = 500;
    private boolean showGoal = false,
            GoalExitClicked = false;
    private TextureRegion texGoalMenu, texGoalExit;
    /**
     * new_goal is one more than the highest goal index reached in this run beyond the saved goal
     * count. tick_goal is the game-clock time at which the current badge animation ends, and
     * goal_loaded marks that the first slide-in has finished.
     */
    private int new_goal = 0;
    private long tick_goal = 0;
    private boolean goal_loaded = false;

    @Override
    public void create(SpriteBatch batch) {
        // All loading runs only when register(batch) returns true. A false return leaves every
        // field unchanged.
        if (super.register(batch)) {
            font = new BitmapFont(Gdx.files.internal("gfx/game/fnt.fnt"));
            font.setColor(0f, 0f, 0f, 1f);

            // Packer pages are 1024x1024 in RGBA4444 with 2 px padding. The packer copies each
            // pixmap into its page, which is why every source pixmap is disposed right after pack.
            PixmapPacker pack = new PixmapPacker(1024,1024, Pixmap.Format.RGBA4444,2,false);
            Pixmap p;

            p = new Pixmap(Gdx.files.internal("gfx/game/tv.png"));
            pack.pack("tv",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/window/exit.png"));
            pack.pack("exit",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/window/arrow.png"));
            pack.pack("arrow",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/pause.png"));
            pack.pack("pause",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/pause clicked.png"));
            pack.pack("pause clicked",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/heart.png"));
            pack.pack("heart",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/heart empty.png"));
            pack.pack("heart empty",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/played.png"));
            pack.pack("played",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/coin.png"));
            pack.pack("coin",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/star.png"));
            pack.pack("star",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/caution.png"));
            pack.pack("caution",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/medal button.png"));
            pack.pack("medal button",p);
            p.dispose();


            // The file picked depends on DataGame.currentLanguage. It is packed under a name with
            // no language in it, so later lookups do not depend on the language.
            p = new Pixmap(Gdx.files.internal("gfx/game/game over "+DataGame.currentLanguage+".png"));
            pack.pack("game over",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/pause "+ DataGame.currentLanguage+".png"));
            pack.pack("pause text",p);
            p.dispose();


            p = new Pixmap(Gdx.files.internal("gfx/game/play button.png"));
            pack.pack("play button",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/play button clicked.png"));
            pack.pack("play button clicked",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/menu button.png"));
            pack.pack("menu button",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/menu button clicked.png"));
            pack.pack("menu button clicked",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/window/exit_clicked.png"));
            pack.pack("exit_clicked",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/pet/bonus exp.png"));
            pack.pack("bonus exp",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/pet/bonus coin.png"));
            pack.pack("bonus coin",p);
            p.dispose();


            // The files are numbered 1 to 5 but packed as "goal 0" to "goal 4", so each region
            // name matches its texGoal index.
            for(int x = 0; x < 5; x++){
                p = new Pixmap(Gdx.files.internal("gfx/game/goal "+(x+1)+".png"));
                pack.pack("goal "+x,p);
                p.dispose();
            }

            // Turns the packed pages into GPU textures with linear filtering and no mipmaps.
            // Regions can only be looked up after this call.
            texture_game = pack.generateTextureAtlas(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear,false);
            System.out.println("texture_game have "+texture_game.getTextures().size());

            // findRegion returns null for a name that was never packed, so these strings must
            // match the pack calls exactly. Some regions (tv, arrow, heart, pause, star, caution,
            // played) are not cached and are looked up every frame in render.
            texExit = texture_game.findRegion("exit");
            texExitClicked = texture_game.findRegion("exit_clicked");
            texGameOver = texture_game.findRegion("game over");
            texPause = texture_game.findRegion("pause text");
            texCoin = texture_game.findRegion("coin");
            texBonusCoin = texture_game.findRegion("bonus coin");
            texBonusExp = texture_game.findRegion("bonus exp");

            texButtonPlay[0] = texture_game.findRegion("play button");
            texButtonPlay[1] = texture_game.findRegion("play button clicked");
            texButtonMenu[0] = texture_game.findRegion("menu button");
            texButtonMenu[1] = texture_game.findRegion("menu button clicked");
            texMedal = texture_game.findRegion("medal button");

            for(int x = 0; x < 5; x++) texGoal[x] = texture_game.findRegion("goal "+x);

            state = STATE_MAIN;

            // When the shop reports a purchase, the id is recorded with DataGame.add_game.
            // touch_down creates shop items with the game index as their id.
            Shop.createShop(false, new Shop.events() {
                @Override
                public void bought(int id, int amount, int type) {
                    DataGame.add_game(id);
                }
            });

            // Called last, after every region above has been assigned.
            super.enable_render();
        }
    }

    @Override
    public void safe_destroy() {
        // Teardown runs only when unregister returns true.
        if(super.unregister()){

            // The selected game's screen is destroyed first, while game_card still holds its
            // index. game_card is reset to 0 further down.
            Games.GameItem[game_card].gameScreen.destroy();
            font.dispose();
            font = null;
            // Disposing the atlas frees its textures, including pages added by use_goal. The
            // region references are then nulled because they point into those textures.
            texture_game.dispose();
            texture_game = null;
            texExit = null;
            texExitClicked = null;
            texGameOver = null;
            texPause = null;
            texCoin = null;
            texButtonPlay[0] = null;
            texButtonPlay[1] = null;
            texButtonMenu[0] = null;
            texButtonMenu[1] = null;
            texMedal = null;
            for(int x = 0; x < 5; x++) texGoal[x] = null;
            // Nulling texGoalMenu makes use_goal rebuild the goal-panel regions the next time the
            // screen is created.
            texGoalMenu = null;
            texGoalExit = null;

            for(int x  = 0; x < texGoalCompleted.length; x++) texGoalCompleted[x] = null;
            texBonusCoin = null;
            texBonusExp = null;
            bButtonExitClicked = false;

            score = 0;
            state = STATE_MAIN;
            game_card = 0;
            game_page = 0;
            showMsg = false;

            for(int x = 0; x < score_draw.length; x++) score_draw[x] = null;

            hurt = false;
            hurt_tick = 0;
            tickcount = 0;
            tickpause = 0;
            bPlayClicked = false;
            bMenuClicked = false;
            tickfinish = 0;

            // texBG exists only if a game with a background id was drawn, so it may already be
            // null here.
            if(texBG != null){
                texBG.dispose();
                texBG = null;
            }
            loadedBG = -1;
            showGoal = false;
            GoalExitClicked = false;
            new_goal = 0;
            tick_goal = 0;
            goal_loaded = false;
        }
    }

    @Override
    public void render() {
        if(state == STATE_PLAY || state == STATE_FINISH){
            if(state == STATE_PLAY){
                // tickpause is set to now - tickcount on every paused or main frame, so the clock
                // resumes where it stopped. Example: tickcount is 5000 at pause; after 3 s paused,
                // tickpause equals now - 5000, so the first play frame gives about 5000 again. The
                // clock advances only while the game's e_render is true.
                if(Games.GameItem[game_card].gameScreen.e_render) tickcount = System.currentTimeMillis()-tickpause;
            }

            // Nothing of the game, not even its background, is drawn until the game reports that
            // it was created.
            if(Games.GameItem[game_card].gameScreen.created()){
                // A value of -1 means the game has no background image and is filled with its R,
                // G, B colour. Any other value is an image id loaded through draw_background.
                int bg = Games.GameItem[game_card].gameScreen.background_game();
                if(bg == -1) {
                    batch.setColor(Games.GameItem[game_card].gameScreen.R, Games.GameItem[game_card].gameScreen.G, Games.GameItem[game_card].gameScreen.B, 1f);
                    batch.draw(PublicTexture.texNull, 0,0,640,960);
                    batch.setColor(1f,1f,1f,1f);
                }else{
                    draw_background(batch,bg);
                }
                if(Games.GameItem[game_card].gameScreen.e_render){
                    // loop runs only in PLAY, so in FINISH the game stays frozen but is still
                    // drawn under the game-over overlay.
                    if(state != STATE_FINISH) Games.GameItem[game_card].gameScreen.loop();
                    Games.GameItem[game_card].gameScreen.render(batch);
                }
            }


            // Score popups are drawn over the game. A slot is freed when its render returns false,
            // after one second.
            for(int x = 0; x < score_draw.length; x++){
                if(score_draw[x] != null){
                    if(!score_draw[x].render(batch)) score_draw[x] = null;
                }
            }

            // ScoreClass recolours font2, so it is reset to black before the bar text is drawn.
            PublicTexture.font2.setColor(0,0,0,1);

            if(state == STATE_PLAY){
                batch.setColor(1f,1f,1f,0.8f);

                // A translucent white bar, 100 px tall, spans the top of the 640x960 screen.
                batch.draw(PublicTexture.texNull,0,960-100,640,100);

                // A positive time_game marks a timed game. Its value is compared against
                // tickcount, so it is in milliseconds.
                if(Games.GameItem[game_card].gameScreen.time_game() > 0){
                    long time = Games.GameItem[game_card].gameScreen.time_game();
                    // Guards against tick_add rising above tickcount after add_time, which would
                    // make elapsed time negative. tick_add is set to tickcount, so elapsed becomes
                    // 0 and the bar is at most full. Example: tickcount 2000 and tick_add 3000
                    // give tick_add 2000 and a full bar.
                    if(time-(tickcount-tick_add) > time) tick_add = time-(time-tickcount);
                    // Bar width is the remaining fraction times 640. Example: time 30000 with
                    // 15000 ms elapsed gives 320 px.
                    float bar_w = (1f-(float)(tickcount-tick_add)/time)*640f;
                    if(bar_w <= 0) {
                        bar_w = 0;
                        // The bar stays at 0 while the timer is out, so every such frame calls
                        // hurt and costs one life. This continues until state becomes FINISH.
                        hurt(false);
                    }

                    batch.setColor(0,0,0,0.7f);
                    batch.draw(PublicTexture.texNull,0,960-100-30,bar_w,30);
                }

                batch.setColor(1f,1f,1f,1f);
                // Hearts appear only for games that use lives. There are always three slots, and
                // slot x is full while x < life.
                if(Games.GameItem[game_card].gameScreen.useLife()){
                    TextureRegion texHeart = texture_game.findRegion("heart");
                    TextureRegion texHeartEmpty = texture_game.findRegion("heart empty");

                    int y_add = 0;
                    // With a time bar, the hearts move 30 px lower so they sit under it.
                    if (Games.GameItem[game_card].gameScreen.time_game() > 0) y_add = 30;



                    for (int x = 0; x < 3; x++) {
                        if (x < life) {
                            // Each heart steps right by its width plus 10 px, starting 10 px from
                            // the left edge.
                            batch.draw(texHeart, ((texHeart.getRegionWidth() + 10) * x)+10, 960 - 100 - texHeart.getRegionHeight() - 10 - y_add);
                        } else {
                            batch.draw(texHeartEmpty, ((texHeartEmpty.getRegionWidth() + 10) * x)+10, 960 - 100 - texHeartEmpty.getRegionHeight() - 10 - y_add);
                        }
                    }
                }

                // The pressed sprite shows while the corner press is held. The button is centred
                // on y 910, the middle of the top bar.
                TextureRegion texPauseButton = texture_game.findRegion(bButtonExitClicked ? "pause clicked" : "pause");
                batch.draw(texPauseButton,640-texPauseButton.getRegionWidth()-10,910-(texPauseButton.getRegionHeight()/2));

                // The scan stops at the first goal the score has not reached, so only a run of
                // consecutive goals counts. Goal x is new when both the saved goal count and
                // new_goal are at most x. Example: saved count 2 and a score reaching goal 2 set
                // new_goal to 3 and restart a 500 ms animation on the game clock.
                for(int x = 0; x < 5; x++){
                    if(score >= Games.GameItem[game_card].getGoal(x)){
                        if(DataGame.get_gamegoal(game_card)-1 < x && new_goal-1 < x){
                            new_goal = x+1;
                            tick_goal = GetTickCount()+SLIDE_GOAL;
                        }
                    }else break;
                }

                float add_x = 0;

                // The first badge slides in from the left. Once goal_loaded is set, later badges
                // stay in place and spin a full turn over the restarted timer.
                if(new_goal > 0){
                    if(!goal_loaded){
                        // Progress runs from 0 to 1 as the remaining time falls from 500 to 0.
                        // Example: 250 ms left gives 0.5.
                        float tick = 1f-((float)(tick_goal-GetTickCount())/SLIDE_GOAL);
                        if(tick > 1f) {
                            tick = 1f;
                            goal_loaded = true;
                        }
                        // add_x moves from 0 to width + 10, taking the badge from fully off-screen
                        // (x = -width) to x = 10. It also pushes the score text right by the same
                        // amount.
                        add_x = (texGoal[new_goal-1].getRegionWidth()+10)*tick;

                        batch.draw(texGoal[new_goal-1],add_x-texGoal[new_goal-1].getRegionWidth(),910 - (texGoal[new_goal-1].getRegionHeight() / 2));
                    }else{
                        float tick = 1f-((float)(tick_goal-GetTickCount())/SLIDE_GOAL);
                        if(tick > 1f) tick = 1f;

                        float wg = texGoal[new_goal-1].getRegionWidth();
                        float hg = texGoal[new_goal-1].getRegionHeight();
                        add_x = 10+wg;

                        // The badge rotates about its centre by 360 * tick degrees.
                        batch.draw(texGoal[new_goal-1],
                                add_x-wg, 910- hg/2f,
                                wg/2f, hg/2f,
                                wg, hg,
                                1f, 1f,
                                360f*tick);
                    }
                }


                // The score's glyph height is used to centre it vertically on y 910, to the right
                // of any badge.
                float fh =  font.getBounds(String.valueOf(score)).height;
                font.draw(batch,String.valueOf(score),20+add_x, 910+(fh/2f));
            }

            // The red flash lasts 400 ms. Its alpha rises linearly to 1 at 200 ms and falls back
            // to 0; for example, t 0.25 and t 0.75 both give 0.5.
            if(hurt){
                if(hurt_tick == 0) hurt_tick = System.currentTimeMillis();

                float t = (float)(System.currentTimeMillis()-hurt_tick)/400f;
                if(t >= 1){
                    hurt = false;
                    hurt_tick = 0;
                }else{
                    float f = 2*t > 1 ? (2-2*t) : 2*t;
                    batch.setColor(1f,0,0,f);
                    batch.draw(PublicTexture.texNull,0,0,640,960);
                    batch.setColor(1f,1f,1f,1f);
                }
            }

            // The game-over sequence waits until the hurt flash has ended. time is counted in 500
            // ms units: tick closes the dark overlay over the first 500 ms, and tick2 fades in the
            // results from 750 ms to 1250 ms.
            if(state == STATE_FINISH  && !hurt){
                if(tickfinish == 0) tickfinish = System.currentTimeMillis();
                float time = (float)(System.currentTimeMillis()-tickfinish)/SLIDE_GOAL;
                float tick = time, tick2 = time-1.5f;
                if(tick2 > 1f) tick2 = 1f;
                if(tick2 < 0) tick2 = 0;
                if(tick > 1f) tick = 1f;

                batch.setColor(0,0,0,0.8f*tick);
                // Two panels, each 320 * tick wide, grow in from the left and right edges and meet
                // in the centre when tick reaches 1.
                float w = 320f*tick;
                if(tick < 1){
                    batch.draw(PublicTexture.texNull,0,0,w,960);
                    batch.draw(PublicTexture.texNull,640-w,0,w,960);
                }else
                    batch.draw(PublicTexture.texNull,0,0,640,960);

                float y = 680;
                batch.setColor(1f, 1f, 1f, tick2);
                batch.draw(texGameOver,320- texGameOver.getRegionWidth()/ 2,y);
                PublicTexture.font2.setColor(1f, 1f, 1f, tick2);
                // This compares against the stored record, which touch_down updates only later.
                // The star therefore marks a new best score before it is saved.
                float tw = PublicTexture.font2.getBounds(Language.texto(68) + ": " + DataGame.get_record(game_card)).width;
                PublicTexture.font2.draw(batch, Language.texto(68) + ": " + DataGame.get_record(game_card), 320 - tw / 2, y - 30);
                tw = PublicTexture.font2.getBounds(Language.texto(70) + ": " + score).width;
                PublicTexture.font2.draw(batch, Language.texto(70) + ": " + score, 320 - tw / 2, (y - 30) - 50);
                if(score > DataGame.get_record(game_card)){
                    TextureRegion star = texture_game.findRegion("star");
                    batch.draw(star,320+(tw/2)+10,((y-30)-50-40));
                }

                batch.setColor(0,0,0,0.8f*tick2);
                batch.draw(PublicTexture.texNull,0,((y-30)-50-100)-90,640,90);

                // get_petid() returns 0 when no pet is set, so petid becomes -1 and the bonus is
                // skipped.
                int petid = DataGame.get_petid()-1;

                float multiply_gold = 1f;

                if(petid >= 0){
                    // The pet's coin bonus is a percentage. Example: 25 gives a multiplier of
                    // 1.25.
                    multiply_gold = 1f+(PetStats.PetStat[petid].getBonusCoin()/100f);
                }

                // Uses the same formula and int truncation as the payout in touch_down, so the
                // figure shown matches the silver paid.
                int coin = (int)(Games.GameItem[game_card].gameScreen.get_coin(score)*multiply_gold);

                batch.setColor(1f,1f,1f,tick2);
                tw = PublicTexture.font2.getBounds(coin+" "+ Language.texto(4)).width;

                PublicTexture.font2.draw(batch,coin+" "+ Language.texto(4),320-tw/2,(y-30)-50-100-25);
                batch.draw(texCoin,(320-tw/2)-texCoin.getRegionWidth()-10,((y-30)-50-100-25-20)-texCoin.getRegionHeight()/2);

                //*** goal
                boolean[] newg = new boolean[5];
                int amount = 0;

                // New goals are counted with the same rule the payout uses. This time the check
                // ignores new_goal.
                for(int x = 0; x < 5; x++){
                    if(score >= Games.GameItem[game_card].getGoal(x)){
                        if(DataGame.get_gamegoal(game_card)-1 < x) {
                            newg[x] = true;
                            amount++;
                        }
                    }else break;
                }
                // Badges overlap by 20 px: each one steps by width - 20, plus a final 20. Example:
                // width 100 and three badges give 260 px, with row_x at 190.
                float row_w = (texGoal[0].getRegionWidth()-20)*amount;
                row_w+=20;
                float row_x = 320f-(row_w/2);
                int drawn = 0;

                for(int x = 0; x < 5; x++){
                    if(newg[x]) {
                        batch.draw(texGoal[x],row_x+(drawn*(texGoal[0].getRegionWidth()-20)),300);
                        drawn++;
                    }
                }

                //*** pet
                int pet = DataGame.get_petid()-1;

                // Pet bonus icons are drawn half transparent in the bottom-left corner. The exp
                // icon moves right when the coin icon is also shown.
                if(pet >= 0){
                    batch.setColor(1f, 1f, 1f, 0.5f);

                    if(PetStats.PetStat[pet].getBonusCoin() > 0){
                        batch.draw(texBonusCoin, 10,10);
                        if(PetStats.PetStat[pet].getBonusExp() > 0) batch.draw(texBonusExp,texBonusCoin.getRegionWidth()+10+10,10);
                    }else{
                        if(PetStats.PetStat[pet].getBonusExp() > 0) batch.draw(texBonusExp,10,10);
                    }
                }

                // batch and font2 colours are reset so the next frame does not inherit the fade
                // alphas.
                batch.setColor(1f, 1f, 1f, 1f);
                PublicTexture.font2.setColor(0, 0, 0, 1);
            }

        }else{
            // Updated on every non-play frame so tickcount stays frozen until play resumes.
            tickpause = System.currentTimeMillis()-tickcount;
            // The pause view draws the game's background but not the game itself, then a dark
            // overlay, the title, the score and two buttons.
            if(state == STATE_PAUSE) {
                int bg= Games.GameItem[game_card].gameScreen.background_game();
                if(bg == -1) {
                    batch.setColor(Games.GameItem[game_card].gameScreen.R, Games.GameItem[game_card].gameScreen.G, Games.GameItem[game_card].gameScreen.B, 1f);
                    batch.draw(PublicTexture.texNull, 0,0,640,960);
                    batch.setColor(1f,1f,1f,1f);
                }else{
                    draw_background(batch,bg);
                }

                batch.setColor(0,0,0,0.8f);
                batch.draw(PublicTexture.texNull,0,0,640,960);

                batch.setColor(1f,1f,1f,1f);
                float base_y = 650;
                batch.draw(texPause,320- texPause.getRegionWidth()/ 2,base_y);
                String t = Language.texto(70)+": "+score;
                float fw = PublicTexture.font2.getBounds(t).width;

                PublicTexture.font2.setColor(1f,1f,1f,1f);
                PublicTexture.font2.draw(batch,t,320-(fw/2), base_y-20);

                TextureRegion texPlay = texButtonPlay[bPlayClicked ? 1 : 0];
                // The play button's position must match the hit tests in touch_down and touch_up,
                // which use the same base of 650.
                batch.draw(texPlay,320-(texPlay.getRegionWidth()/2),(base_y-texPlay.getRegionHeight())-120);

                TextureRegion texMenu = texButtonMenu[bMenuClicked ? 1 : 0];
                batch.draw(texMenu,20,20);


                PublicTexture.font2.setColor(0,0,0,1);
            }else if(state == STATE_MAIN){
                // The main view draws the room wall pattern, the TV, the game box, the exit
                // button, and the medal with the completion percentage.
                Pattern.draw_pattern(batch, 0, 0, 640, 960,DataGame.get_room_wall( DataGame.get_room()), Pattern.PATTERN_WALL);
                draw_tv();
                draw_gamebox(batch);

                float ex = 640- texExit.getRegionWidth()-10;
                float ey = 960- texExit.getRegionHeight()-10;

                if(bButtonExitClicked){
                    batch.draw(texExitClicked,ex,ey);
                }else{
                    batch.draw(texExit,ex,ey);
                }

                float w = texMedal.getRegionWidth();
                float h = texMedal.getRegionHeight();
                batch.draw(texMedal,5,(960-h)-5);
                int goals = DataGame.get_gamegoal(game_card);
                // The percentage is saved goals out of five. Example: 3 goals gives 60%.
                String text = ((int)((goals/5f)*100f))+"%";
                int text_w = (int)PublicTexture.font1.getBounds(text).width;
                PublicTexture.font1.draw(batch, text, 5+(w/2)-(text_w/2),(960-h-10));

                // Both overlays dim the whole screen. The caution message wins if both flags are
                // set.
                if(showMsg || showGoal){
                    batch.setColor(0f, 0f, 0f, 0.8f);
                    batch.draw(PublicTexture.texNull, 0, 0, 640, 960);
                    batch.setColor(1f, 1f, 1f, 1f);

                    if(showMsg){
                        String text_msg = Language.texto(75);
                        BitmapFont.TextBounds text_bounds = PublicTexture.font2.getMultiLineBounds(text_msg);

                        batch.setColor(0f, 0f, 0f, 0.8f);
                        // The message band starts at y 445 and is as tall as the text plus 50 px.
                        batch.draw(PublicTexture.texNull, 0, 445, 640, text_bounds.height+20+30);
                        PublicTexture.font2.setColor(1f, 1f, 1f, 1f);
                        PublicTexture.font2.drawMultiLine(batch, text_msg, 320 - (text_bounds.width / 2), 480 + text_bounds.height);
                        PublicTexture.font2.setColor(0f, 0f, 0f, 1f);
                        batch.setColor(1f, 1f, 1f, 1f);
                        TextureRegion texCaution = texture_game.findRegion("caution");

                        batch.draw(texCaution,320-(texCaution.getRegionWidth()/2),480+text_bounds.height+30);
                    }else if(showGoal){
                        float gw = texGoalMenu.getRegionWidth();
                        float gh = texGoalMenu.getRegionHeight();

                        // The goal panel is centred on (320, 480).
                        float goal_y = 480-gh/2f;
                        float goal_x = 320-gw/2f;

                        batch.draw(texGoalMenu, goal_x, goal_y);
                        if(GoalExitClicked) batch.draw(texGoalExit,goal_x, 480+gh/2f-texGoalExit.getRegionHeight());

                        int id, goal_w;
                        String goal_text;

                        // Rows stack upward 121 px apart. id = 4 - x puts goal 4 in the bottom row
                        // and goal 0 in the top row.
                        for(int x = 0; x < 5; x++){
                            id = 4-x;
                            goal_text = Language.texto(0)+" "+Games.GameItem[game_card].getGoal(id);
                            goal_w = (int)PublicTexture.font1.getBounds(goal_text).width;
                            PublicTexture.font1.draw(batch, goal_text, 348-(goal_w/2)+goal_x, (goal_y+128+(x*121)-10));

                            // Icon 38 is shown with GOAL_COIN[id][0], which is paid as silver.
                            // Icon 37 is shown with GOAL_COIN[id][1], which is paid as gold, and
                            // only when that amount is positive.
                            batch.draw(Icon.get_texture(38),goal_x+180,goal_y+30+(x*121)+10);
                            PublicTexture.font1.draw(batch,String.valueOf(ConstantsGame.GOAL_COIN[id][0]),goal_x+180+50,goal_y+128+(x*121)-10-45);
                            if(ConstantsGame.GOAL_COIN[id][1] > 0){
                                batch.draw(Icon.get_texture(37),goal_x+180+180,goal_y+30+(x*121)+10);
                                PublicTexture.font1.draw(batch, String.valueOf(ConstantsGame.GOAL_COIN[id][1]), goal_x + 180 + 180 + 50, goal_y + 128 + (x * 121) - 10-45);
                            }

                            // A completed mark is drawn for every goal below the saved goal count.
                            if(DataGame.get_gamegoal(game_card)-1 >= id) {
                                batch.draw(texGoalCompleted[id], goal_x + 33 - 7.5f, goal_y + 17 + (121 * x));
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps one background image loaded at a time. A new file is read only when the id changes,
     * and the old texture is disposed first. It is drawn at its native size from the origin.
     */
    private void draw_background(SpriteBatch batch, int bg_id){
        if(bg_id != loadedBG){
            if(texBG != null){
                texBG.dispose();
                texBG= null;
            }
            texBG= new Texture(Gdx.files.internal("gfx/game/bg/"+bg_id+".png"), Pixmap.Format.RGBA4444, false);
            texBG.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
            loadedBG = bg_id;
        }
        batch.draw(texBG, 0,0);
    }

    @Override
    public void touch_down(int x, int y, int pointer) {
        if(showMsg){
            showMsg = false;
        }else if(showGoal){
            float gw = texGoalMenu.getRegionWidth();
            float gh = texGoalMenu.getRegionHeight();
            float bh = texGoalExit.getRegionHeight();

            float xx = 320f-(gw/2f);
            float yy = (480+gh/2)-bh;

            // The hit strip covers the full panel width but only the exit sprite's height at the
            // top. This only marks the press; the panel closes in touch_up.
            if(x >= xx && x <= xx+gw && y >= yy && y <= yy+bh){
                GoalExitClicked = true;
            }
        }else if(state == STATE_FINISH){
            long time = System.currentTimeMillis()-tickfinish;
            // Accepted only after the animation has started and run 1250 ms, when the results are
            // fully visible.
            if(tickfinish > 0 && time >= (SLIDE_GOAL*2.5f)){
                state = STATE_MAIN;
                for(int z = 0; z < score_draw.length; z++) score_draw[z] = null;

                hurt = false;
                hurt_tick = 0;
                tickfinish = 0;

                int petid = DataGame.get_petid()-1;
                float multiply_xp = 1f, multiply_gold = 1f;

                if(petid >= 0){
                    multiply_xp = 1f+(PetStats.PetStat[petid].getBonusExp()/100f);
                    multiply_gold = 1f+(PetStats.PetStat[petid].getBonusCoin()/100f);
                    System.out.println("multiply_xp="+multiply_xp);
                    System.out.println("multiply_gold="+multiply_gold);
                }

                // Silver and experience are paid with the pet multipliers, truncated to int.
                DataGame.add_silver((int)(Games.GameItem[game_card].gameScreen.get_coin(score)*multiply_gold));
                DataGame.add_exp((int)(Games.GameItem[game_card].gameScreen.get_exp(score)*multiply_xp));

                // The record is updated after the payout. The finish screen compared the score
                // against the old record.
                if(score > DataGame.get_record(game_card)) DataGame.set_record(game_card, score);

                boolean[] newg = new boolean[5];
                int final_goal = 0;

                // final_goal ends as one more than the highest new goal index. Each new goal's
                // reward is paid here once, because set_gamegoal below raises the saved count past
                // it.
                for(int z = 0; z < 5; z++){
                    if(score >= Games.GameItem[game_card].getGoal(z)){
                        if(DataGame.get_gamegoal(game_card)-1 < z) {
                            newg[z] = true;
                            final_goal = z+1;
                        }
                    }else break;
                }
                for(int z = 0; z < 5; z++) if(newg[z]){
                        DataGame.add_silver(ConstantsGame.GOAL_COIN[z][0]);
                        DataGame.add_gold(ConstantsGame.GOAL_COIN[z][1]);
                    }

                if(final_goal > DataGame.get_gamegoal(game_card)) DataGame.set_gamegoal(game_card, final_goal);

                // The finished game's screen is released. The next TV tap creates it again.
                Games.GameItem[game_card].gameScreen.destroy();
            }
        }else if(state == STATE_PAUSE){
            // The play button is tested first. Otherwise, any press inside the rectangle from the
            // origin to the menu button's far corner plus 20 px marks the menu button.
            TextureRegion texButton = texButtonPlay[bPlayClicked ? 1 : 0];
            float button_x = 320 - (texButton.getRegionWidth() / 2);
            float button_y = (650 - texButton.getRegionHeight()) - 120;

            float button_w = texButton.getRegionWidth();
            float button_h = texButton.getRegionHeight();

            if(x >= button_x && x <= button_x + button_w && y >= button_y && y <= button_y + button_h){
                bPlayClicked = true;
            }else{
                texButton = texButtonMenu[bMenuClicked ? 1 : 0];
                button_x = 20;
                button_y = 20;
                button_w = texButton.getRegionWidth()+20;
                button_h = texButton.getRegionHeight()+20;

                if(x <= button_x+button_w && y <= button_y+button_h){
                    bMenuClicked = true;
                }
            }
        }else if(x >= 511 && y >= 839){
            bButtonExitClicked = true;
        }else if(state == STATE_PLAY) {
            Games.GameItem[game_card].gameScreen.touch_down(x, y, pointer);
        }else if(state == STATE_MAIN){
            float mw = texMedal.getRegionWidth();
            float mh = texMedal.getRegionHeight();
            // The medal hit area is the top-left corner. The goal textures are loaded before the
            // panel is shown.
            if(x <= 5+mw+5 && y >= 955-mh-5){
                use_goal();
                showGoal = true;
            }else if(x <= 75 && y <= 270 && game_page > 0){
                game_page--;
            }else if(x >= 640-75 && y <= 270 && Games.MAX_GAMES > (game_page+1)*6){
                game_page++;
            }else {
                //********* seleccionar juegos
                float wgame = 156;
                float xgame = 90;
                int id_game;

                for (int z = 0; z < 3; z++) {
                    if (x >= (z * wgame) + xgame && x <= (z * wgame) + xgame+144) {
                        id_game = z + (game_page * 6);
                        if (id_game < Games.MAX_GAMES) {
                            // Tapping the selected game does nothing. An owned game is selected;
                            // otherwise Shop.itemBuy is set, and the purchase callback from create
                            // unlocks the game.
                            if (y >= 149 && y <= 245 && game_card != id_game) {
                                if (DataGame.get_databaseGame()[id_game]) {
                                    select_game(id_game);
                                    return;
                                } else {
                                    Shop.itemBuy = new Shop.Item(id_game, Language.texto(Games.GameItem[id_game].name), Games.GameItem[id_game].icon + 1, 0, Games.GameItem[id_game].price, Games.GameItem[id_game].gold);
                                    return;
                                }
                            }
                        }

                        id_game = z + 3 + (game_page * 6);
                        if (id_game < Games.MAX_GAMES) {
                            if (y >= 25 && y <= 121 && game_card != id_game) {
                                if (DataGame.get_databaseGame()[id_game]) {
                                    select_game(id_game);
                                    return;
                                } else {
                                    Shop.itemBuy = new Shop.Item(id_game, Language.texto(Games.GameItem[id_game].name), Games.GameItem[id_game].icon + 1, 0, Games.GameItem[id_game].price, Games.GameItem[id_game].gold);
                                    return;
                                }
                            }
                        }
                    }
                }

                //********** Tv
                float tv_y = 408;
                float tv_x = 26;

                // The TV hit box is 589x344 from (26, 408). When DataGame.get_sleepy() is below
                // 10, a message is shown instead of starting.
                if(x >= tv_x && x <= tv_x+589 && y >= tv_y && y <= tv_y+344) {

                    if(DataGame.get_sleepy() < 10){
                        showMsg = true;
                    }else {
                        // Every game screen is destroyed before the selected one is created. The
                        // per-run fields are then reset, with three lives for games that use lives
                        // and one otherwise. tickpause set to now starts tickcount near 0.
                        for(int z = 0; z < Games.MAX_GAMES; z++) Games.GameItem[z].gameScreen.destroy();
                        Games.GameItem[game_card].gameScreen.create();
                        new_goal = 0;
                        tick_goal = 0;
                        goal_loaded = false;
                        score = 0;
                        life = Games.GameItem[game_card].gameScreen.useLife()? 3 : 1;
                        tickpause = System.currentTimeMillis();
                        tick_add = 0;
                        state = STATE_PLAY;
                    }
                }
            }
        }
    }

    @Override
    public void touch_up(int x, int y, int pointer) {
        // In pause, releasing over play resumes and releasing over the menu area returns to main
        // and destroys the game. The two checks run independently, and both pressed flags are
        // cleared afterwards.
        if(state == STATE_PAUSE){
            //**** PLAY
            TextureRegion texButton = texButtonPlay[bPlayClicked ? 1 : 0];
            float button_x = 320-(texButton.getRegionWidth()/2);
            float button_y = (650-texButton.getRegionHeight())-120;

            float button_w = texButton.getRegionWidth();
            float button_h = texButton.getRegionHeight();

            if(x >= button_x && x <= button_x+button_w && y >= button_y && y <= button_y+button_h){
                state = STATE_PLAY;
            }

            //**** MENU
            texButton = texButtonMenu[bMenuClicked ? 1 : 0];
            button_x = 20;
            button_y = 20;
            button_w = texButton.getRegionWidth()+20;
            button_h = texButton.getRegionHeight()+20;

            if(x <= button_x+button_w && y <= button_y+button_h){
                state = STATE_MAIN;
                Games.GameItem[game_card].gameScreen.destroy();
            }

            bPlayClicked = false;
            bMenuClicked = false;
        }else{
            // The panel closes only if the release also lands in the exit strip that the press
            // targeted.
            if(showGoal){
                float gw = texGoalMenu.getRegionWidth();
                float gh = texGoalMenu.getRegionHeight();
                float bh = texGoalExit.getRegionHeight();

                float xx = 320f-(gw/2f);
                float yy = (480+gh/2)-bh;

                if(x >= xx && x <= xx+gw && y >= yy && y <= yy+bh){
                    showGoal = false;
                }
            }
            GoalExitClicked = false;

            // Acts only if the press began in the corner and the release is still there. In PLAY
            // it pauses; in MAIN it destroys this screen and shows MainScreen.
            if(bButtonExitClicked) if(x >= 511 && y >= 839){
                if(state == STATE_PLAY) {
                    state = STATE_PAUSE;
                }else if(state == STATE_MAIN){
                    destroy();
                    MainScreen.INSTANCE.visible = true;
                }
            }
            bButtonExitClicked = false;

            // Any other release during play is passed to the game.
            if(state == STATE_PLAY) Games.GameItem[game_card].gameScreen.touch_up(x, y, pointer);
        }
    }

    @Override
    public void touch_move(int x, int y, int pointer) {
        if(state == STATE_PLAY) Games.GameItem[game_card].gameScreen.touch_move(x, y, pointer);
    }

    /**
     * A dark box 270 px tall spans the bottom. The 75 px side strips are drawn twice over it,
     * which makes them darker. Positions here must match the hit tests in touch_down.
     */
    private void draw_gamebox(SpriteBatch batch){
        batch.setColor(0f, 0f, 0f, 0.6f);
        batch.draw(PublicTexture.texNull, 0, 0, 640, 270);
        batch.draw(PublicTexture.texNull, 0, 0, 75, 270);
        batch.draw(PublicTexture.texNull, 640-75, 0, 75, 270);

        batch.setColor(1f, 1f, 1f, 1f);
        TextureRegion texArrow = texture_game.findRegion("arrow");
        // The arrow is drawn from its atlas coordinates, centred at x 37 and x 603 with y 135. The
        // left one is mirrored horizontally.
        if(game_page > 0) batch.draw(texArrow.getTexture(), 37- (texArrow.getRegionWidth()/2),135- (texArrow.getRegionHeight()/2), texArrow.getRegionWidth(), texArrow.getRegionHeight(), texArrow.getRegionX(), texArrow.getRegionY(), texArrow.getRegionWidth(), texArrow.getRegionHeight(), true, false);
        if(Games.MAX_GAMES > (game_page+1)*6) batch.draw(texArrow.getTexture(), 640f-37- (texArrow.getRegionWidth()/2),135- (texArrow.getRegionHeight()/2), texArrow.getRegionWidth(), texArrow.getRegionHeight(), texArrow.getRegionX(), texArrow.getRegionY(), texArrow.getRegionWidth(), texArrow.getRegionHeight(), false, false);

        float wgame = 156;
        float xgame = 90;

        int id_game;

        for(int x = 0; x < 3; x++){
            id_game = x+ (game_page *6);
            if (id_game < Games.MAX_GAMES) {
                // Games that are not owned are drawn at half alpha.
                if (!DataGame.get_databaseGame()[id_game]) {
                    batch.setColor(1f, 1f, 1f, 0.5f);
                } else {
                    batch.setColor(1f, 1f, 1f, 1f);
                }
                TextureRegion texGame = Icon.get_texture(Games.GameItem[id_game].icon);
                batch.draw(texGame, (x * wgame) + xgame, 149);

                // The played marker sits over the icon of the selected game.
                if (id_game == game_card)
                    batch.draw(texture_game.findRegion("played"), (x * wgame) + xgame + 72 - 21, 215);
            }

            id_game = x+3+ (game_page *6);
            if (id_game < Games.MAX_GAMES) {
                if (!DataGame.get_databaseGame()[id_game]) {
                    batch.setColor(1f, 1f, 1f, 0.5f);
                } else {
                    batch.setColor(1f, 1f, 1f, 1f);
                }
                TextureRegion texGame = Icon.get_texture(Games.GameItem[id_game].icon);
                batch.draw(texGame, (x * wgame) + xgame, 25);

                if (id_game == game_card)
                    batch.draw(texture_game.findRegion("played"), (x * wgame) + xgame + 72 - 21, texGame.getRegionHeight()-5);
            }
        }
        batch.setColor(1f,1f,1f,1f);
    }

    /**
     * The game icon is drawn before the TV frame so the frame covers its lower 20 px.
     */
    private void draw_tv(){
        TextureRegion texTv = texture_game.findRegion("tv");
        TextureRegion texGameCard = Icon.get_texture(Games.GameItem[game_card].icon);
        float tv_x = 320 - (texTv.getRegionWidth() / 2);
        float tv_y = (480 - (texTv.getRegionHeight() / 2)) + 100;

        batch.draw(texGameCard, 320-(texGameCard.getRegionWidth()/2), (tv_y+texTv.getRegionHeight())-20);
        batch.draw(texTv, tv_x, tv_y);

        String text = Language.texto(Games.GameItem[game_card].name);
        float text_w = PublicTexture.font2.getBounds(text).width;
        // When the name is wider than 510 px, s is below 1 and the x offset centres it as if it
        // were 510 px wide. Example: 680 px gives s 0.75.
        float s = 510f/text_w;
        PublicTexture.draw_text(batch, 2, text, 320-((text_w*(s < 1 ? s : 1))/2)+5, (tv_y+texTv.getRegionHeight())-50,510);

        text = Language.texto(68)+": "+DataGame.get_record(game_card);
        text_w = PublicTexture.font1.getBounds(text).width;
        PublicTexture.font1.draw(batch,text,320-(text_w/2f),(tv_y+texTv.getRegionHeight())-50-50);

        text = Language.texto(69);
        text_w = PublicTexture.font2.getBounds(text).width;
        s = 510f/text_w;
        PublicTexture.draw_text(batch, 2, text, 320-((text_w*(s < 1 ? s : 1))/2)+5, (tv_y+texTv.getRegionHeight())-50-150,510);
    }

    /**
     * The previously selected game is destroyed before the field changes.
     */
    private void select_game(int id_game){
        Games.GameItem[this.game_card].gameScreen.destroy();

        // Selecting a game always returns the screen to the main state.
        this.game_card = id_game;
        state = STATE_MAIN;
    }

    /**
     * Adds to the score and puts a popup in the first free slot. If all 50 slots are taken, no
     * popup appears but the score still counts.
     */
    public void add_score(int score,int x, int y){
        this.score+=score;

        for(int z = 0; z < score_draw.length; z++){
            if(score_draw[z] == null) {
                score_draw[z] = new ScoreClass(x,y,score);
                break;
            }
        }
    }

    public void add_score(int score){
        this.score+=score;
    }

    /**
     * Raising tick_add lowers elapsed time, which refills the time bar. render caps the bar at
     * full.
     */
    public void add_time(long tick){
        tick_add+=tick;
    }

    /**
     * flash true starts the red overlay, while false ends any flash and shows none, as the timer
     * runs out. Every call costs one life, and reaching zero switches to FINISH.
     */
    public void hurt(boolean flash){
        hurt = flash;
        if(!hurt) hurt_tick = 0;
        life--;
        if(life <= 0) state = STATE_FINISH;
    }

    /**
     * Starts the red flash without costing a life.
     */
    public void flash(){
        hurt = true;
    }
    /**
     * Returns the pause-adjusted game clock. Goal animation timing is based on it.
     */
    public long GetTickCount(){
        return tickcount;
    }

    @Override
    public boolean back_pressed() {
        if(showGoal){
            showGoal = false;
        }else if(state == STATE_MAIN){
            destroy();
            MainScreen.INSTANCE.visible = true;
        }

        return false;
    }

    public int getCurrentGame(){
        return game_card;
    }

    private void use_goal(){
        // Runs once per session, because texGoalMenu stays set until safe_destroy.
        // updateTextureAtlas adds the new pages and regions to texture_game, so they are freed
        // with it.
        if(texGoalMenu == null) {


            PixmapPacker pack = new PixmapPacker(1024,1024, Pixmap.Format.RGBA4444,2,false);
            Pixmap p;

            p = new Pixmap(Gdx.files.internal("gfx/game/goal/goal menu.png"));
            pack.pack("goal menu",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/goal/goal exit.png"));
            pack.pack("goal exit",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/goal/I.png"));
            pack.pack("I",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/goal/II.png"));
            pack.pack("II",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/goal/III.png"));
            pack.pack("III",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/goal/IV.png"));
            pack.pack("IV",p);
            p.dispose();

            p = new Pixmap(Gdx.files.internal("gfx/game/goal/V.png"));
            pack.pack("V",p);
            p.dispose();

            pack.updateTextureAtlas(texture_game, Texture.TextureFilter.Linear, Texture.TextureFilter.Linear,false);

            texGoalMenu = texture_game.findRegion("goal menu");
            texGoalExit = texture_game.findRegion("goal exit");

            texGoalCompleted[0] = texture_game.findRegion("I");
            texGoalCompleted[1] = texture_game.findRegion("II");
            texGoalCompleted[2] = texture_game.findRegion("III");
            texGoalCompleted[3] = texture_game.findRegion("IV");
            texGoalCompleted[4] = texture_game.findRegion("V");
        }
    }

    /**
     * Inner class, because render reads game_card to choose the popup's colour. Each popup shows
     * "+score", rising 70 px and fading out over one second.
     */
    public class ScoreClass{
        private long tick;

        public int x,y,init_y,score;

        public ScoreClass(int x,int y, int score){
            this.x = x;
            this.y = y;
            init_y = y;
            this.score = score;
        }

        public boolean render(SpriteBatch batch){
            // The start time is set on the first render rather than at construction.
            if(tick == 0) tick = System.currentTimeMillis();
            float dt = (float)(System.currentTimeMillis()-tick)/1000f;

            if(dt > 1) {
                return false;
            }else{
                // Position and alpha both follow dt. Example: at dt 0.5 the text is 35 px above
                // its start at alpha 0.5.
                y = (int)(init_y+(dt*70));
                if(Games.GameItem[game_card].gameScreen.fontBlack()){
                    PublicTexture.font2.setColor(0,0,0,1f-dt);
                }else{
                    PublicTexture.font2.setColor(1f,1f,1f,1f-dt);
                }
                PublicTexture.font2.draw(batch,"+"+score,x,y);




                return true;
            }
        }
    }


}
