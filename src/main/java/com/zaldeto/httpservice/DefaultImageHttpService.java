package com.zaldeto.httpservice;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Fetches an image over HTTP and answers with the decoded bitmap; CacheImageHttpService hands it
 * the requests that its cache can't answer and keeps what it fetched.
 */
public class DefaultImageHttpService extends AbstractHttpService {

    public DefaultImageHttpService(HttpService wrappedHttpService) {
        super(wrappedHttpService);
    }

    @Override
    protected HttpServiceMsg doInBackground(HttpRequest request) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(request.getUrl()).openConnection();
            int statusCode = connection.getResponseCode();
            if (statusCode != HttpURLConnection.HTTP_OK) {
                return new HttpServiceFailedMsg(statusCode, null);
            }
            Bitmap bitmap;
            try (InputStream in = connection.getInputStream()) {
                bitmap = BitmapFactory.decodeStream(in);
            }
            if (bitmap != null) {
                CacheImageHttpService.store(request.getUrl(), bitmap);
            }
            return new ImageHttpServiceSuccessfulMsg(statusCode, bitmap);
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
