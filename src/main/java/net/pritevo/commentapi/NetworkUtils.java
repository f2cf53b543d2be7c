package net.pritevo.commentapi;

import android.content.Context;

import com.renraria.nahj.Util.Connection;

public class NetworkUtils {

    /**
     * True when the device has an active network that is connected, as Connection checks it.
     */
    public static boolean isNetworkAvailable(Context context) {
        return new Connection(context).isNetworkAvailable();
    }
}
