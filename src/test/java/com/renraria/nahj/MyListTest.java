/*
 * Robolectric tests of FavoritesListActivity. Before each test, two entries are added to My list
 * through the reading screen, and then the list is opened. The tests cover the order and titles of
 * the rows, opening a row, closing the database after loading, and the two-click delete that
 * checks rows and then rebuilds the list.
 */
package com.renraria.nahj;

import static com.renraria.nahj.Screens.prefs;
import static com.renraria.nahj.Screens.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.widget.CheckedTextView;
import android.widget.ListView;

import com.renraria.nahj.Activity.FavoritesListActivity;
import com.renraria.nahj.Activity.MatnActivity;

import java.lang.reflect.Method;
import java.util.List;
import java.util.function.Predicate;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MyListTest {

    FavoritesListActivity myList;
    ListView list;

    @Before
    public void open() throws Exception {
        Screens.database();
        // Setting isfarsi to 1 turns off reshaping, so the titles compare equal to the stored
        // text.
        prefs().edit().putInt("isfarsi", 1).commit();
        // Each pair is {id, father}. A letter (id 3, section 2) is added before a saying (id 1,
        // section 3), and the list keeps that order.
        for (int[] entry : new int[][] {{3, 2}, {1, 3}}) {
            Robolectric.buildActivity(MatnActivity.class, new Intent().putExtra("id", entry[0])
                    .putExtra("father", entry[1]).putExtra("text", "a\nb").putExtra("trans", "c"))
                    .setup().get().findViewById(R.id.button1).performClick();
        }
        myList = Robolectric.buildActivity(FavoritesListActivity.class).setup().get();
        list = myList.findViewById(R.id.List1);
    }

    @Test
    public void listsTheEntriesAndOpensOne() {
        assertEquals(2, list.getCount());
        // Each title is the section name and number, two spaces, then the entry's title.
        assertEquals("نامه 3  به کارگزار خود", list.getItemAtPosition(0));
        assertEquals("حکمت 1  ارزش هر کس", list.getItemAtPosition(1));

        shadowOf(list).performItemClick(1);
        Intent entry = started(myList);
        assertEquals(MatnActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(1, entry.getIntExtra("id", 0));
        assertEquals(3, entry.getIntExtra("father", 0));
        // The opened entry carries the full text and translation read from the database, not the
        // "a\nb" given when it was added.
        assertEquals("قِيمَةُ الْمَرْءِ\nقِيمَةُ كُلِّ امْرِئٍ مَا يُحْسِنُهُ.", entry.getStringExtra("text"));
        assertEquals("ارزش هر کس\nارزش هر کس به اندازه دانایی و مهارت اوست.", entry.getStringExtra("trans"));
    }

    @Test
    public void openingTheListLeavesNoDatabaseOpen() throws Exception {
        // getActiveDatabases is a private static method of SQLiteDatabase, reached by reflection.
        // The open ones are counted before and after building the list, so equal counts mean every
        // database the list opened was closed again.
        Method active = SQLiteDatabase.class.getDeclaredMethod("getActiveDatabases");
        active.setAccessible(true);
        Predicate<SQLiteDatabase> open = SQLiteDatabase::isOpen;
        long before = ((List<SQLiteDatabase>) active.invoke(null)).stream().filter(open).count();
        Robolectric.buildActivity(FavoritesListActivity.class).setup();
        assertEquals(before, ((List<SQLiteDatabase>) active.invoke(null)).stream().filter(open).count());
    }

    @Test
    public void deleteChecksRowsThenRemovesThem() {
        // The first click of Button01 switches the list to multiple choice. A row click then
        // checks the row instead of opening the entry, so no activity starts.
        myList.findViewById(R.id.Button01).performClick();
        Screens.idle();
        assertEquals(ListView.CHOICE_MODE_MULTIPLE, list.getChoiceMode());
        shadowOf(list).performItemClick(0);
        Screens.idle();
        assertTrue(((CheckedTextView) list.getChildAt(0)).isChecked());
        assertNull(shadowOf(myList).getNextStartedActivity());

        // The second click deletes the checked rows, starts a fresh list screen and finishes this
        // one. Only the unchecked saying is left.
        myList.findViewById(R.id.Button01).performClick();
        Intent reopened = started(myList);
        assertEquals(FavoritesListActivity.class.getName(), reopened.getComponent().getClassName());
        assertTrue(myList.isFinishing());
        ListView left = Robolectric.buildActivity(FavoritesListActivity.class).setup().get().findViewById(R.id.List1);
        assertEquals(1, left.getCount());
        assertEquals("حکمت 1  ارزش هر کس", left.getItemAtPosition(0));
    }
}
