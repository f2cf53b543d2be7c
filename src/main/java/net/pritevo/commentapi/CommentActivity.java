/*
 * Shows a product feedback screen where the user fills in contact details, a comment and a star
 * rating, posts them as a form to a remote service, and can load earlier comments with their
 * answers into a list. onCreate closes the activity at once when there is no network. Otherwise it
 * binds the views, wires the buttons and starts a background fetch of the product's current
 * rating. Three AsyncTask inner classes do the network work in doInBackground through
 * sendCommentToServer or getResponse_Rate. Each stores the body in its response field, which
 * onPostExecute reads on the UI thread to update the rating bar or the list, or to show a toast.
 * All of them read productId and the form views of the enclosing activity, so onCreate must set
 * these before any task is started.
 */
package net.pritevo.commentapi;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.HttpStatus;
import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.protocol.HTTP;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class CommentActivity extends Activity  {


    /**
     * Intent extra key for the product; onCreate reads the same literal "productId", so callers
     * can use this constant when building the launching intent.
     */
    public static String PRODUCT_ID = "productId";

    RatingBar ratingBar;
    /**
     * The edit texts are read only at send time inside AsyncForSendComment, so the values posted
     * are whatever the fields hold when that task runs.
     */
    EditText edt_name, edt_phonuNumber, edt_email, edt_comment;
    TextView txt_name, txt_phonuNumber, txt_email, txt_comment, txt_title;
    Button btn_send, btn_show, btn_close, btn_send_rate;
    /**
     * Container that AsyncForGetResponse fills with one inflated row per comment; its INVISIBLE or
     * VISIBLE state is also the toggle state the show button checks.
     */
    LinearLayout lst_comment;

    /**
     * Rebuilt on each successful comment fetch and cleared first, so it only ever holds the rows
     * of the latest response.
     */
    ArrayList<CommentModel> commentList;


    /**
     * Sent as the ProductId form field in every request made by the three tasks.
     */
    int productId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // The check comes before setContentView, so without a network the activity finishes
        // without inflating a layout or starting any task.
        if (NetworkUtils.isNetworkAvailable(getApplicationContext())) {


            // A window feature must be requested before setContentView, or the framework throws.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            setContentView(R.layout.activity_comment);


            Bundle extras = getIntent().getExtras();
            // The launching intent must carry extras, because getExtras returns null when it has
            // none; if only the productId key is absent, getInt yields 0 and that value is sent.
            productId = extras.getInt("productId");


            //get views
            edt_name = (EditText) findViewById(R.id.edt_name);
            edt_phonuNumber = (EditText) findViewById(R.id.edt_phonenumber);
            edt_email = (EditText) findViewById(R.id.edt_email);
            edt_comment = (EditText) findViewById(R.id.edt_comment);

            txt_name = (TextView) findViewById(R.id.txt_name);
            txt_phonuNumber = (TextView) findViewById(R.id.txt_phonenumber);
            txt_email = (TextView) findViewById(R.id.txt_email);
            txt_comment = (TextView) findViewById(R.id.txt_comment);
            txt_title = (TextView) findViewById(R.id.txt_title);


            ratingBar = (RatingBar) findViewById(R.id.rating_bar);

            btn_send = (Button) findViewById(R.id.btn_send);
            btn_send_rate = (Button) findViewById(R.id.btn_send_rate);
            btn_show = (Button) findViewById(R.id.btn_show_pre_comments);
            btn_close = (Button) findViewById(R.id.btn_exit);

            lst_comment = (LinearLayout) findViewById(R.id.lst_answer);


            // One typeface loaded from assets is shared by all labels and by three of the buttons;
            // btn_close keeps its own look.
            Typeface font = Typeface.createFromAsset(getAssets(), "fonts/BNazanin.ttf");
            txt_name.setTypeface(font);
            txt_phonuNumber.setTypeface(font);
            txt_email.setTypeface(font);
            txt_comment.setTypeface(font);
            txt_title.setTypeface(font);
            btn_send.setTypeface(font);
            btn_show.setTypeface(font);
            btn_send_rate.setTypeface(font);


            commentList = new ArrayList<CommentModel>();


            //set click events
            btn_send.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // A send is refused only when both the rating is 0 and the comment is empty,
                    // so a rating alone or a comment alone is enough; name, phone and email are
                    // never checked. For example, rating 0 with comment "hi" is sent.
                    if (ratingBar.getRating() == 0 && edt_comment.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), getString(R.string.rpt_no_data), Toast.LENGTH_LONG).show();
                    } else {

                        sendComment();
                    }
                }
            });
            btn_send_rate.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Same rule and same request as btn_send, so both buttons post the whole form
                    // together with the rating.
                    if (ratingBar.getRating() == 0 && edt_comment.getText().toString().equals("")) {
                        Toast.makeText(getApplicationContext(), getString(R.string.rpt_no_data), Toast.LENGTH_LONG).show();
                    } else {

                        sendComment();
                    }
                }
            });
            btn_show.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Works as a toggle. While the list is invisible, a fetch starts, and the list
                    // becomes visible only if onPostExecute accepts the response. While it is
                    // visible, it is hidden and its rows stay in place.
                    if (lst_comment.getVisibility() == View.INVISIBLE) {
                        AsyncForGetResponse asyncForGetResponse = new AsyncForGetResponse(getApplicationContext());
                        asyncForGetResponse.execute();
                    } else {

                        lst_comment.setVisibility(View.INVISIBLE);
                    }
                }
            });

            btn_close.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            //get current rating
            AsyncForGetRate asyncForGetRate = new AsyncForGetRate(getApplicationContext());
            asyncForGetRate.execute();

        } else {
            finish();
        }
    }

    /**
     * A new task is created on every call because an AsyncTask instance can be executed only once.
     */
    private void sendComment() {
        AsyncForSendComment asyncForSendComment = new AsyncForSendComment(getApplicationContext());
        asyncForSendComment.execute();
    }


    /**
     * Posts one comment as a UTF-8 form and returns the whole response body. Returns null on an
     * error status or if any exception occurs.
     */
    public String sendCommentToServer(String postURL, String devId, String simId, String brand, String model,
                                      String OS, String productId, String versionCode, String name, String phoneNumber, String email, String comment, String rate) {

        // A missing SIM serial is sent as an empty SimId value instead of null.
        if (simId == null)
            simId = "";
        String result = null;
        try {


            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(postURL);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("DevId", devId));
            params.add(new BasicNameValuePair("SimId", simId));
            params.add(new BasicNameValuePair("Brand", brand));
            params.add(new BasicNameValuePair("Model", model));
            params.add(new BasicNameValuePair("OS", OS));
            params.add(new BasicNameValuePair("ProductId", productId));
            params.add(new BasicNameValuePair("VersionCode", versionCode));
            params.add(new BasicNameValuePair("Name", name));
            params.add(new BasicNameValuePair("MobileNo", phoneNumber));
            params.add(new BasicNameValuePair("Email", email));
            params.add(new BasicNameValuePair("Question", comment));
            params.add(new BasicNameValuePair("Rate", rate));

            // Every field is form-url-encoded as UTF-8, so non-ASCII names and comments reach the
            // server intact.
            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            httpPost.setEntity(ent);
            HttpResponse responsePOST = httpClient.execute(httpPost);
            HttpEntity resEntity = responsePOST.getEntity();
            // Any status other than 200 returns null, which onPostExecute treats like a failed
            // request, so no toast appears.
            if (responsePOST.getStatusLine().getStatusCode() != HttpStatus.SC_OK)
                return null;


            InputStream in = resEntity.getContent();
            // readLine strips line terminators and the loop appends without separators, so a body
            // of "1\n2" comes back as "12".
            BufferedReader rd = new BufferedReader(new InputStreamReader(in), 1024);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = rd.readLine()) != null) {
                sb.append(line);
            }
            rd.close();
            result = sb.toString();

        } catch (Exception e) {
            // Exceptions are printed and swallowed; result is still null at that point, so callers
            // see null.
            System.out.println(e.getMessage());
        }
        return result;
    }


    /**
     * Posts only the device and product fields and returns the body joined the same way as
     * sendCommentToServer. The status code is not checked, so an error page comes back as text,
     * and callers filter it by looking for "Error". Used for both the rating and the comment-list
     * endpoints.
     */
    public String getResponse_Rate(String postURL, String devId, String simId, String brand, String model,
                                   String OS, String productId) {

        if (simId == null)
            simId = "";
        String result = null;
        try {


            HttpClient httpClient = new DefaultHttpClient();
            HttpPost httpPost = new HttpPost(postURL);
            List<NameValuePair> params = new ArrayList<NameValuePair>();
            params.add(new BasicNameValuePair("DevId", devId));
            params.add(new BasicNameValuePair("SimId", simId));
            params.add(new BasicNameValuePair("Brand", brand));
            params.add(new BasicNameValuePair("Model", model));
            params.add(new BasicNameValuePair("OS", OS));
            params.add(new BasicNameValuePair("ProductId", productId));

            UrlEncodedFormEntity ent = new UrlEncodedFormEntity(params, HTTP.UTF_8);
            httpPost.setEntity(ent);
            HttpResponse responsePOST = httpClient.execute(httpPost);
            HttpEntity resEntity = responsePOST.getEntity();


            InputStream in = resEntity.getContent();
            BufferedReader rd = new BufferedReader(new InputStreamReader(in), 1024);
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = rd.readLine()) != null) {
                sb.append(line);
            }
            rd.close();
            result = sb.toString();

        } catch (Exception e) {
            System.out.println(e.getMessage());
        }
        return result;
    }



    /**
     * Sends the current form and rating. Its only visible effect is the success toast in
     * onPostExecute.
     */
    public class AsyncForSendComment extends AsyncTask<String, Void, Void> {


        String response;
        Context context;

        public AsyncForSendComment(Context context) {
            this.context = context;
        }

        @Override
        public synchronized void onPreExecute() {

        }

        @Override
        public synchronized Void doInBackground(String... Url) {
            try {
                String OS_number = "5";

                TelephonyManager tManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                // The rating goes out as an integer on a doubled scale: 3.5 stars becomes "7" and
                // 0 becomes "0". The int cast truncates any value that is not a half step. The
                // app's versionCode is read from the package manager and sent too.
                response = sendCommentToServer("https://comments.example/Mobile/SetQuestion.aspx", tManager.getDeviceId(), tManager.getSimSerialNumber(),
                        Build.BRAND, Build.DEVICE, OS_number, String.valueOf(productId) ,
                        String.valueOf(context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode),
                        edt_name.getText().toString(), edt_phonuNumber.getText().toString(), edt_email.getText().toString(), edt_comment.getText().toString(),
                        String.valueOf((int) (ratingBar.getRating() * 2)));


            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            return null;
        }

        public void onProgressUpdate(Void result) {
        }

        @SuppressLint("NewApi")
        @Override
        public synchronized void onPostExecute(Void unused) {


            // A success toast appears only for a non-null body other than "0". A "0" body and a
            // failed request both end silently.
            if (response != null && !response.equals("0")) {

                Toast.makeText(getApplicationContext(), getString(R.string.rpt_success), Toast.LENGTH_LONG).show();
            }


        }
    }

    /**
     * Reads the product's stored rating, which comes back on the same doubled scale used for
     * sending, and puts it into the rating bar.
     */
    public class AsyncForGetRate extends AsyncTask<String, Void, Void> {


        String response;
        Context context;

        public AsyncForGetRate(Context context) {
            this.context = context;
        }

        @Override
        public synchronized void onPreExecute() {

        }

        @Override
        public synchronized Void doInBackground(String... Url) {
            try {
                String OS_number = "5";

                TelephonyManager tManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                // This request carries only device and product fields, with no form contents.
                response = getResponse_Rate("https://comments.example/Mobile/GetRate.aspx", tManager.getDeviceId(), tManager.getSimSerialNumber(),
                        Build.BRAND, Build.DEVICE, OS_number, String.valueOf(productId));


            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            return null;
        }

        public void onProgressUpdate(Void result) {
        }

        @SuppressLint("NewApi")
        @Override
        public synchronized void onPostExecute(Void unused) {


            // The body is expected to be a plain number on the doubled scale. Any body containing
            // "Error", or that is no number, is ignored.
            if (response != null && !response.contains("Error")) {

                try {
                    // Halving reverses the doubling done when sending: a body of "7" shows 3.5
                    // stars and "10" shows 5.
                    ratingBar.setRating(Float.parseFloat(response) / 2);
                } catch (NumberFormatException e) {
                    System.out.println(e.getMessage());
                }
            }

        }
    }

    /**
     * Loads earlier comments as a JSON array and rebuilds the visible list from it, one inflated
     * row per element.
     */
    public class AsyncForGetResponse extends AsyncTask<String, Void, Void> {


        String response;
        Context context;

        public AsyncForGetResponse(Context context) {
            this.context = context;
        }

        @Override
        public synchronized void onPreExecute() {

        }

        @Override
        public synchronized Void doInBackground(String... Url) {
            try {
                String OS_number = "5";

                TelephonyManager tManager = (TelephonyManager) context.getApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);
                // Same helper as the rating fetch but a different endpoint; the body is parsed as
                // a JSON array in onPostExecute.
                response = getResponse_Rate("https://comments.example/Mobile/GetQuestion.aspx", tManager.getDeviceId(), tManager.getSimSerialNumber(),
                        Build.BRAND, Build.DEVICE, OS_number, String.valueOf(productId));


            } catch (Exception e) {
                System.out.println(e.getMessage());
            }
            return null;
        }

        public void onProgressUpdate(Void result) {
        }

        @SuppressLint("NewApi")
        @Override
        public synchronized void onPostExecute(Void unused) {


            // A null body, any body containing "Error", or exactly "[]" all go to the error toast
            // and leave the list as it was. A spaced empty array such as "[ ]" passes this check
            // and shows an empty list.
            if (response != null && !response.contains("Error") && !response.equals("[]")) {

                // The list is cleared and made visible before parsing. If the JSONArray
                // constructor then throws, removeAllViews never runs and the old rows stay on
                // screen.
                commentList.clear();
                if (lst_comment.getVisibility() == View.INVISIBLE) {
                    lst_comment.setVisibility(View.VISIBLE);
                }

                JSONTokener tokener = new JSONTokener(response);
                try {
                    JSONArray jsonResponse = new JSONArray(tokener);
                    lst_comment.removeAllViews();
                    for (int i = 0; i < jsonResponse.length(); i++) {

                        // Each element needs Question, Answer, an integer Id and SDate. A missing
                        // key throws JSONException, which ends the loop and keeps the rows already
                        // added.
                        JSONObject object = jsonResponse.getJSONObject(i);
                        CommentModel commentModel = new CommentModel();
                        commentModel.setQuestion(object.getString("Question"));
                        commentModel.setAnswer(object.getString("Answer"));
                        commentModel.setCode(object.getInt("Id"));
                        commentModel.setDate(object.getString("SDate"));

                        commentList.add(commentModel);


                        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                        // With a null parent, the layout_ attributes on the item's root are not
                        // applied, and addView gives the row the container's default layout
                        // params.
                        View v = inflater.inflate(R.layout.item_list_comment, null);


                        LinearLayout ll_item = (LinearLayout) v.findViewById(R.id.ll_item);

                        // alternate row backgrounds
                        if (i % 2 == 0) {
                            ll_item.setBackgroundResource(R.drawable.border_values);
                        } else {
                            ll_item.setBackgroundResource(R.drawable.border_values_light);
                        }

                        TextView txt_question = (TextView) v.findViewById(R.id.txt_question);
                        TextView txt_answer = (TextView) v.findViewById(R.id.txt_answer);
                        TextView txt_code = (TextView) v.findViewById(R.id.txt_code);
                        TextView txt_date = (TextView) v.findViewById(R.id.txt_date);


                        Typeface font = Typeface.createFromAsset(context.getAssets(), "fonts/BNazanin.ttf");
                        txt_question.setTypeface(font);
                        txt_answer.setTypeface(font);
                        txt_code.setTypeface(font);
                        txt_date.setTypeface(font);


                        // Each text is its label resource, two spaces, then the value; for
                        // example, Id 12 shows as the code label followed by "  12".
                        txt_question.setText(context.getString(R.string.txt_question) + "  " +commentModel.getQuestion());

                        // An empty answer is shown as the label followed by "...", so unanswered
                        // questions are marked instead of left blank.
                        if (commentModel.getAnswer().equals("")) {
                            txt_answer.setText(context.getString(R.string.txt_answer) + "  ...");
                        } else {

                            txt_answer.setText(context.getString(R.string.txt_answer) + "  " +commentModel.getAnswer());
                        }

                        txt_code.setText(context.getString(R.string.txt_code) + "  " +commentModel.getCode());
                        txt_date.setText(context.getString(R.string.txt_date) + "  " +commentModel.getDate());

                        lst_comment.addView(v);

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                Toast.makeText(getApplicationContext(), getString(R.string.rpt_error_null), Toast.LENGTH_LONG).show();
            }

        }
    }


}
