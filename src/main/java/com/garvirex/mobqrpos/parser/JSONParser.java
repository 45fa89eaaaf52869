/*
 * Sends HTTP requests through OkHttp 2 and returns either the raw response body or the body parsed
 * as JSON. Each method builds its own request and a new OkHttpClient with 120-second connect and
 * read timeouts, then runs the call synchronously, so the calling thread blocks until the body has
 * been read. The two upload methods send one file as a multipart form part and parse the reply
 * into a JSONObject, returning null on any exception. The three text methods return the body
 * string, or the sentinel "exception" when an IOException occurs. The only shared state is the
 * static res string, which fileUploadResponse overwrites.
 */
package com.garvirex.mobqrpos.parser;

import com.squareup.okhttp.MediaType;
import com.squareup.okhttp.MultipartBuilder;
import com.squareup.okhttp.OkHttpClient;
import com.squareup.okhttp.Request;
import com.squareup.okhttp.RequestBody;
import com.squareup.okhttp.Response;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public class JSONParser {
    private static final String URL_UPLOAD_IMAGE = "http://203.0.113.10:1234/springmvchibex/json/uploadToLinux";
    /**
     * Starts as the empty string and changes only when fileUploadResponse is called; because it is
     * static, every caller in the process shares it.
     */
    public static String res = "";

    /**
     * This method is used to upload image to the server.
     *
     * @param sourceImageFile path of the image file to upload
     * @return the server's JSON response, or null on failure.
     */
    public static JSONObject uploadImage(String sourceImageFile,String URL) {
        // Stays null when anything in the try block throws, such as an unreadable file, a network
        // failure or a body that is not a JSON object; catching Exception turns all of these into
        // the same null result.
        JSONObject jObj = null;
        try {

            File sourceFile = new File(sourceImageFile);
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");

            // Uses the text after the last slash as the part's filename, e.g. "/sdcard/pics/a.jpg"
            // gives "a.jpg"; when the path has no slash, lastIndexOf returns -1, so the whole
            // string is used.
            String featureImageKey = sourceImageFile.substring(sourceImageFile
                    .lastIndexOf("/") + 1);

            RequestBody requestBody = new MultipartBuilder()
                    .addFormDataPart("images-docs", featureImageKey,
                            RequestBody.create(MediaType.parse("image/*"),sourceFile))
                    .type(MultipartBuilder.FORM).build();


            // Posts to the URL argument, not to the class constant.
            Request request = new Request.Builder().url(URL).post(requestBody).build();

            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(120 , TimeUnit.SECONDS);
            client.setReadTimeout(120, TimeUnit.SECONDS);
            // execute() runs the call on the current thread and returns only once the response
            // arrives or a timeout fires.
            Response response = client.newCall(request).execute();

            // The status code is not checked, so an error page's body also goes to the JSON parser
            // and ends as null if it is not a JSON object.
            String json = response.body().string();
            //convert String object to json object
            jObj = new JSONObject(json);
            jObj = new JSONObject(json);
        } catch (Exception ex) {

        }
        return jObj;
    }

    /**
     * Replaces the shared res value, so only the most recent call's string is kept.
     */
    static public void fileUploadResponse(String response) {
        res = response;
    }

    /**
     * Follows the same flow as uploadImage, except that the multipart part is named "signature"
     * and the catch block sets null explicitly.
     */
    public static JSONObject uploadImageSignature(String sourceImageFile,String URL) {
        JSONObject jObj;
        try {

            File sourceFile = new File(sourceImageFile);
            MediaType MEDIA_TYPE_PNG = MediaType.parse("image/jpg");

            String featureImageKey = sourceImageFile.substring(sourceImageFile
                    .lastIndexOf("/") + 1);

            RequestBody requestBody = new MultipartBuilder()
                    .addFormDataPart("signature", featureImageKey,
                            RequestBody.create(MediaType.parse("image/*"),sourceFile))
                    .type(MultipartBuilder.FORM).build();


            Request request = new Request.Builder().url(URL).post(requestBody).build();

            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(120 , TimeUnit.SECONDS);
            client.setReadTimeout(120, TimeUnit.SECONDS);
            Response response = client.newCall(request).execute();

            String json = response.body().string();
            //convert String object to json object
            jObj = new JSONObject(json);
        } catch (Exception ex) {
            jObj = null;
        }
        return jObj;
    }

    public static String getJsonResult(String baseUrl) {
        // Preset to the sentinel, so an IOException returns "exception" instead of a body;
        // exceptions of other types are not caught and reach the caller.
        String result = "exception";
        try {
            // A request built without an explicit method defaults to GET.
            Request request = new Request.Builder().url(baseUrl).build();

            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(120 , TimeUnit.SECONDS);
            client.setReadTimeout(120, TimeUnit.SECONDS);
            Response response = client.newCall(request).execute();
            // string() reads the whole body into memory in one go.
            result = response.body().string();

        } catch (IOException ioException) {

        }
        return result;
    }

    /**
     * Posts the JSON parameter to the given URL.
     *
     * @return the response body, or "exception" on I/O failure
     */
    public static String getJsonResultNew(String baseUrl, String jsonParam) {
        String result = "exception";
        try {
            MediaType mediaType = MediaType
                    .parse("application/json; charset=utf-8");
            // The JSON text is sent as given, encoded as UTF-8 per the media type's charset, and
            // is not validated here.
            RequestBody requestBody = RequestBody.create(mediaType, jsonParam);
            Request request = new Request.Builder().url(baseUrl)
                    .post(requestBody).build();

            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(120 , TimeUnit.SECONDS);
            client.setReadTimeout(120, TimeUnit.SECONDS);
            Response response = client.newCall(request).execute();
            result = response.body().string();

        } catch (IOException ioException) {

        }
        return result;
    }

    /**
     * Behaves like getJsonResult: a GET request with the same timeouts and the same "exception"
     * sentinel.
     */
    public static String GetMethodJsonResultNew(String baseUrl) {
        String result = "exception";
        try {
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

            Request request;
            request = new Request.Builder().url(baseUrl).get().build();


            OkHttpClient client = new OkHttpClient();
            client.setConnectTimeout(120 , TimeUnit.SECONDS);
            client.setReadTimeout(120, TimeUnit.SECONDS);
            Response response = client.newCall(request).execute();
            result = response.body().string();

        } catch (IOException ioException) {

        }
        return result;
    }
}
