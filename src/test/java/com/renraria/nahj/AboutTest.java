/*
 * Robolectric tests of AboutActivity, each opened with productId "41" and version_code "10" as
 * string extras. The first open fetches the record and fills lin2 with nine label/value rows, then
 * saves the version data in preferences, so a second open shows the rows at once. The tests also
 * cover a server error toast, the built-in record shown without a network, and the Gregorian to
 * Shamsi conversion behind the dates.
 */
package com.renraria.nahj;

import static com.renraria.nahj.Screens.prefs;
import static com.renraria.nahj.Screens.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.SystemClock;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.time.Instant;

import net.pritevo.aboutapi.AboutActivity;
import net.pritevo.aboutapi.DateConvert;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

    private static AboutActivity open() {
        return Robolectric.buildActivity(AboutActivity.class, new Intent()
                .putExtra("productId", "41").putExtra("version_code", "10")).setup().get();
    }

    /** The row's value and label, as shown. */
    private static String row(AboutActivity about, int i) {
        // Each row is a LinearLayout whose child 1 holds the label and child 0 the value, so the
        // string reads "label = value".
        LinearLayout row = (LinearLayout) ((LinearLayout) about.findViewById(R.id.lin2)).getChildAt(i);
        return ((TextView) row.getChildAt(1)).getText() + " = " + ((TextView) row.getChildAt(0)).getText();
    }

    private static int rows(AboutActivity about) {
        return ((LinearLayout) about.findViewById(R.id.lin2)).getChildCount();
    }

    @Test
    public void firstOpenFetchesTheRecordAndKeepsIt() throws Exception {
        StandIn.start();
        // The clock is fixed so that the date after the download count, converted to Shamsi, has a
        // known value in row 4.
        SystemClock.setCurrentTimeMillis(Instant.parse("2026-12-18T12:00:00Z").toEpochMilli());
        AboutActivity about = open();
        // The record arrives asynchronously, so the test waits until all nine rows exist before
        // reading them.
        waitFor(() -> rows(about) == 9);

        assertEquals("سیستم عامل = اندروید", row(about, 0));
        assertEquals("نسخه = نسخه نصب شده: 1.0\nآخرین نسخه: 1.1", row(about, 1));
        assertEquals("تاریخ تولید = 1392/05/10", row(about, 2));
        assertEquals("حجم = 4.2MB", row(about, 3));
        assertEquals("تعداد دریافت = 1250 تا تاریخ 1405/9/27", row(about, 4));
        assertEquals("توضیحات = متن عربی کتاب با ترجمه فارسی، جستجو و فهرست شخصی", row(about, 8));
        // The version code passed in and the fetched version name are both kept in preferences for
        // later opens.
        assertEquals("10", prefs().getString("pref_version_code", ""));
        assertEquals("1.1", prefs().getString("about_version_name", ""));

        AboutActivity again = open();
        // The saved record lets the second open skip the fetch, so the progress view is already
        // gone and the nine rows are there without waiting.
        assertEquals(View.GONE, again.findViewById(R.id.progress_about).getVisibility());
        assertEquals(9, rows(again));
        assertEquals("شماره اثر = 678", row(again, 7));
    }

    @Test
    public void serverErrorIsSaid() throws Exception {
        StandIn.start();
        // Product "99" brings an error answer, so only the failure toast appears, no row is added
        // and nothing is saved.
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class, new Intent()
                .putExtra("productId", "99").putExtra("version_code", "10")).setup().get();
        assertEquals(about.getString(R.string.tst_unsuccess), waitFor(ShadowToast::getTextOfLatestToast));
        assertEquals(0, rows(about));
        assertEquals("", prefs().getString("pref_version_code", ""));
    }

    @Test
    public void withoutNetworkShowsTheBuiltInRecord() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, the screen fills the built-in record at once, which is why no
        // wait is needed here.
        shadowOf(cm).setActiveNetworkInfo(null);
        AboutActivity about = open();

        assertEquals(9, rows(about));
        assertEquals("نسخه = 1.0", row(about, 1));
        assertEquals("تاریخ تولید = 1392/01/01", row(about, 2));
        assertEquals("تعداد دریافت = 0", row(about, 4));
    }

    @Test
    public void shamsiDatesFollowTheCalendar() {
        DateConvert convert = new DateConvert();
        // ConvertMiladiToShamsi takes and returns {year, month, day}. The cases around the Shamsi
        // new year check that month 12 can end on day 30 and that the next day starts month 1.
        assertArrayEquals(new int[] {1405, 9, 27}, convert.ConvertMiladiToShamsi(new int[] {2026, 12, 18}));
        assertArrayEquals(new int[] {1403, 1, 1}, convert.ConvertMiladiToShamsi(new int[] {2024, 3, 20}));
        assertArrayEquals(new int[] {1403, 12, 30}, convert.ConvertMiladiToShamsi(new int[] {2025, 3, 20}));
        assertArrayEquals(new int[] {1404, 1, 1}, convert.ConvertMiladiToShamsi(new int[] {2025, 3, 21}));
        assertArrayEquals(new int[] {1404, 10, 11}, convert.ConvertMiladiToShamsi(new int[] {2026, 1, 1}));
    }
}
