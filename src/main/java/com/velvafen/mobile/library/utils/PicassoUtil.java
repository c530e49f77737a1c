/*
 * Builds a Picasso request from a string. Any string starting with "http" is loaded as a URL, and
 * anything else is loaded as a local File path. url must be non-null.
 */
package com.velvafen.mobile.library.utils;

import android.content.Context;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.File;

public class PicassoUtil {

    public static RequestCreator load(Context context, String url) {
        if(url.startsWith("http")){
            return  Picasso.get().load(url);
        }else {
            return  Picasso.get().load(new File(url));
        }
    }
}
