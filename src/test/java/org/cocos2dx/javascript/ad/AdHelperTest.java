package org.cocos2dx.javascript.ad;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import com.alibaba.fastjson.JSONObject;
import com.shimao.jyddz.mi.R;

import org.cocos2dx.javascript.AppActivity;
import org.cocos2dx.javascript.Game;
import org.cocos2dx.javascript.ad.channel.ADOppo;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class AdHelperTest {

    private AppActivity game;

    @Before
    public void startGame() {
        game = Game.start();
    }

    @Test
    public void rewardVideoTellsTheGameEachState() {
        AdHelper.showAd("{\"codeId\":\"reward-1\"}", 1, 7);
        AdHelper.showAd("{\"codeId\":\"\"}", 1, 8);

        List<Integer> states = Game.told("adState").stream()
                .map(m -> m.getInteger("state")).collect(Collectors.toList());
        assertEquals(List.of(1, 4, 2, 0), states);
    }

    @Test
    public void bannerShowsInExpressContainerUntilClosed() {
        ViewGroup container = game.getFrameLayout().findViewById(R.id.express_container);
        AdHelper.showBannerAd("banner-1");
        AdHelper.showBannerAd("banner-2");
        assertEquals(1, container.getChildCount());

        AdHelper.closeBannerAd();
        assertEquals(0, container.getChildCount());

        AdHelper.showBannerAd("");
        assertEquals(0, container.getChildCount());
    }

    @Test
    public void interstitialCloseTellsTheGameItsScene() {
        AdHelper.showInterstitialAd("{\"codeId\":\"inter-1\",\"fromScene\":\"hall\"}");
        AdHelper.showInterstitialAd("{\"codeId\":\"inter-2\",\"fromScene\":\"room\"}");
        AdHelper.showInterstitialAd("{\"codeId\":\"\",\"fromScene\":\"shop\"}");

        List<String> scenes = Game.told("adInteraction").stream()
                .map(m -> m.getString("fromScene")).collect(Collectors.toList());
        assertEquals(List.of("hall", "room"), scenes);
    }

    @Test
    public void floatIconReadsItsPlaceAndShowsNothingOnThisChannel() {
        int children = game.getFrameLayout().getChildCount();
        ADOppo.showFloatIconAd("{\"codeId\":\"icon-1\",\"xPos\":10,\"yPos\":20}");
        ADOppo.closeFloatIconAd();

        assertEquals(children, game.getFrameLayout().getChildCount());
        assertTrue(Game.told("adState").isEmpty());
    }
}
