package com.garvirex.mobqrpos.worldline.emi.di.modules;

import android.content.Context;

import com.garvirex.mobqrpos.worldline.emi.di.scopes.ApplicationScope;
import com.squareup.picasso.Picasso;

import dagger.Module;
import dagger.Provides;

import okhttp3.OkHttpClient;

/**
 * Supplies the single Picasso instance used for offer, merchant and bank images.
 */
@Module
public class PicassoModule {

    /**
     * Builds Picasso on the given context with its default downloader (Picasso 2.5.2 picks the
     * OkHttp 2 client when it is on the class path, else HttpURLConnection) and its default memory
     * cache. The OkHttp 3 client is accepted to match the binding but is not wired in, since
     * Picasso 2.5.2 has no OkHttp 3 downloader of its own.
     */
    @ApplicationScope
    @Provides
    public Picasso picasso(Context context, OkHttpClient okHttpClient) {
        // Picasso.Builder keeps only the application context, so passing an activity context does
        // not tie this instance to that activity.
        return new Picasso.Builder(context).build();
    }
}
