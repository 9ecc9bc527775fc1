package a.collect.track;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;

public class TrackerTest {

    @Test
    public void beginAndEndOfAnEventShareOneEventCode() {
        Object match = EventTracker.startEvent("Hall", "match", null).get("eventCode");
        Object shop = EventTracker.startEvent("Hall", "shop", null).get("eventCode");
        assertNotEquals(match, shop);
        assertEquals(match, EventTracker.endEvent("Hall", "match", null).get("eventCode"));
        assertEquals(shop, EventTracker.endEvent("Hall", "shop", null).get("eventCode"));
    }

    @Test
    public void leavingAPageThatWasNotEnteredGivesNothing() {
        assertNull(PageTracker.leavePage("Shop"));
        Object key = PageTracker.enterPage("Hall").get("pageKey");
        assertEquals(key, PageTracker.leavePage("Hall").get("pageKey"));
        assertNull(PageTracker.leavePage("Hall"));
    }
}
