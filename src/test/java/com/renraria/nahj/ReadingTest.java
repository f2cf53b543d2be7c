/*
 * Robolectric tests of MatnActivity, opened with id, father, text and trans extras on a prepared
 * database. Sections are father 1 for sermons, 2 for letters and 3 for sayings. The section
 * decides which pane shows which text and the heading put in front. The tests also check the
 * LastVisited record, the zoom limits kept in preferences, adding to My list only once, and the
 * share dialog that hands the chosen text to EditActivity.
 */
package com.renraria.nahj;

import static com.renraria.nahj.Screens.prefs;
import static com.renraria.nahj.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.view.ViewGroup;
import android.widget.SlidingDrawer;
import android.widget.TextView;

import com.renraria.nahj.Activity.EditActivity;
import com.renraria.nahj.Activity.MatnActivity;
import com.renraria.nahj.Util.ArabicUtilities;
import com.renraria.nahj.Util.DataBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ReadingTest {

    @Before
    public void setUp() throws Exception {
        Screens.database();
        // Setting isfarsi to 1 turns off reshaping, so the shown text can be compared with the
        // extras as given.
        prefs().edit().putInt("isfarsi", 1).putInt("font", 1).commit();
    }

    private static MatnActivity open(int id, int father, String text, String trans) {
        return Robolectric.buildActivity(MatnActivity.class, new Intent().putExtra("id", id)
                .putExtra("father", father).putExtra("text", text).putExtra("trans", trans)).setup().get();
    }

    /**
     * LastVisited keeps a single row with _id 1, whose columns 1 and 2 hold the entry's id and
     * father. The cursor is closed before returning.
     */
    private static int[] lastVisited() {
        SQLiteDatabase db = new DataBase(RuntimeEnvironment.getApplication()).getReadableDatabase();
        Cursor cur = db.query("LastVisited", null, "_id=1", null, null, null, null);
        cur.moveToFirst();
        int[] last = {cur.getInt(1), cur.getInt(2)};
        cur.close();
        return last;
    }

    @Test
    public void sermonShowsTextWithTranslationInTheDrawer() {
        MatnActivity matn = open(2, 1, "فِي ذَمِّ الدُّنْيَا\nأَمَّا بَعْدُ", "در نکوهش دنیا\nاما بعد");

        TextView text = matn.findViewById(R.id.TextView02);
        // A sermon shows "خطبه <id> : " and a newline before its full text, with the translation
        // in the drawer. Each click on the text opens or closes the drawer.
        assertEquals("خطبه 2 : \nفِي ذَمِّ الدُّنْيَا\nأَمَّا بَعْدُ", text.getText().toString());
        assertEquals("در نکوهش دنیا\nاما بعد", ((TextView) matn.findViewById(R.id.trans)).getText().toString());
        SlidingDrawer drawer = matn.findViewById(R.id.slidingDrawer1);
        assertFalse(drawer.isOpened());
        text.performClick();
        assertTrue(drawer.isOpened());
        text.performClick();
        assertFalse(drawer.isOpened());
        assertEquals(2, lastVisited()[0]);
        assertEquals(1, lastVisited()[1]);
    }

    @Test
    public void sayingShowsBothPanesWithoutItsFirstLine() {
        MatnActivity matn = open(1, 3, "قِيمَةُ الْمَرْءِ\nقِيمَةُ كُلِّ امْرِئٍ", "ارزش هر کس\nارزش");

        // A saying drops the first line of its text, keeping only the heading and the rest. Its
        // full translation goes to TextView02 instead of the drawer.
        assertEquals("حکمت 1 : \nقِيمَةُ كُلِّ امْرِئٍ", ((TextView) matn.findViewById(R.id.TextView01)).getText().toString());
        assertEquals("ارزش هر کس\nارزش", ((TextView) matn.findViewById(R.id.TextView02)).getText().toString());
        assertEquals(3, lastVisited()[1]);
    }

    @Test
    public void searchedWordIsShownJoinedWhereverItFalls() {
        // With isfarsi set to 0, reshaping is on.
        prefs().edit().putInt("isfarsi", 0).commit();
        String trans = "ارزش هر کس";
        for (int father : new int[] {3, 1}) {
            for (String word : new String[] {"هر", "کس"}) {
                MatnActivity matn = Robolectric.buildActivity(MatnActivity.class, new Intent().putExtra("id", 1)
                        .putExtra("father", father).putExtra("text", "a\nb").putExtra("trans", trans)
                        .putExtra("word", word)).setup().get();
                TextView shown = matn.findViewById(father == 3 ? R.id.TextView02 : R.id.trans);
                // Marking the searched word leaves the characters as they are, so the pane equals
                // the reshaped translation. This holds for either word and for sayings
                // (TextView02) as well as other sections (the drawer).
                assertEquals(ArabicUtilities.reshape(trans), shown.getText().toString());
                assertTrue(matn.findViewById(R.id.button2).hasOnClickListeners());
            }
        }
    }

    @Test
    public void zoomStepsByThreeWithinBoundsAndIsKept() {
        prefs().edit().putFloat("fontSize", 40).commit();
        MatnActivity matn = open(1, 1, "a\nb", "c\nd");
        ViewGroup buttons = matn.findViewById(R.id.zoomControls1);
        // Child 1 zooms in by 3 and stops at 46, so 40 goes to 43, then 46, then stays at 46.
        buttons.getChildAt(1).performClick();
        assertEquals(43f, prefs().getFloat("fontSize", 0), 0);
        buttons.getChildAt(1).performClick();
        buttons.getChildAt(1).performClick();
        assertEquals(46f, prefs().getFloat("fontSize", 0), 0);

        prefs().edit().putFloat("fontSize", 16).commit();
        matn = open(1, 3, "a\nb", "c\nd");
        buttons = matn.findViewById(R.id.zoomControls1);
        // Child 0 zooms out by 3 and stops at 13, so 16 goes to 13 and stays there. The text
        // pane's size follows the saved value.
        buttons.getChildAt(0).performClick();
        buttons.getChildAt(0).performClick();
        assertEquals(13f, prefs().getFloat("fontSize", 0), 0);
        assertEquals(13f, ((TextView) matn.findViewById(R.id.TextView02)).getTextSize(), 0.01);
    }

    @Test
    public void myListTakesAnEntryOnce() {
        MatnActivity matn = open(3, 2, "a\nb", "c\nd");
        matn.findViewById(R.id.button1).performClick();
        assertEquals("صفحه مورد نظر به لیست شما اضافه گردید", ShadowToast.getTextOfLatestToast());
        matn.findViewById(R.id.button1).performClick();
        // The second add only warns, and the Favorites table still holds one row.
        assertEquals("این صفحه قبلا به لیست شما اضافه شده است", ShadowToast.getTextOfLatestToast());
        assertEquals(1, DatabaseUtils.queryNumEntries(
                new DataBase(RuntimeEnvironment.getApplication()).getReadableDatabase(), "Favorites"));
    }

    @Test
    public void shareAsksWhichTextAndOpensTheEditor() {
        MatnActivity matn = open(1, 1, "text", "trans");
        int[] choice = {0, 1, 2};
        String[] shared = {"خطبه 1 : \ntext", "خطبه 1 : \ntrans", "خطبه 1 : \ntext\ntrans"};
        for (int i : choice) {
            matn.findViewById(R.id.button2).performClick();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            // The radio buttons are the second child of the dialog's view. Choice 0 shares the
            // text, 1 the translation and 2 both joined by a newline, each after the heading. The
            // heading alone goes out as "Title".
            ViewGroup radios = (ViewGroup) ((ViewGroup) shadowOf(dialog).getView()).getChildAt(1);
            radios.getChildAt(i).performClick();
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            Screens.idle();
            Intent edit = started(matn);
            assertEquals(EditActivity.class.getName(), edit.getComponent().getClassName());
            assertEquals(shared[i], edit.getStringExtra("Text"));
            assertEquals("خطبه 1 : \n", edit.getStringExtra("Title"));
        }
    }
}
