/*
 * Opens HTTP GET and POST connections with fixed timeouts and turns responses into streams,
 * strings, files or XML parsers. Each instance keeps only its latest connection in httpURLConn,
 * which the create methods and URL-based stream getters replace. getPostStream and getConnection
 * therefore act on whichever connection was opened last, and a POST needs createPostConn first.
 */
package com.dravafen.baby.util;

import android.util.Xml;

import java.io.DataOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class WebManager {

    /**
     * Read timeout is 30 s, and the connect timeout below is 15 s, both in milliseconds.
     */
    private final int TIME_READ = 30000;

    private final int TIME_CONNECT = 15000;

    private HttpURLConnection httpURLConn = null;
    public WebManager() {

    }

    public final HttpURLConnection createConnection(String url) throws IOException {
        URL httpUrl = new URL(url);
        return createGetConn(httpUrl);
    }

    /**
     * Opens a GET connection for Url with both timeouts, stores it as the current connection and
     * returns it without connecting.
     */
    public final HttpURLConnection createGetConn(URL Url) throws IOException {
        httpURLConn = (HttpURLConnection) Url.openConnection();

        httpURLConn.setReadTimeout(TIME_READ);
        httpURLConn.setConnectTimeout(TIME_CONNECT);
        httpURLConn.setRequestMethod("GET");
        httpURLConn.setDoInput(true);
        return httpURLConn;
    }

    /**
     * Replaces the current connection with a POST one, which stays unconnected until
     * getPostStream.
     */
    public final HttpURLConnection createPostConn(String url) throws IOException {
        URL Url = new URL(url);
        httpURLConn = (HttpURLConnection) Url.openConnection();

        httpURLConn.setReadTimeout(TIME_READ);
        httpURLConn.setConnectTimeout(TIME_CONNECT);
        httpURLConn.setRequestMethod("POST");
        httpURLConn.setDoInput(true);

        //need this for post;
        httpURLConn.setDoOutput(true);
        //disable caching;
        httpURLConn.setUseCaches(false);
        return httpURLConn;
    }

    public final HttpURLConnection getConnection() {
        return httpURLConn;
    }

    /**
     * Joins entries in insertion order, writing each key directly followed by its value with no
     * "=" added, and puts "&" between entries: {"a=":"1","b=":"2"} gives "a=1&b=2". An empty map
     * returns null.
     */
    public String buildPostContent(LinkedHashMap<String, String> postparam) {


        StringBuffer strbuff = new StringBuffer();

        Set<Map.Entry<String, String>> entries = postparam.entrySet();

        if (entries == null || entries.isEmpty()) {

        } else {
            Iterator<Map.Entry<String, String>> iterator = entries.iterator();
            Map.Entry<String, String> entry;
            if (iterator.hasNext()) {
                entry = iterator.next();
                strbuff.append(entry.getKey());
                strbuff.append(entry.getValue());
            }


            while (iterator.hasNext()) {
                entry = iterator.next();
                strbuff.append("&");
                strbuff.append(entry.getKey());
                strbuff.append(entry.getValue());
            }
        }
        return strbuff.length() > 0 ? strbuff.toString().trim() : null;

    }

    /**
     * Writes postContent as the request body on the current connection, encoded with the platform
     * default charset, then returns the response stream. Output is enabled only by createPostConn.
     */
    public InputStream getPostStream(String postContent) throws IOException {
        httpURLConn.connect();
        DataOutputStream dos = new DataOutputStream(httpURLConn.getOutputStream());
        dos.write(postContent.getBytes());
        dos.flush();
        dos.close();

        return httpURLConn.getInputStream();

    }

    /**
     * Opens and connects a GET for url, returning the body only on HTTP 200; any other status
     * returns null.
     */
    public final InputStream getStreamFromUrl(URL url) throws IOException {
        createGetConn(url);
        httpURLConn.connect();
        if (httpURLConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
            return httpURLConn.getInputStream();
        } else
            return null;
    }

    /**
     * Fetches url, optionally from byte offset startAt. When startAt > 0, it sends a Range header
     * with endAt exclusive: startAt 100 and endAt 200 request "bytes=100-199" and expect 206,
     * while a negative endAt leaves the range open. With startAt 0, no header is sent and 200 is
     * expected.
     */
    public final InputStream getStreamFromUrl(String url, long startAt, long endAt) throws IOException {
        createConnection(url);

        int expectedStatusCode = HttpURLConnection.HTTP_OK;

        //set range gets;
        if (startAt > 0) {
            String range = "bytes=" + startAt + "-";

            if (endAt >= 0) {
                range += (endAt - 1);
            }
            httpURLConn.setRequestProperty("Range", range);

            expectedStatusCode = HttpURLConnection.HTTP_PARTIAL;
        }

        httpURLConn.connect();

        long skip = 0;
        int responseCode = httpURLConn.getResponseCode();
        if (responseCode != expectedStatusCode) {
            if (responseCode == HttpURLConnection.HTTP_OK && expectedStatusCode == HttpURLConnection.HTTP_PARTIAL)
                skip = startAt;// server does not support partial content, so skip the leading bytes here
            else
                throw new IOException("Unexpected Http status code " + responseCode + " expected " + expectedStatusCode);
        }

        InputStream ins = httpURLConn.getInputStream();
        // skip may return 0 before the end of the stream, so reading one byte forces progress;
        // reaching end of stream stops the loop early.
        while (skip > 0) {
            long skipped = ins.skip(skip);
            if (skipped <= 0) {
                if (ins.read() < 0)
                    break;
                skipped = 1;
            }
            skip -= skipped;
        }

        return ins;
    }

    public final InputStream getStreamFromUrl(String url) throws IOException {
        URL httpUrl = new URL(url);
        return getStreamFromUrl(httpUrl);

    }

    /**
     * Returns a pull parser with namespace processing off. A null stream leaves it without input,
     * and the null encoding lets the parser detect the encoding from the document.
     */
    public final XmlPullParser getParser(InputStream inputStream) throws XmlPullParserException {
        XmlPullParser parser = Xml.newPullParser();
        parser.setFeature(XmlPullParser.FEATURE_PROCESS_NAMESPACES, false);
        if (inputStream != null)
            parser.setInput(inputStream, null);
        return parser;
    }

    /**
     * Copies the stream into file in 1 KB chunks, overwriting the file, then closes both streams.
     */
    public final void saveStreamToFile(InputStream instream, File file) throws IOException {
        OutputStream out = new FileOutputStream(file);

        byte[] bytes = new byte[1024];
        int read;

        while ((read = instream.read(bytes)) != -1)
            out.write(bytes, 0, read);

        out.flush();
        out.close();
        instream.close();
    }

    /**
     * Decodes the whole stream as UTF-8; the stream is left open for the caller.
     */
    public final String getStringFromStream(InputStream inputStream) throws IOException {
        Reader reader = new InputStreamReader(inputStream, "UTF-8");

        char[] cha = new char[500];
        StringBuilder sb = new StringBuilder();
        int read;
        while ((read = reader.read(cha)) != -1)
            sb.append(cha, 0, read);
        return sb.toString();
    }


}
