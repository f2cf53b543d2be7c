package com.renraria.nahj;

import static com.renraria.nahj.Screens.prefs;
import static com.renraria.nahj.Screens.started;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;

import com.renraria.nahj.Activity.GetWordForSearchActivity;
import com.renraria.nahj.Activity.MatnActivity;
import com.renraria.nahj.Activity.SearchedListActivity;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchTest {

    static final int[] ALL = {1, 1, 1};

    @Before
    public void setUp() throws Exception {
        Screens.database();
        prefs().edit().putInt("isfarsi", 1).commit();
    }

    private static SearchedListActivity results(String word, int[] type, int[] category) {
        return Robolectric.buildActivity(SearchedListActivity.class, new Intent().putExtra("SearchWord", word)
                .putExtra("type", type).putExtra("category", category)).setup().get();
    }

    private static List<String> titles(SearchedListActivity screen) {
        ListView list = screen.findViewById(R.id.listView1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < list.getCount(); i++) titles.add(((DataModel) list.getItemAtPosition(i)).getTitle());
        return titles;
    }

    @Test
    public void formSendsTheWordAndTheTickedBoxes() {
        GetWordForSearchActivity form = Robolectric.buildActivity(GetWordForSearchActivity.class).setup().get();
        ((EditText) form.findViewById(R.id.EditText1)).setText("خدا");
        ((CheckBox) form.findViewById(R.id.rb_fehrest)).setChecked(false);
        ((CheckBox) form.findViewById(R.id.rb_hekmat)).setChecked(false);
        form.findViewById(R.id.btn_search).performClick();

        Intent search = started(form);
        assertEquals(SearchedListActivity.class.getName(), search.getComponent().getClassName());
        assertEquals("خدا", search.getStringExtra("SearchWord"));
        assertArrayEquals(new int[] {1, 0, 1}, search.getIntArrayExtra("type"));
        assertArrayEquals(new int[] {1, 1, 0}, search.getIntArrayExtra("category"));
    }

    @Test
    public void emptyWordAsksForOneAndStartsNothing() {
        GetWordForSearchActivity form = Robolectric.buildActivity(GetWordForSearchActivity.class).setup().get();
        form.findViewById(R.id.btn_search).performClick();
        assertEquals("لطفا کلمه مورد نظر را وارد نمایید", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
        assertNull(shadowOf(form).getNextStartedActivity());
    }

    @Test
    public void resultsOpenTheirEntry() {
        SearchedListActivity screen = results("المؤمنین", ALL, ALL);
        assertEquals(List.of("نامه 1  به مردم کوفه"), titles(screen));

        shadowOf((ListView) screen.findViewById(R.id.listView1)).performItemClick(0);
        Intent entry = started(screen);
        assertEquals(MatnActivity.class.getName(), entry.getComponent().getClassName());
        assertEquals(1, entry.getIntExtra("id", 0));
        assertEquals(2, entry.getIntExtra("father", 0));
        assertTrue(entry.getStringExtra("text").startsWith("إِلَى أَهْلِ الْكُوفَةِ\nمِنْ عَبْدِ اللَّهِ"));
        assertTrue(entry.getStringExtra("trans").startsWith("به مردم کوفه\nاز بنده خدا"));
    }

    @Test
    public void eachKindSearchesItsOwnColumn() {
        int[][] kinds = {{1, 0, 0}, {0, 1, 0}, {0, 0, 1}};
        String[] words = {"الکوفة", "کارگزار", "پیشانی"};
        String[] found = {"نامه 1  به مردم کوفه", "نامه 3  به کارگزار خود", "نامه 1  به مردم کوفه"};
        for (int kind = 0; kind < 3; kind++) {
            for (int word = 0; word < 3; word++) {
                SearchedListActivity screen = results(words[word], kinds[kind], ALL);
                if (kind == word) {
                    assertEquals(List.of(found[word]), titles(screen));
                } else {
                    assertTrue(words[word] + " in kind " + kind, screen.isFinishing());
                }
            }
        }
    }

    @Test
    public void sectionsFilterTheResults() {
        assertEquals(List.of("خطبه 1  ستایش خداوند و آفرینش جهان", "خطبه 3  در پرهیزگاری", "نامه 1  به مردم کوفه"),
                titles(results("خدا", new int[] {0, 0, 1}, ALL)));
        assertEquals(List.of("نامه 1  به مردم کوفه"), titles(results("خدا", new int[] {0, 0, 1}, new int[] {0, 1, 0})));
    }

    @Test
    public void noMatchSaysSoAndCloses() {
        SearchedListActivity screen = results("ناپیدا", ALL, ALL);
        assertEquals("موردی یافت نشد.", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isFinishing());
        assertFalse(titles(screen).size() > 0);
    }
}
