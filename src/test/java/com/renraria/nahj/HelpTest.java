/*
 * Robolectric tests of HelpActivity, which asks whether the help page answers before it loads it
 * into web_content. When the page is missing from StandIn's files, the screen shows a toast and
 * loads nothing.
 */
package com.renraria.nahj;

import static com.renraria.nahj.Screens.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.renraria.nahj.Activity.HelpActivity;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HelpTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    @Test
    public void loadsTheHelpPageWhenItAnswers() throws Exception {
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
        WebView web = help.findViewById(R.id.web_content);
        // The load follows an asynchronous check, so the loaded URL is read through waitFor.
        assertEquals("http://help.example/help.html", waitFor(() -> shadowOf(web).getLastLoadedUrl()));
    }

    @Test
    public void saysThePageIsNotThereWhenItDoesNotAnswer() throws Exception {
        // Moving help.html aside makes the page not answer. The finally block moves it back,
        // because the other tests use the same StandIn.DIR.
        File page = new File(StandIn.DIR, "www/help.html");
        File away = new File(StandIn.DIR, "www/help.away");
        assertTrue(page.renameTo(away));
        try {
            HelpActivity help = Robolectric.buildActivity(HelpActivity.class).setup().get();
            assertEquals("صفحه در دسترس نیست.", waitFor(ShadowToast::getTextOfLatestToast));
            // No URL was ever loaded into the WebView, which shows the failure stops the load and
            // not just the display.
            assertNull(shadowOf((WebView) help.findViewById(R.id.web_content)).getLastLoadedUrl());
        } finally {
            away.renameTo(page);
        }
    }
}
