/*
 * Callback for a failed request, receiving Volley's error wrapped as a NetworkError.
 */
package request;

import network.NetworkError;

public interface ErrorListener {
    void onErrorResponse(NetworkError error);
}
