/*
 * Shows a help page, whose address is in a string resource, in a WebView. A background AsyncTask
 * first checks that the address answers with HTTP 200. If it does, the WebView gets a client that
 * toasts load errors and then loads the same address. Any other status shows an "unavailable"
 * toast instead. URL and I/O exceptions are logged.
 */
package com.renraria.nahj.Activity;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.Menu;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Toast;

import com.renraria.nahj.R;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;

import net.pritevo.logApi.logError;

public class HelpActivity extends Activity {

    WebView web_content;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        try {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_help);
            web_content = (WebView) findViewById(R.id.web_content);
            loadHttpUrl http = new loadHttpUrl();
            // The network check has to run off the main thread. execute runs doInBackground on a
            // worker thread.
            http.execute();
        } catch (Exception ex) {
            logError.getInstance().LogError(ex);
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Returning true without adding any items leaves the options menu empty.
        return true;
    }

    class loadHttpUrl extends AsyncTask<Void, Void, Void> {

        @Override
        protected Void doInBackground(Void... params) {


            try {
                URL url = new URL(getString(R.string.url_help_link));

                // Only the status code of this request is used. The response body is never read.
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setRequestMethod("GET");
                connection.connect();
                // Any code other than 200, including a redirect, is treated as the page being
                // unavailable.
                if (connection.getResponseCode() == HttpURLConnection.HTTP_OK) {

                    // WebView must be touched on the UI thread
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            web_content.setWebViewClient(new WebViewClient() {
                                @Override
                                public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                                    Toast.makeText(getApplicationContext(), description, Toast.LENGTH_SHORT).show();
                                }
                            });
                            web_content.loadUrl(getString(R.string.url_help_link));
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            Toast.makeText(getApplicationContext(), "صفحه در دسترس نیست.", Toast.LENGTH_SHORT).show();
                        }
                    });
                }
                // This runs after either branch. An IOException thrown by connect or
                // getResponseCode skips it and goes straight to the log.
                connection.disconnect();
            } catch (MalformedURLException e) {
                logError.getInstance().LogError(e);
            } catch (IOException e1) {
                logError.getInstance().LogError(e1);
            }

            // The page itself is requested again by the WebView.
            return null;
        }

    }

}
