/*
 * Hands out AppRequestBuilder instances in place of Glide's RequestBuilder by overriding as(),
 * which asType answers with a new builder bound to this manager. The casts in asBitmap,
 * asDrawable, asFile and the load methods rely on those super methods building their requests
 * through as(). setRequestOptions wraps any plain RequestOptions in AppRequestOptions before
 * storing it.
 */
package com.bratenix;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class AppRequestManager extends RequestManager {
  @Override
  public <ResourceType> AppRequestBuilder<ResourceType> as(Class<ResourceType> resourceClass) {
    return asType(resourceClass);
  }

  public AppRequestManager(Glide glide,
                            Lifecycle lifecycle,
                            RequestManagerTreeNode requestManagerTreeNode, Context context) {
    super(glide, lifecycle, requestManagerTreeNode, context);
  }

  public <ResourceType> AppRequestBuilder<ResourceType> asType(Class<ResourceType> resourceClass) {
    // glide and context are fields inherited from RequestManager, and each call creates a fresh
    // builder.
    return new AppRequestBuilder<>(glide, this, resourceClass, context);
  }

  public AppRequestBuilder<Bitmap> asBitmap() {
    return (AppRequestBuilder<Bitmap>) super.asBitmap();
  }

  public AppRequestBuilder<Drawable> asDrawable() {
    return (AppRequestBuilder<Drawable>) super.asDrawable();
  }

  public AppRequestBuilder<Drawable> load(String string) {
    return (AppRequestBuilder<Drawable>) super.load(string);
  }

  public AppRequestBuilder<Drawable> load(File file) {
    return (AppRequestBuilder<Drawable>) super.load(file);
  }

  public AppRequestBuilder<File> asFile() {
    return (AppRequestBuilder<File>) super.asFile();
  }

  @Override
  protected void setRequestOptions(RequestOptions options) {
    // For example, a plain RequestOptions with centerCrop set becomes a new AppRequestOptions
    // whose settings are copied in by applyOptions.
    if (options instanceof AppRequestOptions) {
      super.setRequestOptions(options);
    } else {
      super.setRequestOptions(new AppRequestOptions().applyOptions(options));
    }
  }
}
