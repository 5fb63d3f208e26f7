/*
 * Posts a JSON string with caller-chosen headers and parses the JSON answer into one object of
 * responseClass for the success listener. Errors reach the ErrorListener as a NetworkError.
 */
package request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.JsonRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.nio.charset.Charset;
import java.util.Map;

import network.NetworkError;

/**
 * POST of a JSON body with the given headers; the answer is parsed with Gson into responseClass.
 */
public class ObjectPostRequest<T> extends JsonRequest<T> {
    public final Class<T> responseClass;
    public final Map<String, String> headers;
    public final ErrorListener errorListener;

    public ObjectPostRequest(String url, Class<T> responseClass, Map<String, String> headers, String jsonBody,
                             Response.Listener<T> listener, ErrorListener errorListener) {
        // JsonRequest sends jsonBody as the request body. Its own error listener is left null
        // because deliverError is overridden.
        super(Method.POST, url, jsonBody, listener, null);
        this.responseClass = responseClass;
        this.headers = headers;
        this.errorListener = errorListener;
    }

    @Override
    public Map<String, String> getHeaders() {
        // Returns the caller's map as it is, so that map must hold every header the endpoint
        // needs.
        return headers;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            // Decodes with the Content-Type charset, or UTF-8 if none is given. Malformed JSON
            // becomes a ParseError and so ends at deliverError.
            String json = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            return Response.success(new Gson().fromJson(json, responseClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(new NetworkError(error));
    }
}
