/*
 * Sends a GET to a URL and turns the JSON array in the answer into an ArrayList of one item class,
 * which it hands to a Volley listener on success. Failures at any stage reach the caller's
 * ErrorListener as a NetworkError, not through Volley's own error callback.
 */
package request;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;

import java.nio.charset.Charset;
import java.util.ArrayList;

import network.NetworkError;

/**
 * GET of a JSON array, parsed with Gson into a list of itemClass. An empty body gives a null list.
 */
public class ListRequest<T> extends Request<ArrayList<T>> {
    public final Class<T> itemClass;
    public final Response.Listener<ArrayList<T>> listener;
    public final ErrorListener errorListener;

    public ListRequest(String url, Class<T> itemClass, Response.Listener<ArrayList<T>> listener, ErrorListener errorListener) {
        // No Volley error listener is passed here, because the deliverError override below routes
        // failures instead.
        super(Method.GET, url, null);
        this.itemClass = itemClass;
        this.listener = listener;
        this.errorListener = errorListener;
    }

    @Override
    protected Response<ArrayList<T>> parseNetworkResponse(NetworkResponse response) {
        try {
            // The body is decoded with the charset named in Content-Type, or UTF-8 when none is
            // given.
            String json = new String(response.data, Charset.forName(HttpHeaderParser.parseCharset(response.headers, "UTF-8")));
            // T is erased at run time, so the element class is supplied through TypeToken. A Gson
            // syntax error becomes a ParseError, which then goes through deliverError.
            ArrayList<T> list = new Gson().fromJson(json, TypeToken.getParameterized(ArrayList.class, itemClass).getType());
            return Response.success(list, HttpHeaderParser.parseCacheHeaders(response));
        } catch (JsonParseException e) {
            return Response.error(new ParseError(e));
        }
    }

    @Override
    protected void deliverResponse(ArrayList<T> response) {
        listener.onResponse(response);
    }

    @Override
    public void deliverError(VolleyError error) {
        errorListener.onErrorResponse(new NetworkError(error));
    }
}
