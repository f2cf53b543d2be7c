/*
 * Robolectric tests of CommentActivity, opened with an int productId. They send ratings and
 * comments through the screen's buttons and wait on AsyncTask's serial executor for the server
 * calls to finish. Then they check the mean rating on the bar, the listed comments, the toasts for
 * empty input and the screen closing without a network. Each test uses its own product number, so
 * ratings sent by one test do not change another's mean.
 */
package com.renraria.nahj;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import net.pritevo.commentapi.CommentActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Each test rates its own product, as the stand-in keeps what is sent while the test JVM runs. */
@RunWith(RobolectricTestRunner.class)
public class CommentTest {

    @Before
    public void setUp() throws Exception {
        StandIn.start();
    }

    private static CommentActivity open(int product) {
        return Robolectric.buildActivity(CommentActivity.class, new Intent().putExtra("productId", product)).setup().get();
    }

    /** Waits for the screen's server calls: AsyncTask runs them one after another. */
    private static void settle() throws Exception {
        // A countdown queued on the serial executor runs only after every task queued before it
        // has finished its background work. Screens.idle then lets their onPostExecute steps run
        // on the main looper. The await fails the test after 20 seconds.
        CountDownLatch done = new CountDownLatch(1);
        AsyncTask.SERIAL_EXECUTOR.execute(done::countDown);
        assertTrue(done.await(20, TimeUnit.SECONDS));
        Screens.idle();
    }

    private static void send(CommentActivity screen, float stars, String comment) throws Exception {
        // Settling first lets the calls the screen makes on opening finish, so their toasts land
        // before the reset and cannot be mistaken for the send result.
        settle();
        ((RatingBar) screen.findViewById(R.id.rating_bar)).setRating(stars);
        ((EditText) screen.findViewById(R.id.edt_comment)).setText(comment);
        ShadowToast.reset();
        screen.findViewById(R.id.btn_send).performClick();
        settle();
        assertEquals(screen.getString(R.string.rpt_success), ShadowToast.getTextOfLatestToast());
    }

    private static String line(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void sentRatingsMakeTheMeanOnTheBar() throws Exception {
        // Two ratings of 3.5 and 2.5 for the same product give a mean of (3.5 + 2.5) / 2 = 3.0,
        // which a fresh screen shows once its rate fetch settles.
        send(open(7001), 3.5f, "");
        send(open(7001), 2.5f, "");

        RatingBar bar = open(7001).findViewById(R.id.rating_bar);
        settle();
        assertEquals(3.0f, bar.getRating(), 0);
    }

    @Test
    public void aRateThatIsNoNumberLeavesTheBarAsItIs() throws Exception {
        CommentActivity screen = open(7004);
        settle();
        // The task is built as an inner object of the screen, and its private response is set to
        // an empty string by reflection. onPostExecute is then called directly on the main thread
        // without the background step. The rating that fails to parse leaves the bar at 0.
        CommentActivity.AsyncForGetRate rate = screen.new AsyncForGetRate(screen);
        Field body = CommentActivity.AsyncForGetRate.class.getDeclaredField("response");
        body.setAccessible(true);
        body.set(rate, "");
        rate.onPostExecute(null);
        assertEquals(0f, ((RatingBar) screen.findViewById(R.id.rating_bar)).getRating(), 0);
    }

    @Test
    public void showListsTheStoredCommentsAndHidesThem() throws Exception {
        // A rating of 0 with a comment text still sends successfully. The comment is then listed
        // with "..." as its answer, a numeric code and the current date in yyyy/MM/dd form.
        send(open(7002), 0, "متن خوبی بود");
        CommentActivity screen = open(7002);
        ViewGroup list = screen.findViewById(R.id.lst_answer);
        screen.findViewById(R.id.btn_show_pre_comments).performClick();
        settle();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(1, list.getChildCount());
        View row = list.getChildAt(0);
        assertEquals("نظر:  متن خوبی بود", line(row, R.id.txt_question));
        assertEquals("پاسخ:  ...", line(row, R.id.txt_answer));
        assertTrue(line(row, R.id.txt_code).matches("کد:  \\d+"));
        assertEquals("تاریخ:  " + LocalDate.now().format(DateTimeFormatter.ofPattern("yyyy/MM/dd")), line(row, R.id.txt_date));

        // The second click only hides the list, as INVISIBLE, and makes no server call, so no
        // settle is needed.
        screen.findViewById(R.id.btn_show_pre_comments).performClick();
        assertEquals(View.INVISIBLE, list.getVisibility());
    }

    @Test
    public void nothingToSendOrShowIsSaid() throws Exception {
        CommentActivity screen = open(7003);
        // With no rating and no comment entered, the rpt_no_data toast comes at once, without a
        // server call.
        screen.findViewById(R.id.btn_send_rate).performClick();
        assertEquals(screen.getString(R.string.rpt_no_data), ShadowToast.getTextOfLatestToast());

        // Product 7003 has nothing stored, so showing the comments gives the rpt_error_null toast
        // and the list stays hidden.
        screen.findViewById(R.id.btn_show_pre_comments).performClick();
        settle();
        assertEquals(screen.getString(R.string.rpt_error_null), ShadowToast.getTextOfLatestToast());
        assertEquals(View.INVISIBLE, screen.findViewById(R.id.lst_answer).getVisibility());
    }

    @Test
    public void withoutNetworkTheScreenCloses() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Without an active network, the screen finishes itself while it is being created.
        shadowOf(cm).setActiveNetworkInfo(null);
        assertTrue(open(41).isFinishing());
    }
}
