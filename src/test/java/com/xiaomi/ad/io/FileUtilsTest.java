package com.xiaomi.ad.io;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class FileUtilsTest {

    @Test
    public void writesAndReadsBackAFileInTheAppsFolder() {
        File file = com.xiaomi.ad.util.FileUtils.getFile(RuntimeEnvironment.getApplication(), "mediation", "config.json");
        assertTrue(FileUtils.writeString("{\"chainId\":\"广告\"}", file));
        assertEquals("{\"chainId\":\"广告\"}", FileUtils.readFile(file));
        assertFalse(FileUtils.writeString(null, file));
        assertFalse(FileUtils.writeBytes(new byte[1], new File(file, "not-a-folder")));
    }
}
