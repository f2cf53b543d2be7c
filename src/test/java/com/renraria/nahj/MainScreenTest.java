/*
 * Robolectric tests of MainNahjActivity on a database prepared by Screens.database, opened with
 * the int extra "first" = 10. They press the three section buttons, toggle the side menu and
 * choose its rows. Each choice is checked by the intent it starts, or by the lack of one. The rows
 * tested are search 0, My list 1, last read 2, settings 3, help 4, about 5 and exit 6.
 */
package com.renraria.nahj;

import static com.renraria.nahj.Screens.idle;
import static com.renraria.nahj.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.renraria.nahj.Activity.FavoritesListActivity;
import com.renraria.nahj.Activity.GetWordForSearchActivity;
import com.renraria.nahj.Activity.HelpActivity;
import com.renraria.nahj.Activity.MainNahjActivity;
import com.renraria.nahj.Activity.MatnActivity;
import com.renraria.nahj.Activity.SettingActivity;
import com.renraria.nahj.Activity.SubFehrestActivity;
import com.renraria.nahj.Util.DataBase;

import net.pritevo.aboutapi.AboutActivity;
import net.pritevo.commentapi.CommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    MainNahjActivity main;
    ListView menu;

    @Before
    public void open() throws Exception {
        // The database must be in place before the activity is built, since the screens read from
        // it.
        Screens.database();
        main = Robolectric.buildActivity(MainNahjActivity.class, new Intent().putExtra("first", 10)).setup().get();
        menu = main.findViewById(R.id.lst_menu);
    }

    private Intent pick(int row) {
        // Clicking btn_menu toggles the menu, so it is clicked only when the menu is hidden. The
        // idle lets the list lay out its rows before the item click. The result is null when the
        // row starts nothing.
        if (menu.getVisibility() != View.VISIBLE) main.findViewById(R.id.btn_menu).performClick();
        idle();
        shadowOf(menu).performItemClick(row);
        return shadowOf(main).getNextStartedActivity();
    }

    @Test
    public void sectionButtonsOpenTheirIndex() {
        int[] buttons = {R.id.button1, R.id.button2, R.id.button3};
        // These are the entry counts of the three sections, which each button passes to the index
        // screen as "count".
        int[] counts = {79, 239, 360};
        for (int i = 0; i < 3; i++) {
            main.findViewById(buttons[i]).performClick();
            Intent index = started(main);
            assertEquals(SubFehrestActivity.class.getName(), index.getComponent().getClassName());
            assertEquals(counts[i], index.getIntExtra("count", 0));
        }
    }

    @Test
    public void menuButtonShowsAndHidesTheMenu() {
        assertEquals(View.INVISIBLE, menu.getVisibility());
        main.findViewById(R.id.btn_menu).performClick();
        assertEquals(View.VISIBLE, menu.getVisibility());
        idle();
        // The menu has seven rows, and row 0 is titled for search.
        assertEquals(7, menu.getCount());
        assertEquals("جستجو", ((TextView) menu.getChildAt(0).findViewById(R.id.txt_title)).getText().toString());
        main.findViewById(R.id.btn_menu).performClick();
        assertEquals(View.INVISIBLE, menu.getVisibility());
    }

    @Test
    public void menuRowsOpenTheirScreens() {
        assertEquals(GetWordForSearchActivity.class.getName(), pick(0).getComponent().getClassName());
        assertEquals(FavoritesListActivity.class.getName(), pick(1).getComponent().getClassName());
        assertEquals(HelpActivity.class.getName(), pick(4).getComponent().getClassName());

        Intent about = pick(5);
        assertEquals(AboutActivity.class.getName(), about.getComponent().getClassName());
        // The about screen gets productId and version_code as strings.
        assertEquals("41", about.getStringExtra("productId"));
        assertEquals("10", about.getStringExtra("version_code"));

        // Settings is chosen last because choosing it also finishes the main screen.
        Intent settings = pick(3);
        assertEquals(SettingActivity.class.getName(), settings.getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    @Test
    public void lastReadOpensTheLastVisitedEntry() {
        // Opening an entry records it in LastVisited, so the last-read row has something to open.
        Robolectric.buildActivity(MatnActivity.class, new Intent()
                .putExtra("id", 2).putExtra("father", 3).putExtra("text", "t").putExtra("trans", "t")).setup();

        Intent last = pick(2);
        // A wait dialog is shown while the entry opens. It closes only when the result of that
        // screen comes back.
        Dialog wait = ShadowDialog.getLatestDialog();
        assertTrue(wait.isShowing());
        assertEquals(MatnActivity.class.getName(), last.getComponent().getClassName());
        assertEquals(2, last.getIntExtra("id", 0));
        assertEquals(3, last.getIntExtra("father", 0));
        // The text and translation come from the database, not from the "t" extras used above, so
        // their first lines are the stored ones.
        assertEquals("لِسَانُ الْعَاقِلِ", last.getStringExtra("text").split("\n")[0]);
        assertEquals("زبان خردمند", last.getStringExtra("trans").split("\n")[0]);

        shadowOf(main).receiveResult(last, 0, null);
        assertFalse(wait.isShowing());
    }

    @Test
    public void lastReadWithNothingReadYetOpensNothing() {
        // With LastVisited empty, the last-read row starts nothing and shows no dialog.
        new DataBase(main).getWritableDatabase().delete("LastVisited", null, null);
        assertNull(pick(2));
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void exitRowAndBackOpenTheCommentScreen() {
        Intent exit = pick(6);
        assertEquals(CommentActivity.class.getName(), exit.getComponent().getClassName());
        // The exit row passes productId as an int, unlike the string the about row passes, and it
        // finishes the main screen.
        assertEquals(41, exit.getIntExtra("productId", 0));
        assertTrue(main.isFinishing());

        MainNahjActivity again = Robolectric.buildActivity(MainNahjActivity.class).setup().get();
        // Back on a fresh main screen also opens the comment screen for the same product.
        again.onBackPressed();
        assertEquals(41, started(again).getIntExtra("productId", 0));
    }

    @Test
    public void helpWithoutNetworkSaysSoAndStaysHere() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the help row shows rpt_net_unavailable and starts nothing.
        shadowOf(cm).setActiveNetworkInfo(null);

        assertNull(pick(4));
        assertEquals(main.getString(R.string.rpt_net_unavailable), ShadowToast.getTextOfLatestToast());
    }
}
