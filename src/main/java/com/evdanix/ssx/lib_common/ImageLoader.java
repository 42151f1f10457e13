package com.evdanix.ssx.lib_common;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;

/**
 * A Glide request written as one chain: with(...), optionally asGif(), load(...), options, then
 * into(view) or show() (load into the caches only, for a picture shown later).
 */
public class ImageLoader {

    public static Builder with(Context context) {
        return new Builder(Glide.with(context));
    }

    public static Builder with(View view) {
        return new Builder(Glide.with(view));
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public static class Builder {
        private final RequestManager manager;
        private boolean gif;
        private Object model;
        private RequestOptions options = new RequestOptions();
        private RequestListener listener;

        Builder(RequestManager manager) {
            this.manager = manager;
        }

        /** Loads the picture as an animated GIF. */
        public Builder asGif() {
            gif = true;
            return this;
        }

        public Builder load(String url) {
            model = url;
            return this;
        }

        public Builder load(int resId) {
            model = resId;
            return this;
        }

        public Builder placeholder(int resId) {
            options = options.placeholder(resId);
            return this;
        }

        public Builder dontAnimate() {
            options = options.dontAnimate();
            return this;
        }

        public Builder circleCrop() {
            options = options.circleCrop();
            return this;
        }

        /** Keeps the picture, source and result, in the disk cache. */
        public Builder diskCache() {
            options = options.diskCacheStrategy(DiskCacheStrategy.ALL);
            return this;
        }

        public Builder diskCacheStrategy(DiskCacheStrategy strategy) {
            options = options.diskCacheStrategy(strategy);
            return this;
        }

        /** Does not keep the picture in the memory cache. */
        public Builder skipMemory() {
            return skipMemoryCache(true);
        }

        public Builder skipMemoryCache(boolean skip) {
            options = options.skipMemoryCache(skip);
            return this;
        }

        public Builder listener(RequestListener listener) {
            this.listener = listener;
            return this;
        }

        private RequestBuilder request() {
            RequestBuilder builder = gif ? manager.asGif() : manager.asDrawable();
            builder = builder.load(model).apply(options);
            if (listener != null) {
                builder = builder.listener(listener);
            }
            return builder;
        }

        public void into(ImageView view) {
            request().into(view);
        }

        /** Loads the picture into the caches without showing it. */
        public void show() {
            request().preload();
        }
    }
}
