package network;

import com.android.volley.VolleyError;

/**
 * A failed request; the cause is Volley's error for it.
 */
public class NetworkError extends VolleyError {
    public NetworkError(VolleyError cause) {
        super(cause);
    }
}
