/*
 * Advances the pet simulation on each loop() call once DataGame is initialized. It retries the
 * cloud sign-in, frees resource caches whose deadline has passed, schedules random blinks, and
 * steps fun, food, water, sleepiness, health and dirt. Each stat's deadline moves forward by a
 * fixed interval from its previous value rather than from now, so after a long gap a stat takes
 * one step per call until it catches up. Pausing freezes only the fun clock.
 */
package fs.android.main;

import fs.android.cloud.CloudFunction;
import fs.android.data.ConstantsGame;
import fs.android.data.DataGame;
import fs.android.player.Player;
import fs.android.resources.ClothTexture;
import fs.android.resources.HairTexture;
import fs.android.resources.Icon;
import fs.android.resources.ObjectTexture;
import fs.android.resources.Pattern;
import fs.android.resources.Shop;
import fs.android.resources.Window;
import fs.android.screen.GameScreen;
import fs.android.screen.HairScreen;
import fs.android.screen.MainScreen;

import java.util.Random;

public class GameCore {
    public static GameCore INSTANCE = new GameCore();

    private long tickBlink = 0;
    private long tickReconnect = 0;
    public boolean openEyeNow = false;
    private long tickFunPause = 0;

    public void loop(){
        if(!DataGame.initialized) return;

        long tick_count = System.currentTimeMillis();

        // While cloud saving is on and disconnected, each retry signs out and back in, at most
        // once per INTERVAL_RECONNECT milliseconds.
        if(DataGame.bCloudSave && !CloudFunction.INSTANCE.connected && tick_count > tickReconnect) {
            tickReconnect = tick_count + ConstantsGame.INTERVAL_RECONNECT;
            CloudFunction.INSTANCE.signout();
            CloudFunction.INSTANCE.signin();
        }

        if(tick_count > Icon.getTick()){
            Icon.unload();
        }

        if(tick_count > Pattern.getTick()){
            Pattern.unload();
        }

        if(tick_count > ClothTexture.getTick()) {
            ClothTexture.unload();
        }

        if(tick_count > HairTexture.getTick()) {
            HairTexture.unload();
        }

        if(tick_count > Window.getTick()) {
            Window.unload();
        }

        if(tick_count > Shop.getTick()){
            Shop.unload();
        }

        if(tick_count > ObjectTexture.getTick()){
            ObjectTexture.unload();
        }

        // Sleep mode, holding the sponge and HairScreen type 2 each close the eyes once a blink
        // has finished and set openEyeNow, so the first pass after all three end calls blink() and
        // clears the flag.
        if(Player.INSTANCE.created && tick_count > tickBlink) {
            if(DataGame.bSleepMode){
                if(Player.INSTANCE.blink_complete) Player.INSTANCE.close_eye();
                openEyeNow = true;
            }

            if(MainScreen.INSTANCE.grabSponge){
                if(Player.INSTANCE.blink_complete) Player.INSTANCE.close_eye();
                openEyeNow = true;
            }

            if(HairScreen.INSTANCE.currentType == 2){
                if(Player.INSTANCE.blink_complete) Player.INSTANCE.close_eye();
                openEyeNow = true;
            }
            Random n = new Random();
            int sleepy = 40 + (DataGame.get_sleepy()/10);
            int chance_blink = n.nextInt(sleepy);

            if(!MainScreen.INSTANCE.grabSponge && !DataGame.bSleepMode &&
                    HairScreen.INSTANCE.currentType != 2 && openEyeNow) {
                Player.INSTANCE.blink();
                openEyeNow = false;
            }else if(chance_blink <= 20){
                Player.INSTANCE.blink();
            }

            // A higher roll gives a shorter wait: with get_sleepy() at 200, sleepy is 60, and a
            // roll of 30 gives t = 1 - 31/61, about 0.49, so the next check comes after 500 ms
            // plus about half of TICK_NEWBLINK.
            float t = 1f - (float)(chance_blink+1) / (sleepy+1);
            int new_blink = (int)(t * ConstantsGame.TICK_NEWBLINK);
            tickBlink = tick_count + 500 + new_blink;
        }

        boolean playing = GameScreen.INSTANCE.state == GameScreen.STATE_PLAY;

        // The first paused pass stores the time left until the fun deadline, and every paused pass
        // pins tickFun to now. After resuming, that remainder is added back once, so 3000 ms left
        // at pause delays the next change by 3000 ms.
        if(GameScreen.INSTANCE.state == GameScreen.STATE_PAUSE) {
            if(tickFunPause == 0){
                tickFunPause = Math.max(0, DataGame.tickFun - tick_count);
            }
            DataGame.tickFun = tick_count;
        }else if(tick_count > DataGame.tickFun){
            if(tickFunPause > 0){
                DataGame.tickFun += tickFunPause;
                tickFunPause = 0;
            }else {
                DataGame.set_fun(DataGame.get_fun() + (playing ? 1 : -1));
                DataGame.tickFun += playing ? 100 : ConstantsGame.INTERVAL_FUN;
            }
        }

        if(tick_count > DataGame.tickFood){
            if(DataGame.get_food() > 0){
                DataGame.set_shit(DataGame.get_shit()+1);
            }
            DataGame.set_food(DataGame.get_food()-1);
            DataGame.tickFood += ConstantsGame.INTERVAL_FOOD;
        }

        if(tick_count > DataGame.tickWater){
            DataGame.set_water(DataGame.get_water()-1);
            DataGame.tickWater += ConstantsGame.INTERVAL_WATER;
        }

        if(tick_count > DataGame.tickSleepy){
            int sleepRate = GameScreen.INSTANCE.state == GameScreen.STATE_PLAY ? 3 : 1;
            DataGame.set_sleepy(DataGame.get_sleepy() + (DataGame.bSleepMode ? 4 : -sleepRate));
            DataGame.tickSleepy += ConstantsGame.INTERVAL_SLEEPY;
        }

        if(tick_count > DataGame.tickHealth){
            // This uses integer division: food plus water of 80 costs (200 - 80) / 100 = 1 point,
            // a sum from 101 to 200 costs nothing, and a sum of 0 costs 2.
            int h = ((200 - (DataGame.get_food() + DataGame.get_water())) / 100);
            DataGame.set_health(DataGame.get_health() - h);
            DataGame.tickHealth += ConstantsGame.INTERVAL_HEALTH;
        }

        if(tick_count > DataGame.tickDirt){
            int dirtRate = GameScreen.INSTANCE.state == GameScreen.STATE_PLAY ? 3 : 1;
            DataGame.set_dirt(DataGame.get_dirt() + dirtRate, true);
            DataGame.tickDirt += ConstantsGame.INTERVAL_DIRT;
        }

    }
}
